/*
 * Plugin interface for the user account lifecycle, from login and account switching to logout and
 * exit, plus account-related requests.
 */
package com.welretia.sdk;

public interface IUser extends IPlugin {

    void login();

    void loginCustom(String token);

    void switchLogin();

    boolean showAccountCenter();

    void logout();

    void submitExtraData(UserExtraData extra);

    void exit();

    void postGiftCode(String code);

    void realNameRegister();

    void queryAntiAddiction();
}
