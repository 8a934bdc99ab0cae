/*
 * Holds the single, lazily created InsertAdManager that getInstance returns.
 */
package com.welretia.game.sdk.insert;

final class InsertAdManagerHolder {
    static InsertAdManager instance = new InsertAdManager();
}
