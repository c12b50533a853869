package com.jm.message.badgenum;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.push.JDPushManager;
import com.jd.push.common.util.CommonUtil;
import com.jm.message.utils.UnreadCountManager;

import logging.Logger2;

/**
 * The number on the app's launcher icon. Huawei and Honor launchers (EMUI 4.1 and later) take it
 * through their badge provider ("change_badge" with the package, its launcher activity and the
 * number); a launcher without that provider shows none.
 */
public final class BadgeNumUtils {
    private static final String[] BADGE_PROVIDERS = {
            "content://com.huawei.android.launcher.settings/badge/",
            "content://com.hihonor.android.launcher.settings/badge/"
    };

    private BadgeNumUtils() {
    }

    public static void setBadgeNum(int num, Context context) {
        ContentResolver resolver = context.getContentResolver();
        for (String provider : BADGE_PROVIDERS) {
            Uri uri = Uri.parse(provider);
            try {
                if (TextUtils.isEmpty(resolver.getType(uri))) {
                    continue;
                }
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", CommonUtil.getMainActivity(context));
                extra.putInt("badgenumber", num);
                resolver.call(uri, "change_badge", null, extra);
                return;
            } catch (Exception e) {
                Logger2.logError("BadgeNumUtils", "set badge failed: " + e);
            }
        }
    }

    /** The number through the push channels of the device's vendor (their own badge calls). */
    public static void setBadgeNumForVendor(int num, Context context) {
        JDPushManager.setBadgeNum(context, num);
    }

    /** Shows the unread messages of the last count (shop, order, warning) on the launcher icon. */
    public static void refreshBadge(Context context) {
        int total = UnreadCountManager.getInstance().getTotalUnread();
        setBadgeNum(total, context);
        setBadgeNumForVendor(total, context);
    }
}
