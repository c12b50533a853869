/*
 * Process-wide singleton in front of reporting. init stores the application context, saves the
 * InitInformation in InitInformationHolder and passes it to MediaFileUtils. Map or list data then
 * goes to the static report methods of MediaFileUtils. The initAndReport variants run init first
 * and return the result from MediaFileUtils, while the plain report methods skip init and return
 * nothing.
 */
package com.weltetia.wireless.libs.jdperformancesdk.reporter;

import android.content.Context;

import com.weltetia.wireless.libs.jdperformancesdk.common.Logger2;
import com.weltetia.wireless.libs.jdperformancesdk.fixedpool.MediaFileUtils;
import com.weltetia.wireless.libs.jdperformancesdk.init.InitInformationHolder;

import java.util.ArrayList;
import java.util.HashMap;

import performance.jd.jdreportperformance.minterface.InitInformation;

/**
 * Application Perfomance Data As User Use Application Inside
 */
public class PerformanceReporter {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private volatile static PerformanceReporter instance = null;

    /**
     * Set once by initContext and never replaced, so later contexts are ignored.
     */
    private volatile Context appContext = null;

    private PerformanceReporter() {

    }

    public static PerformanceReporter getInstance() {
        if (instance == null) {
            synchronized (PerformanceReporter.class) {
                if (instance == null) {
                    instance = new PerformanceReporter();
                }
            }
        }
        return instance;
    }

    public void init(Context context, InitInformation newJDPerformanceStatus) {
        initContext(context);
        InitInformationHolder.getInstance().setInitInformation(newJDPerformanceStatus);
        MediaFileUtils.getInstance().init(newJDPerformanceStatus);
    }

    public boolean initAndReportMap(Context context, InitInformation newJDPerformanceStatus, HashMap<String, String> datas) {
        // Any null argument stops the call before init, so it returns false and leaves earlier
        // state untouched.
        if (datas==null || context==null || newJDPerformanceStatus==null){
            Logger2.logWarn("Reporter", "exist invoke param == null");
            return false;
        }
        init(context, newJDPerformanceStatus);
        return MediaFileUtils.reportMap(datas);
    }

    public boolean initAndReportList(Context context, InitInformation newJDPerformanceStatus, ArrayList<HashMap<String, String>> datas) {
        if (datas==null || context==null || newJDPerformanceStatus==null){
            Logger2.logWarn("Reporter", "exist invoke param == null");
            return false;
        }
        init(context, newJDPerformanceStatus);
        return MediaFileUtils.reportList(datas);
    }

    public void reportMap(Context context, HashMap<String, String> datas){
        // The context is only checked for null here; it is neither stored nor passed on.
        if (datas==null || context==null){
            Logger2.logWarn("Reporter", "exist invoke param == null");
            return;
        }
        MediaFileUtils.reportMap(datas);
    }

    public void reportList(Context context, ArrayList<HashMap<String, String>> datas){
        if (datas==null || context==null){
            Logger2.logWarn("Reporter", "exist invoke param == null");
            return;
        }
        MediaFileUtils.reportList(datas);
    }


    public void initContext(Context context) {
        if (context == null) {
            return;
        }
        if (appContext == null) {
            // Locks on this instance so that two threads racing through the first init store only
            // one context.
            synchronized (PerformanceReporter.this) {
                if (appContext == null) {
                    // Prefers the application context, and falls back to the given context when
                    // that is null.
                    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                }
            }
        }
    }

    public Context getContext() {
        return appContext;
    }

}
