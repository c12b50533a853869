/*
 * Keeps the synergy IM account's online state in line with the waiter state read from DDHelper for
 * the current pin. syncState is the entry point: under a lock it allows one run per second,
 * requires network, reads the state, then calls imLogoutIfNeeded for 0 or imLoginIfNeeded for 1
 * and 3. Any other value does nothing. The singleton's last-sync timestamp is the only state
 * shared between calls.
 */
package com.jm.dd.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.jd.jm.router.Router;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jm.dd.app.DDHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.entity.User;
import com.obdanor.login.usercenter.manager.UserCenterManager;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

import app.context.AppContext;

import app.network.NetUtils2;

/**
 * desc 状态同步器
 */
public class DDStateSyncer {
    private static final String TAG = "yidian-state-syncer";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DDStateSyncer mInstance;

    /**
     * Makes the throttle check and the timestamp update one step, so both fragments posting at
     * once still give a single sync.
     */
    private final Object mLock = new Object();

    /**
     * Starts at zero, so the first call always passes the throttle.
     */
    private long mLastSyncTimestamp;

    private DDStateSyncer() {
    }

    public static DDStateSyncer getInstance() {
        if (mInstance == null) {
            synchronized (DDStateSyncer.class) {
                if (mInstance == null) {
                    mInstance = new DDStateSyncer();
                }
            }
        }
        return mInstance;
    }

    private int getWaiterState(String pin) {
        return DDHelper.getDbState(pin);
    }

    private void imLoginIfNeeded(String pin) {
        // Nothing to do when the synergy side is already online.
        if (isSynergyOnline(pin)) {
            XTLog.d(TAG, ">>> online sync state 当前客服咚咚与协同版都在线，状态相同"
                    + " pin:" + pin + " 不发起同步 return。");
            return;
        }
        XTLog.d(TAG, ">>> online sync state 当前客服咚咚在线，协同版离线"
                + " pin: " + pin + "发起同步 ---->");
        // If the service is not found, the list stays empty, no user matches and the method
        // returns.
        UserCenterManager userCenterManager = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
        List<User> userList = new ArrayList<>();

        if (userCenterManager != null) {
            userList = userCenterManager.getUserList();
        }
        User user = null;
        for (User item : userList) {
            if (item == null) {
                continue;
            }
            String sid = item.getEmail();
            // The first non-null user whose email matches the pin through AccountUtils.isSameUser
            // is taken.
            if (!TextUtils.isEmpty(sid) && AccountUtils.isSameUser(sid, pin)) {
                user = item;
                break;
            }
        }
        if (user == null) {
            XTLog.d(TAG, ">>> online sync state 未找到jm登陆的User return ，pin:" + pin);
            return;
        }
        XTLog.d(TAG, ">>> online sync state 发起同步auth  pin:" + pin + "---->");
        // Logs in with the matched user's email rather than the raw pin, plus that user's mobile
        // suffix.
        DDHelper.loginIM(user.getEmail(), "im.waiter", user.getMobileSuffix());
        XTLog.d(TAG, "<<<< online sync state 发起同步auth pin:" + pin + " <----");
    }

    private boolean isSynergyOnline(String pin) {
        // The online check uses the key LogicHelper derives from the pin, not the pin itself.
        return AccountHelper.isOnlineByPin(LogicHelper.myKey(pin));
    }

    /**
     * Public, so a caller can reach it without syncState's lock or throttle.
     */
    public void imLogoutIfNeeded(String pin) {
        if (!isSynergyOnline(pin)) {
            XTLog.d(TAG, ">>> offline sync state 当前客服咚咚与协同版都离线，状态相同 不发起同步 return。");
            return;
        }
        XTLog.d(TAG, ">>> offline sync state 当前客服咚咚离线，协同版在线 发起同步out pin: " + pin + "---->");
        DDHelper.logoutIM(pin, "im.waiter");
        XTLog.d(TAG, ">>> offline sync state 当前客服咚咚离线，协同版在线 发起同步out pin: " + pin + " <----");
    }

    public void syncState(Context context) {
        try {
            synchronized (mLock) {
                if (context == null) {
                    context = AppContext.getContext();
                }
                if (context == null) {
                    return;
                }
                // Example: after a sync at 10000 ms, a call at 10600 gives 600 < 1000 and returns
                // without moving the timestamp. A call at 11000 gives 1000, which passes.
                long time = System.currentTimeMillis();
                // 检测间隔 1秒以上
                if (time - mLastSyncTimestamp < DateUtils.SECOND_IN_MILLIS) {
                    XTLog.d(TAG, ">>> sync state 检测间隔太短 return。");
                    return;
                }
                // Set before the network check, so an attempt made while offline still uses up the
                // one-second window.
                mLastSyncTimestamp = time;
                // 此处先判断联网 状态。
                if (!NetUtils2.isNetworkAvailable(context)) {
                    XTLog.d(TAG, ">>> sync state 网络不可用 return。");
                    return;
                }
                String pin = PinUserCache.getInstance().getCurrentPinKey();
                // 1 登录状态查询
                int state = getWaiterState(pin);
                XTLog.d(TAG, ">>> sync state 当前客服咚咚状态 ：" + state + ", pin:" + pin);
                // States 1 and 3 are both treated as online. -1, 2 and any unlisted value only
                // log.
                switch (state) {
                    // 离线
                    case 0:
                        imLogoutIfNeeded(pin);
                        break;
                    // 在线
                    case 1:
                    case 3:
                        imLoginIfNeeded(pin);
                        break;
                    case -1:
                    case 2:
                    default:
                        XTLog.d(TAG, ">>> sync state 不发起同步 pin:" + pin);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from the lookups, routing or login calls is logged and not rethrown,
            // so the posted handler task never fails.
            LogUtils.e(TAG, e.toString());
        }
    }
}
