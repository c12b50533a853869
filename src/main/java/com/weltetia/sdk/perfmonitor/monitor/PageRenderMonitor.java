/*
 * Adds sampled page-render (LCP) timing to activity launch monitoring. For a sampled activity, the
 * launch report is replaced by a page_render_1 timestamp in ext; other activities send the normal
 * launch report. After onPageRendered, a sampled page that still has an entity starts an LcpCheck.
 * On completion the check records renderTime, page_render_2, lcp_type and the difference from
 * page_render_1, then reports RT8060 and ends monitoring. onPageStop stops the check, and
 * onPageResume posts applyPrePageInfo to the handler.
 */
package com.weltetia.sdk.perfmonitor.monitor;

import android.content.Context;

import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfReporter;
import com.weltetia.wireless.jdsdk.perfmonitor.config.ReportFilter;
import com.weltetia.wireless.jdsdk.perfmonitor.scan.ActivityTracker;
import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo;
import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfConfig;

public class PageRenderMonitor extends ActivityLaunchMonitor {
    /**
     * The inherited filter is replaced by one built from the context, so every sampling and
     * report-type decision below uses this instance.
     */
    public PageRenderMonitor(Context context, PerfReporter reporter) {
        super(reporter);
        /**
         * 代替默认filter
         */
        filter = new ReportFilter(context);
    }

    @Override
    public void reportLaunch(ReportType type) {
        /**
         * 若命中采样，则不上报启动耗时白屏时长
         */
        try {
            // A sampled page sends no launch report and stores the current epoch milliseconds as a
            // string in page_render_1, which is later subtracted from the LCP time.
            if (filter.isSampled(getActivityName())) {
                DeviceInfo.isDebug();
                putExt("page_render_1", "" + System.currentTimeMillis());
            }else{
                DeviceInfo.isDebug();
                super.reportLaunch(type);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void startup(Context context) {
        // super.startup calls reportLaunch, which dispatches to the override above and checks
        // sampling again. Any exception on either path is swallowed.
        try {
            if (filter.isSampled(getActivityName())) {
                DeviceInfo.isDebug();
                putExt("page_render_1", "" + System.currentTimeMillis());
            }else{
                DeviceInfo.isDebug();
                super.startup(context);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        if (handler != null) {
            // applyPrePageInfo runs later on the handler's thread, after super.onPageResume has
            // set resumeTime. With no handler, the previous page info is never applied.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    applyPrePageInfo();
                }
            });
        }
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        try {
            // Stops an LcpCheck that may still be running, so it does not keep timing a page that
            // is no longer shown.
            if(lcpCheck != null){
                lcpCheck.stop();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onPageRendered() {
        super.onPageRendered();
        try {
            // LCP timing starts only when the page is sampled and an entity exists to receive
            // renderTime.
            if (entity == null || !filter.isSampled(getActivityName())) {
                return;
            }
            DeviceInfo.isDebug();
            startLcpTiming();
        } catch (Exception ignored) {

        }
    }

    /**
     * 开始lcp时长检测
     */
    void startLcpTiming(){
        // Each call overwrites lcpCheck, so onPageStop can only stop the most recent check.
        lcpCheck = new LcpCheck(new LcpCheck.Callback2() {
            @Override
            public void onComplete(long time) {
                if (entity != null) {
                    entity.renderTime = time;
                    if (DeviceInfo.isDebug()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Page lcp cost time = ").
                                append(entity.renderTime - entity.resumeTime).
                                append(",activity = ").
                                append(ActivityNames.getName(ActivityTracker.getInstance().getCurrentActivity()));
                    }

                    putExt("lcp_type","8060");
                    putExt("page_render_2","" + entity.renderTime);
                    //计算白屏到完成渲染的时间差值
                    try {
                        // page_render_1 is present only when reportLaunch or startup took the
                        // sampled branch. If ext is null or the value is not numeric, the
                        // exception skips just lcp_time_diff.
                        if (entity.ext.has("page_render_1")) {
                            // For example, page_render_1 "1000" and time 1850 give lcp_time_diff
                            // "850".
                            long diff = time - Long.parseLong(entity.ext.optString("page_render_1"));
                            if (DeviceInfo.isDebug()) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Page lcp cost diff = ").
                                        append(diff).
                                        append(",activity = ").
                                        append(ActivityNames.getName(ActivityTracker.getInstance().getCurrentActivity()));
                            }
                            entity.ext.put("lcp_time_diff","" + diff);
                        }
                    } catch (Exception ignored) {
                    }
                    // The RT8060 report is sent before PerfConfig is told an LCP was reported.
                    report(LaunchMonitor.ReportType.RT8060);
                    PerfConfig.onLcpReported();
                } else {
                    DeviceInfo.isDebug();
                }

                // Monitoring ends even when the entity has gone and nothing was reported.
                endMonitor();
            }

            /**
             * 超时回调
             */
            @Override
            public void onFailed(int time) {
                // Only a failure value of 1 ends monitoring; other values leave the monitor
                // running.
                if (time == 1) {
                    if (DeviceInfo.isDebug()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("page lcp cost time out ").
                                append(",activity = ").
                                append(ActivityNames.getName(ActivityTracker.getInstance().getCurrentActivity()));
                    }

                    endMonitor();
                }
            }
        }, getActivityName());
        // The check is started only after being assigned to lcpCheck, so onPageStop can reach it.
        lcpCheck.start();
    }

    /**
     * The empty override means the inherited destroy handling never runs for this monitor.
     */
    @Override
    public void onPageDestroy() {

    }
}
