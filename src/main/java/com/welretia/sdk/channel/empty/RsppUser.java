/*
 * User plugin that signs in with the device identifier instead of a real account. The constructor
 * reports channel initialization on the main thread. login reports a UserInfo built from the
 * device ID and fixed name and token strings. exit needs two presses within two seconds before it
 * closes the app. The remaining account operations are empty.
 */
package com.welretia.sdk.channel.empty;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IUser;
import com.welretia.sdk.UserExtraData;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.log.Log;
import com.welretia.sdk.log.LogUtil;
import com.welretia.sdk.utils.GUtils;
import com.welretia.sdk.utils.PermissionUtil;

public class RsppUser implements IUser {
    /**
     * Shared by every instance; it tags the parameter log written during login.
     */
    public static final LogUtil logUtil = LogUtil.of(RsppUser.class.getSimpleName());

    private static final String[] supportedMethods = new String[]{"login", "exit", "submitExtraData"};
    private Activity activity;
    /**
     * Time in milliseconds of the last exit press that showed the toast; it starts at 0, so the
     * first press always shows the toast.
     */
    private long firstTime = 0;

    public RsppUser(Activity context) {
        this.activity = context;
        // Posted rather than called directly, so the SDK hears about initialization on the main
        // thread after the constructor has returned.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //一定要调用这个方法回调Apptutti SDK为你初始化成功
                WelretiaSDK.getInstance().onChannelInitialized();
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        for (String name : supportedMethods) {
            if (name.equals(methodName))
                return true;
        }
        return false;
    }

    @Override
    public void login() {
        // The permission request is made before the device ID is read. The ID is then read twice:
        // once for the log and once for the UserInfo.
        PermissionUtil.requestPermission(Manifest.permission.READ_PHONE_STATE);
        String id = GUtils.getDeviceID(activity);
        logUtil.parameter("deviceId: " + id);
        // The name and token are fixed strings, so every login from the same device reports the
        // same identity.
        WelretiaSDK.getInstance().onChannelLogin(new UserInfo(GUtils.getDeviceID(activity), "RSPPUserName", "RSPPUserToken"));
    }

    @Override
    public void loginCustom(String token) {

    }

    @Override
    public void switchLogin() {
        //如果渠道提供登出接口，要在这里调用登出接口，然后执行切换账号逻辑
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void logout() {

    }

    @Override
    public void submitExtraData(UserExtraData extra) {

    }

    /**
     * Double-press exit. For example, a press at t=10000 ms with firstTime=0 gives a gap of 10000,
     * which is more than 2000, so it shows the toast and stores 10000. A press at 11500 gives a
     * gap of 1500, which is 2000 or less, so it finishes the activity and ends the process.
     */
    @Override
    public void exit() {
        Log.d("ADManager", "exit========");
        long secondTime = System.currentTimeMillis();
        if(secondTime-firstTime>2000){
            Toast.makeText(activity, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        }else{
            // finish runs before System.exit(0), so the activity gets its finish request before
            // the process stops.
            activity.finish();
            System.exit(0);
        }
    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void queryAntiAddiction() {

    }
}
