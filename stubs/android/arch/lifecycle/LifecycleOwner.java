package android.arch.lifecycle;

/**
 * Stands in for android.arch.lifecycle:common's LifecycleOwner, which no registry here serves.
 * Only loaded as an interface of the support library's FragmentActivity / SupportActivity.
 */
public interface LifecycleOwner {
}
