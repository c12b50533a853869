/*
 * Sets up and tears down the verification SDK instance. init fetches the instance, turns off SDK
 * logging, picks debug mode from the prepared environment state, and installs a proxy that
 * supplies device data. It then initializes the SDK with the key, the device ids and the dialog
 * callback, and hides its loading view. release frees the instance and clears the field. The field
 * is static, so every VerifyHelper shares one instance.
 */
package com.meltatix.login.helper;

import android.content.Context;

import com.jd.verify.SSLDialogCallback;
import com.jd.verify.Verify;
import com.jd.verify.VerifyPrivacyInfoProxy;
import com.jm.performance.env.EnvHelper;
import com.jm.performance.util.BaseInfoHelper;
import com.meltatix.utils.CommonUtils;

public class VerifyHelper {
    private static Verify verifyInstance;

    public void release() {
        if (verifyInstance != null) {
            verifyInstance.free();
            verifyInstance = null;
        }
    }

    public void init(Context context, String acKey, String devID, SSLDialogCallback callback) {
        verifyInstance = Verify.getInstance();
        Verify.setLog(false); //日志打印
        //环境切换
        int envId = EnvHelper.getPrepareState(context);
        // States 0 and 1 turn debug off and state 2 turns it on; any other value leaves the SDK's
        // current debug setting unchanged.
        switch (envId) {
            case 0:
            case 1:
                Verify.setDebug(false);
                break;
            case 2:
                Verify.setDebug(true);
                break;
            default:
                break;
        }
        verifyInstance.setPrivacyInfoProxy(new PrivacyInfoProxy());
        // The device id comes from CommonUtils; devID is passed separately as the second id.
        verifyInstance.init(acKey, context, CommonUtils.getOrCreateDeviceId(), devID, callback); //初始化
        verifyInstance.setLoading(false); //是否显示loading
    }

    private static class PrivacyInfoProxy implements VerifyPrivacyInfoProxy {

        @Override
        public String getPrivacyAndroidId() {
            return BaseInfoHelper.getAndroidId2();
        }

        @Override
        public String getPrivacyDeviceModel() {
            return BaseInfoHelper.getDeviceModel2();
        }

        @Override
        public String getPrivacyDeviceBrand() {
            return BaseInfoHelper.getDeviceBrand2();
        }

        @Override
        public String getPrivateOSRelease() {
            return BaseInfoHelper.getAndroidVersion2();
        }

        @Override
        public String getPrivacyScreen() {
            // Height comes before width, e.g. a 2400 by 1080 screen gives "2400*1080".
            return BaseInfoHelper.getScreenHeight() + "*" + BaseInfoHelper.getScreenWidth();
        }

        @Override
        public String getPrivacyLatitude() {
            // Location is never supplied, so both latitude and longitude are empty strings.
            return "";
        }

        @Override
        public String getPrivacyLongitude() {
            return "";
        }
    }
}
