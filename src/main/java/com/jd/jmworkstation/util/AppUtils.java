package com.jd.jmworkstation.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jm.performance.util.BaseInfoHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;

import java.io.File;

/**
 * The older settings screens' app helpers (absent from the tree, written with the members they
 * call): whether an offered version is newer than the running one, clearing the local cache, the
 * signed-in account, and the views a list shows when it has no rows (nothing yet, or the request
 * failed).
 */
public class AppUtils {

    /** Whether version (dotted numbers, e.g. 7.2.10) is newer than the app's own version. */
    public static boolean isNewerVersion(Context context, String version) {
        String[] offered = version == null ? new String[0] : version.trim().split("\\.");
        String[] current = BaseInfoHelper.getAppVersionName().trim().split("\\.");
        for (int i = 0; i < Math.max(offered.length, current.length); i++) {
            int a = part(offered, i);
            int b = part(current, i);
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /** The view of a list without rows: the hint, or "暂无数据". */
    public static View createEmptyView(Context context, ViewGroup parent, String hint) {
        return hintView(context, parent, hint == null || hint.isEmpty() ? context.getString(R.string.right_no_data) : hint);
    }

    /** The empty view with the hint at the given text size (sp). */
    public static View getEmptyView(Context context, ViewGroup parent, String hint, int textSizeSp) {
        TextView view = (TextView) createEmptyView(context, parent, hint);
        view.setTextSize(textSizeSp);
        return view;
    }

    /** The view of a list whose request failed: the hint, or "加载失败，请下拉刷新". */
    public static View createErrorView(Context context, ViewGroup parent, String hint) {
        return hintView(context, parent, hint == null || hint.isEmpty() ? context.getString(R.string.right_load_failed) : hint);
    }

    private static View hintView(Context context, ViewGroup parent, String hint) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.right_empty_view, parent, false);
        view.setText(hint);
        return view;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Deletes the app's cached files; true when all of them are gone. */
    public static boolean clearCache(Context context) {
        return deleteContents(context.getCacheDir());
    }

    private static boolean deleteContents(File dir) {
        boolean all = true;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    all &= deleteContents(file);
                }
                all &= file.delete();
            }
        }
        return all;
    }

    /**
     * The signed-in account (null when no one is): its pin, access token, the vendor id, whether it is the shop's main account, the current role's shop and
     * the business model of the shop's profile once it was fetched.
     */
    public static LoginInfo getLoginInfo(Context context) {
        PinUserInfo user = PinUserCache.getInstance().getCurrentUser(true);
        if (user == null) {
            return null;
        }
        LoginInfo info = new LoginInfo(user.getAccessToken(), user.getBelongBizId());
        info.setPin(user.getPin());
        info.setSubPin(user.isSubPin() ? "0" : "1");
        PinRoleUserInfo role = PinUserCache.getInstance().getCurrentRoleUserInfo();
        if (role != null) {
            info.setShopName(role.getShopName());
            info.setShopId(role.getShopId());
        }
        LoginBuf.LoginProfileResp.LoginProfileInfo profile = AuthorityManager.getInstance().getProfileInfo(false);
        if (profile != null) {
            info.setModel(profile.getModel());
        }
        return info;
    }

    /** Whether the device's shared storage is mounted (pictures are taken to and picked from it). */
    public static boolean hasSdCard() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** Takes the app's notification of the given id off the status bar. */
    public static void cancelNotification(Context context, int id) {
        android.app.NotificationManager manager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /** The app's action that tells the tab host the unread count of one of its tabs. */
    public static final String ACTION_UNREAD_COUNT = "com.jd.jmworkstation.ACTION_UNREAD_COUNT";

    /** Tells the tab host (App.dispatch, the action ACTION_UNREAD_COUNT) the unread count of its tab. */
    public static void updateUnreadCount(Context context, int tab, int count) {
        com.jd.jmworkstation.App.getInstance().dispatch(new android.content.Intent(ACTION_UNREAD_COUNT)
                .putExtra("tab", tab).putExtra("count", count));
    }
}
