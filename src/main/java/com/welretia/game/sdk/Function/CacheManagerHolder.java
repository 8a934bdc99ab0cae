/*
 * Holds the single CacheManager instance returned by CacheManager.getInstance.
 */
package com.welretia.game.sdk.Function;

final class CacheManagerHolder {
    static CacheManager instance = new CacheManager();
}
