/*
 * Fills an InitInformation from the Sentry config, the device and the screen, then starts
 * JDPerformance with it. getScreenSize supplies the screen string and AppIdMapper rewrites the app
 * id. Any exception during setup is printed rather than thrown, so a failed init does not stop the
 * caller.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.init;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jd.sentry.SentryConfig;
import com.jd.sentry.util.Log;

import performance.jd.jdreportperformance.JDPerformance;
import performance.jd.jdreportperformance.minterface.InitInformation;

public class PerformanceInitializer {

    public static String getScreenSize(Application app) {
        int screenWidth = 0;
        int screenHeight = 0;
        try {
            Display display = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            // 初始化DisplayMetrics对象
            display.getMetrics(dm);
            // 获取屏幕宽度
            screenWidth = dm.widthPixels;
            // 获取屏幕高度
            screenHeight = dm.heightPixels;
            // Joins width and height in pixels with an asterisk, so 1080 and 2340 give
            // "1080*2340"; any exception on the way yields an empty string instead.
            return screenWidth + "*" + screenHeight;
        } catch (Exception e) {
            return "";
        }
    }

    public static void init(Application mApplication, SentryConfig mConfig) {
        // Without a config nothing is initialized and no error is raised.
        if (mConfig == null) {
            return;
        }
        try {
            // 初始化 JDPerformance 客户端
            InitInformation initInformation = new InitInformation();

            // 设置基本信息
            if (mConfig.isLoggable()) {
                // logLevel is set only when the config is loggable; otherwise the InitInformation
                // default stays.
                initInformation.logLevel = 1;
            }
            initInformation.deviceManufacture = Build.MANUFACTURER;
            initInformation.screenInfo = getScreenSize(mApplication);
            initInformation.guid = mConfig.getUuid();
            initInformation.appKey = mConfig.getAppKey();
            initInformation.pkgType = mConfig.getPkgType();

            Log.i("JDPerformanceInit", "uuid = " + mConfig.getUuid());

            initInformation.env = "2";
            initInformation.appId = AppIdMapper.mapAppId(mConfig.getAppid());
            // 初始化一个 controller 用来处理 ip
            initInformation.controller = new InitInformation.IPerformanceController() {
                @Override
                public String queryIpByHost(String host) {
                    // This controller returns an empty string for every host lookup.
                    return "";
                }
            };
            JDPerformance.init(mApplication, true, initInformation, mConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
