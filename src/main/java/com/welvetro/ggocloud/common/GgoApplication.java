/*
 * Binds the LelinkSourceSDK singleton once at application start with the app ID and secret, before
 * any plugin call can use getInstance(). The bind callback only logs its success flag. It then
 * turns off SDK debug mode and enables one SDK option whether or not binding succeeded.
 */
package com.welvetro.ggocloud.common;

import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;

import io.flutter.app.FlutterApplication;

public class GgoApplication extends FlutterApplication {
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    @Override
    public void onCreate() {
        super.onCreate();
        // 手机初始化调用
        LelinkSourceSDK.getInstance().bindSdk(this, APP_ID, APP_SECRET, new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean b) {
                LeLog.i("onBindCallback", "--------->" + b);
                LelinkSourceSDK.getInstance().setDebugMode(false);

                //是否开启辅流
                LelinkSourceSDK.getInstance().setOption(1048649, true);

            }
        });
    }
}
