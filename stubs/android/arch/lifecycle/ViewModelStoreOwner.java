package android.arch.lifecycle;

/**
 * Stands in for android.arch.lifecycle:viewmodel's ViewModelStoreOwner, which no registry here serves.
 * Only loaded as an interface of the support library's Fragment / FragmentActivity.
 */
public interface ViewModelStoreOwner {
}
