/*
 * Answers whether the account for a pin counts as offline or online. It finds the account through
 * the IM logic workbench's account manager and checks that the network is available before it
 * reads the account's real state. The two checks are not mirror images. A missing pin, workbench,
 * manager or account, or no network, makes both report "not online" (offline true, online false).
 * Beyond that, only state 0 is offline and only state 1 is online, so any other state value is
 * neither.
 */
package com.jd.sdk.imlogic.utils;

import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.WorkBenchCenter;
import com.jd.sdk.libbase.log.LogUtils2;

import app.network.NetUtils2;

public class AccountHelper {
    private static final String TAG = AccountHelper.class.getSimpleName();

    public static boolean isOfflineByPin(String myPin) {
        try {
            if (TextUtils.isEmpty(myPin)) {
                return true;
            }
            WorkBenchCenter workBench = IMLogic.getInstance().getWorkBenchCenter();
            if (workBench == null) {
                return true;
            }
            AccountManager accountMgr = workBench.getAccountManager();
            if (accountMgr == null) {
                return true;
            }
            BaseUser me = accountMgr.getAccount(myPin);
            if (me == null) {
                return true;
            }
            if (!NetUtils2.isNetworkAvailable(IMCoreApp.getApplication())) {
                return true;
            }
            return me.getRealState() == 0;
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
            return true;
        }
    }

    public static boolean isOnlineByPin(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        WorkBenchCenter workBench = IMLogic.getInstance().getWorkBenchCenter();
        if (workBench == null) {
            return false;
        }
        AccountManager accountMgr = workBench.getAccountManager();
        if (accountMgr == null) {
            return false;
        }
        BaseUser me = accountMgr.getAccount(myPin);
        if (me == null) {
            return false;
        }
        if (!NetUtils2.isNetworkAvailable(IMCoreApp.getApplication())) {
            return false;
        }
        return me.getRealState() == 1;
    }
}
