package com.jd.live.videoplayer.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether WeChat is on the device, which the room's WeChat shares need. */
public class WechatUtils {

    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
