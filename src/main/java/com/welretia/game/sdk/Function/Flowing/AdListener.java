package com.welretia.game.sdk.Function.Flowing;

import com.welretia.game.sdk.Function.media.PopupCallback;

/**
 * The listener of a self-hosted ad (splash, interstitial, reward): loading, showing and closing.
 */
public interface AdListener extends PopupCallback {
}
