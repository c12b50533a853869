/*
 * Static setup helpers. init hands the activity to AppHelper. The two-argument init first stores
 * the channel on the runtime record that getChannelName reads back. getSDKVersion returns a fixed
 * string.
 */
package com.talrinor.payment.quanotor;

import android.app.Activity;

import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.core.record.RecordStore;

public class JDPaySetting {

    /**
     * 对外提供SDK版本信息
     */
    public static String getSDKVersion() {
        return "4.00.99.00";
    }

    /**
     * 获取全局变量渠道号
     */
    public static String getChannelName() {
        return RecordStore.getRuntimeRecord().getChannel();
    }

    /**
     * 初始化
     */
    public static void init(Activity activity) {
        AppHelper.init(activity);
    }

    /**
     * 设置渠道号并初始化
     */
    public static void init(Activity activity, String channelCode) {
        RecordStore.getRuntimeRecord().setChannel(channelCode);
        init(activity);
    }
}
