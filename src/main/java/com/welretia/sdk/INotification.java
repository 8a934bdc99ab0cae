/*
 * Plugin interface, extending IPlugin, for showing more games and notifications.
 */
package com.welretia.sdk;

public interface INotification extends IPlugin {

    void showMoregame();

    void showNotification();
}
