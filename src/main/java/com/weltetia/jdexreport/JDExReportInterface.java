package com.weltetia.jdexreport;

import android.content.Context;
import android.util.Log;

import com.weltetia.jdexreport.broadcast.UserChangedListener;
import com.weltetia.jdexreport.einterface.InitCommonInfo;
import com.weltetia.wireless.libs.jdexsdk.util.AppContextHolder;
import com.weltetia.wireless.libs.jdperformancesdk.fixedpool.MediaFileUtils;

import java.util.HashMap;

/**
 * 异常上报通道: 数据带上公共信息和当前用户, 经性能上报通道发出
 */
public class JDExReportInterface {

    private static final String TAG = "JDExReport";

    private static boolean showLog;
    private static String pin = "";
    private static InitCommonInfo commonInfo;
    private static UserChangedListener userChangedListener;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void setPin(String userPin) {
        pin = userPin == null ? "" : userPin;
    }

    public static void init(Context context, InitCommonInfo info) {
        if (context != null) {
            AppContextHolder.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        commonInfo = info;
    }

    public static void setUseChangedListener(UserChangedListener listener) {
        userChangedListener = listener;
    }

    private static String currentPin() {
        if (userChangedListener != null) {
            String latest = userChangedListener.onUserChanged();
            if (latest != null && latest.length() > 0) {
                return latest;
            }
        }
        return pin;
    }

    public static boolean sendData(Context context, InitCommonInfo info, HashMap<String, String> data) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        InitCommonInfo common = info != null ? info : commonInfo;
        HashMap<String, String> map = common != null ? common.toMap() : new HashMap<String, String>();
        map.putAll(data);
        map.put("pin", currentPin());
        map.put("typeId", "exception");
        if (showLog) {
            Log.d(TAG, "sendData " + map);
        }
        return MediaFileUtils.reportMap(map);
    }
}
