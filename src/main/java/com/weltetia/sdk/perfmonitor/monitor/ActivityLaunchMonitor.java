/*
 * Monitors activity launches by turning each Activity into a name with ActivityNames.getName and
 * passing that name to the inherited record, monitor and report methods. The filter picks a report
 * type for each activity name. applyPrePageInfo copies the previous page's ext, type and subType
 * onto the current entity. onPageResume stamps when the user saw the page.
 */
package com.weltetia.sdk.perfmonitor.monitor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfReporter;
import com.weltetia.wireless.jdsdk.perfmonitor.config.ReportFilter;
import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo;

import org.json.JSONObject;

/**
 * <p>
 * Activity启动监控
 */

public class ActivityLaunchMonitor extends LaunchMonitor<ReportFilter> {
    ActivityLaunchMonitor(PerfReporter reporter) {
        super(reporter);
    }

    /**
     * The context is ignored. The STARTUP report goes through reportLaunch, so a subclass that
     * overrides reportLaunch also changes this path.
     */
    public void startup(Context context) {
        /**
         * Activity启动指的是app启动
         */
        reportLaunch(ReportType.STARTUP);
    }

    /**
     * 获取activity对应的上报类型
     *
     * @param activity
     * @return 空，则不需要上报
     */
    public ReportType getReportType(@NonNull Activity activity) {
        // With no filter set, null is returned, which callers treat as no report.
        if (filter == null) {
            return null;
        }
        return filter.getReportType(ActivityNames.getName(activity));
    }

    public void recordActivity(Activity activity) {
        startRecord(ActivityNames.getName(activity));
        if (DeviceInfo.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append("activity = ").append(ActivityNames.getName(activity));
        }
    }


    public boolean isMonitored(@NonNull Activity activity) {
        return shouldMonitor(ActivityNames.getName(activity));
    }

    public void endActivity(@NonNull Activity activity) {
        endRecord(ActivityNames.getName(activity));
    }

    /**
     * 用上一页面信息覆盖ext及类型
     */
    void applyPrePageInfo() {
        // If entity is null, the type assignment throws and this catch swallows it, so nothing is
        // changed.
        try {
            if (prePageInfo != null) {
                if(!TextUtils.isEmpty(prePageInfo.ext)){
                    // The inner catch means a failed JSON put still lets type and subType be
                    // overwritten below.
                    try {
                        // ext is created lazily, so the previous page's ext can be stored under
                        // prePageExt even when the current entity had none.
                        if(entity.ext == null){
                            entity.ext = new JSONObject();
                        }
                        entity.ext.put("prePageExt",prePageInfo.ext);
                    }catch (Exception e){

                    }
                }
                // type and subType are overwritten whenever prePageInfo exists, even if its ext is
                // empty.
                entity.type = prePageInfo.type;
                entity.subType = prePageInfo.subType;
            }
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onPageResume() {
        super.onPageResume();
        //设置下用户看到页面的时间
        if (entity != null) {
            // This is the resume time in epoch milliseconds, which PageRenderMonitor subtracts
            // from renderTime in its debug cost line.
            entity.resumeTime = System.currentTimeMillis();
        }
    }
}
