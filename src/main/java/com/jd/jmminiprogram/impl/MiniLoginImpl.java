/*
 * Supplies the mini-program SDK with login data taken from AccountHelper: the pin, the A2 value, a
 * pin/wskey cookie, and web cookies fetched through PtKeyCookieManager. Before asking for cookies,
 * getWebCookie checks two MiniCellStore entries. It then uses getEffectivePin(), where a stored,
 * enabled JmpCellData overrides the account pin. Cookie fetch failures are reported to
 * JMCodeQuality at most once per two seconds per instance, tracked in lastReportTime.
 */
package com.jd.jmminiprogram.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback2.CallbackBase;
import com.jd.jmminiprogram.db.MiniCellStore;
import com.jd.jmminiprogram.db.entity.JmpCellData;
import com.weltetia.manto.sdk.api.ILogin;
import com.jm.performance.JMCodeQuality;
import com.obdanor.app.JmAppProxy;
import com.obdanor.process.ProcessHelper;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager;
import com.meltatix.account.AccountHelper;
import io.reactivex.functions.Consumer;
import logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 登陆信息
 */
public class MiniLoginImpl implements ILogin {
    /**
     * Time of the last error report in milliseconds; the starting value of 0 lets the first
     * failure report. Example: a report at 10000 followed by a failure at 11500 gives a difference
     * of 1500, which is not over 2000, so it is skipped. A failure at 12001 reports.
     */
    private long lastReportTime = 0;

    public static String getEffectivePin() {
        String pin = AccountHelper.getLoginHelper().getPin();
        JmpCellData jmpCellData = MiniCellStore.getInstance3().getCellData();
        // The cell data overrides the account pin only when it is present and enabled. An enabled
        // record with a null pin yields null, not the account pin.
        if (jmpCellData != null && jmpCellData.getEnabled()) {
            pin = jmpCellData.getPin();
        }
        return pin;
    }

    @Override
    public String getCookie(Context context) {
        String pin = AccountHelper.getLoginHelper().getPin();
        String wsKey = AccountHelper.getLoginHelper().getLoginSDKA2();
        String cookie = null;
        try {
            // Only the pin is URL-encoded; the A2 value goes in unchanged. UTF-8 is always
            // supported, so the catch is not expected to run, but if it did, the method would
            // return null.
            cookie = "pin=" + URLEncoder.encode(pin, "UTF-8") + "; wskey=" + wsKey;
        } catch (UnsupportedEncodingException e) {
            Logger2.logError("JMP-TAG", e);
        }
        return cookie;
    }

    @Override
    public String getA2(Context context) {
        return AccountHelper.getLoginHelper().getLoginSDKA2();
    }


    @Override
    public void asyncWebCookies() {

    }

    @Override
    public boolean needSyncWebCookies() {
        return false;
    }

    @Override
    public void syncWebCookies(String s, WebCookieCallBack webCookieCallBack) {

    }

    @Override
    public void clearWebCookie() {
        PtKeyCookieManager.INSTANCE.reset();
    }

    /**
     * 获取web的cookie
     */
    @Override
    public void getWebCookie(LoginInfoCallBack callBack) {
        Logger2.logDebug("JmpLoginImpl", "getWebCookie start : process：" +
                ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication()));
        // A null callback makes the method do nothing beyond the first log line.
        if (callBack != null) {
            boolean fromScan = MiniCellStore.getInstance3().getFlag("FROM_SCAN");
            int serviceType = MiniCellStore.getInstance3().getIntValue("SERVICE_TYPE");
            // The request is allowed when the FROM_SCAN flag is set or SERVICE_TYPE equals 2. With
            // neither entry written, the flag reads false and the type reads -1, so the request is
            // refused with code -1 before any cookie fetch.
            boolean isSupport = fromScan || serviceType == 2;
            if (!isSupport) {
                callBack.onError(-1, "非官方插件");
                return;
            }
            String pin = getEffectivePin();
            Logger2.logDebug("JmpLoginImpl", "getWebCookie : process：" +
                    ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication()));

            PtKeyCookieManager ptKeyCookieManager = PtKeyCookieManager.INSTANCE;
            ptKeyCookieManager.getCookies(pin, new CallbackBase() {
                @Override
                public void onFailure(int i, @Nullable String s) {
                    Logger2.logDebug("JmpLoginImpl", "error:" + s);
                    // The caller is told first. The throttled quality report below does not affect
                    // the callback.
                    callBack.onFailure(i, s);
                    if (System.currentTimeMillis() - lastReportTime > 2_000) {
                        lastReportTime = System.currentTimeMillis();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("isForce", "false");
                        map.put("errorMsg", "code = " + i + " msg：" + s);
                        JMCodeQuality.INSTANCE.reportError(JmAppProxy.mInstance.getApplication(), "236", "miniGetCookie", map);
                    }
                }

                @Override
                public void onSuccess3(@NonNull String key, @NonNull String cookies) {
                    Logger2.logDebug("JmpLoginImpl", "getWebCookie cookies received");
                    // Only the cookie string is passed on, with an empty second value; the key
                    // argument is dropped.
                    callBack.onSuccess(cookies, "");
                }

            }, false, ptKeyCookieManager.getShopUrl(), "登陆成功(小程序)");
        }
    }

    @NonNull
    @Override
    public String getPin(Context context) {
        return AccountHelper.getLoginHelper().getPin();
    }

    /**
     * 判断是否已经登录  true ：是
     */
    @Override
    public boolean hasLogin() {
        return true;
    }

    @Override
    public void doLogin(Activity activity, Bundle extra, CallBack callBack) {
    }

    @Override
    public void doLogin(String url, Bundle extra, CallBack callBack) {
    }

    /**
     * Requests a web cookie for ptKey through ProcessLauncher.fetchWebCookie and subscribes with a
     * consumer that ignores the returned string.
     */
    public static void initCookie(String host, String ptKey) {
        Logger2.logDebug("PTKeyCookieManager", "initCookie" + " : process：" +
                ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication()));
        ProcessLauncher.fetchWebCookie(ptKey, false, false)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {

                    }
                });
    }
}
