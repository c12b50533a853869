/*
 * Collects launch timings for fragment pages and reports them through the PerfReporter set with
 * setReportListener. Each page is a PageLaunchEntity in entities, keyed by the fragment's class
 * name or a caller-given key: onFragmentAttach opens a record with a start time when the monitor
 * allows the fragment, lifecycle callbacks add create, start, resume and stop times, and
 * onRequestStart and onResponse fill per-request timings. A render call then either reports a
 * STARTUP record at once or marks page_render_1 and leaves the record open for startLcpCheck,
 * whose result reaches finishLcp and an RT8060 report. reportPage turns a record into a string map
 * and reportData stamps and sends it. Each lifecycle and request callback catches and discards its
 * own exceptions.
 */
package com.weltetia.sdk.perfmonitor.monitor;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.weltetia.sdk.perfmonitor.entity.ExtraParamEntity;
import com.weltetia.wireless.jdsdk.perfmonitor.entity.PageLaunchEntity;
import com.weltetia.wireless.jdsdk.perfmonitor.entity.RequestEntity;
import com.weltetia.wireless.jdsdk.perfmonitor.core.ExtendModuleHolder;
import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfReporter;
import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo2;
import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfConfig;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentPerfMonitor {
    /**
     * Created eagerly and handed out by getInstance; the private constructor keeps it the only
     * instance.
     */
    static FragmentPerfMonitor instance = new FragmentPerfMonitor();
    /**
     * Decides which fragments get a record on attach and whether rendering waits for an LCP check;
     * while null, attach records nothing and render reports immediately.
     */
    FragmentRenderMonitor monitor;
    PerfReporter reportListener;
    /**
     * One timing record per page key; a record lives from its first creation until it is reported,
     * dropped by an LCP timeout event, or removed by onFragmentDestroy.
     */
    Map<String, PageLaunchEntity> entities = new HashMap<>();
    /**
     * Running LCP checks keyed by the fragment instance's identity hash, whereas entities are
     * keyed by class name.
     */
    Map<Integer, LcpCheck> lcpChecks = new HashMap<>();

    private FragmentPerfMonitor() {

    }

    public void setMonitor(FragmentRenderMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Only stamps a record that already exists, which normally means onFragmentAttach accepted
     * this fragment earlier.
     */
    public void onFragmentCreate(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                entity.createTime = System.currentTimeMillis();
                DeviceInfo2.isDebug();
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Drops the record for the whole class key, discarding any timings not yet reported.
     */
    public void onFragmentDestroy(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            entities.remove(key);
            DeviceInfo2.isDebug();
        }
        catch (Exception e) {

        }
    }

    /**
     * A record created earlier by onRequestStart or putPageExtra has startTime 0 until this call
     * sets it; re-attaching restarts startTime while keeping the requests and extras gathered so
     * far.
     */
    public void onFragmentAttach(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            if (monitor != null && monitor.shouldMonitor(fragment)) {
                PageLaunchEntity entity = entities.get(key);
                if (entity == null) {
                    entity = new PageLaunchEntity();
                    entity.startTime = System.currentTimeMillis();
                    entities.put(key, entity);
                    DeviceInfo2.isDebug();
                } else {
                    entity.startTime = System.currentTimeMillis();
                }
                DeviceInfo2.isDebug();
            } else {
                DeviceInfo2.isDebug();
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * When the monitor says the fragment is renderable, only a page_render_1 timestamp is stored
     * and the record stays open for finishLcp; otherwise the record is removed before reporting,
     * so a second render call finds nothing and the page is reported once.
     */
    public void onFragmentRender(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            if (monitor != null && monitor.canRenderFragment(fragment)) {
                DeviceInfo2.isDebug();
                putPageExtra(key, "page_render_1", "" + System.currentTimeMillis());
            } else {
                PageLaunchEntity entity = entities.remove(key);
                if (entity != null) {
                    entity.renderTime = System.currentTimeMillis();
                    reportPage(LaunchMonitor.ReportType.STARTUP, entity, key);
                }
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Called from the LCP check's result callback. Removing the record before reporting means a
     * later duplicate result finds nothing and reports nothing.
     */
    void finishLcp(Fragment fragment, long lcpTime) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            DeviceInfo2.isDebug();
            PageLaunchEntity entity = entities.remove(key);
            if (entity != null) {
                entity.renderTime = lcpTime;
                DeviceInfo2.isDebug();
                if (entity.extraInfo == null) {
                    entity.extraInfo = new JSONObject();
                }
                entity.extraInfo.put("lcp", "8060");
                entity.extraInfo.put("page_render_2", "" + lcpTime);
                try {
                    // Example: page_render_1 "1000" and lcpTime 1450 give lcp_time_diff "450"; a
                    // value that fails to parse skips only this field and the page is still
                    // reported.
                    if (entity.extraInfo.has("page_render_1")) {
                        long render1 = Long.parseLong(entity.extraInfo.optString("page_render_1"));
                        long diff = lcpTime - render1;
                        DeviceInfo2.isDebug();
                        entity.extraInfo.put("lcp_time_diff", diff + "");
                    }
                } catch (Exception e) {

                }
                reportPage(LaunchMonitor.ReportType.RT8060, entity, key);
                PerfConfig.getReporter();
            } else {
                DeviceInfo2.isDebug();
            }
            // Runs whether or not a record was found, so the finished check is released either
            // way.
            lcpChecks.remove(System.identityHashCode(fragment));
            DeviceInfo2.isDebug();
        }
        catch (Exception e) {

        }
    }

    /**
     * Stamps onResumeTime only on an existing record; reportPage sends it inside initInfo, as "0"
     * when never set.
     */
    public void onResumeRequest(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                entity.onResumeTime = System.currentTimeMillis();
            }
            DeviceInfo2.isDebug();
        }
        catch (Exception e) {

        }
    }

    /**
     * Same split as onFragmentRender, but with a caller-supplied key checked through
     * canRenderPage.
     */
    public void onFragmentRenderManual(String key) {
        try {
            if (monitor != null && monitor.canRenderPage(key)) {
                DeviceInfo2.isDebug();
                putPageExtra(key, "page_render_1", "" + System.currentTimeMillis());
            } else {
                PageLaunchEntity entity = entities.remove(key);
                DeviceInfo2.isDebug();
                if (entity != null) {
                    entity.renderTime = System.currentTimeMillis();
                    reportPage(LaunchMonitor.ReportType.STARTUP, entity, key);
                }
            }
        }
        catch (Exception e) {

        }
    }

    public void onStartRequest(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                entity.onStartTime = System.currentTimeMillis();
            }
            DeviceInfo2.isDebug();
        }
        catch (Exception e) {

        }
    }

    /**
     * A stop time lets reportPage send a record that never reached render, since it requires
     * either renderTime or stopTime.
     */
    public void onFragmentStop(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);

            DeviceInfo2.isDebug();

            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                entity.stopTime = System.currentTimeMillis();
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * No check starts without an open record for this fragment's class key. The check's result
     * goes to finishLcp, while event 1 discards the record and the check without reporting
     * anything.
     */
    public void startLcpCheck(final Fragment fragment) {
        try {
            final String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                LcpCheck lcpCheck = new LcpCheck(fragment, new LcpCheck.Callback2() {
                    @Override
                    public void onResult(long time) {
                        finishLcp(fragment, time);
                    }

                    @Override
                    public void onEvent(int event) {
                        // 1: the lcp check timed out
                        if (event == 1) {
                            try {
                                entities.remove(key);
                                lcpChecks.remove(System.identityHashCode(fragment));
                                DeviceInfo2.isDebug();
                            }
                            catch (Exception e) {

                            }
                        }
                    }
                }, key);
                lcpCheck.start();
                // put replaces any check already stored for the same fragment instance.
                lcpChecks.put(System.identityHashCode(fragment), lcpCheck);
                DeviceInfo2.isDebug();
            }
        }
        catch (Exception e) {

        }

    }

    /**
     * The record stays in entities, so a later render or finishLcp call can still report it.
     */
    public void stopLcpCheck(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            LcpCheck lcpCheck = lcpChecks.remove(System.identityHashCode(fragment));
            if (lcpCheck != null) {
                DeviceInfo2.isDebug();
                lcpCheck.stop();
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * 外部设置监听,主要用于接收日志
     */
    public void setReportListener(PerfReporter listener) {
        reportListener = listener;
    }

    public static FragmentPerfMonitor getInstance() {
        return instance;
    }

    /**
     * Creates the record if needed but without a startTime, so it is not reported until
     * onFragmentAttach sets one. Only the first start per functionId is kept: a repeat while
     * requestTime is non-zero is ignored.
     */
    public void onRequestStart(String key, String functionId) {
        try {
            DeviceInfo2.isDebug();
            PageLaunchEntity entity = entities.get(key);
            if (entity == null) {
                entity = new PageLaunchEntity();
                entities.put(key, entity);
            }
            RequestEntity requestEntity = entity.requestMap.get(functionId);
            if (requestEntity == null) {
                requestEntity = new RequestEntity();
                entity.requestMap.put(functionId, requestEntity);
            }
            if (requestEntity.requestTime == 0) {
                requestEntity.functionId = functionId;
                requestEntity.requestTime = System.currentTimeMillis();
                DeviceInfo2.isDebug();
            } else {
                DeviceInfo2.isDebug();
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * 为页面添加扩展信息
     */
    public void putPageExtra(String key, String param, String value) {
        // Creates the record and its extraInfo when missing; a later value for the same param
        // overwrites the earlier one.
        try {
            PageLaunchEntity entity = entities.get(key);
            if (entity == null) {
                entity = new PageLaunchEntity();
                entities.put(key, entity);
            }
            if (entity.extraInfo == null) {
                entity.extraInfo = new JSONObject();
            }
            entity.extraInfo.put(param, value);
            DeviceInfo2.isDebug();
        }
        catch (Exception e) {

        }
    }

    /**
     * Fills a response only for a request already started under this key and functionId, and only
     * once: a second response while responseTime is set is ignored. Network quality is read at
     * response time.
     */
    public void onResponse(String key, String functionId, int errCode, String errMsg, ExtraParamEntity param) {
        try {
            DeviceInfo2.isDebug();
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                RequestEntity requestEntity = entity.requestMap.get(functionId);
                if (requestEntity != null) {
                    if (requestEntity.responseTime == 0) {
                        requestEntity.responseTime = System.currentTimeMillis();
                        requestEntity.errCode = errCode;
                        requestEntity.errMsg = errMsg;
                        requestEntity.netQuality = ExtendModuleHolder.getInstance().getNetQuality();
                        requestEntity.extraParam = param;
                        DeviceInfo2.isDebug();
                    } else {
                        DeviceInfo2.isDebug();
                    }
                } else {
                    DeviceInfo2.isDebug();
                }
            } else {
                DeviceInfo2.isDebug();
            }
        }
        catch (Exception e) {

        }

    }

    /**
     * Nothing is sent for a null record, a record with startTime 0, or one with neither renderTime
     * nor stopTime. All values are flattened to strings in launchMap for reportData.
     */
    void reportPage(LaunchMonitor.ReportType rtype, PageLaunchEntity mLaunchEntity, String pageName) {
        if (mLaunchEntity == null) {
            return;
        }
        try {
            DeviceInfo2.isDebug();
            if (mLaunchEntity.startTime == 0) {
                return;
            }
            if (mLaunchEntity.renderTime == 0 && mLaunchEntity.stopTime == 0) {
                return;
            }
            HashMap<String, String> launchMap = new HashMap<>();
            launchMap.put("chId", "1");
            if (mLaunchEntity.prePageName != null) {
                launchMap.put("prePageName", mLaunchEntity.prePageName);
            }
            long start = mLaunchEntity.startTime;
            if (start == 0L) {
                start = mLaunchEntity.createTime;
            }
            launchMap.put("start", String.valueOf(start));
            if (mLaunchEntity.stopTime != 0L) {
                launchMap.put("stop", String.valueOf(mLaunchEntity.stopTime));
            }
            if (mLaunchEntity.renderTime != 0L) {
                launchMap.put("renderFinish", String.valueOf(mLaunchEntity.renderTime));
            }
            launchMap.put("rtype", rtype.getName());
            // 增加init的扩展信息
            JSONObject extra = new JSONObject();
            // Lifecycle stamps that were never set are sent as "0".
            extra.put("onCreate", mLaunchEntity.createTime + "");
            extra.put("onStart", mLaunchEntity.onStartTime + "");
            extra.put("onResume", mLaunchEntity.onResumeTime + "");
            launchMap.put("initInfo", extra.toString());
            if (mLaunchEntity.extraInfo == null) {
                launchMap.put("source_type", "");
                launchMap.put("cache_time", "");
            } else {
                // source_type and fcp_cache_time are moved out of extraInfo into top-level fields;
                // removing them changes the record's own extraInfo, so they do not also appear in
                // the extraInfo string.
                try {
                    launchMap.put("source_type", mLaunchEntity.extraInfo.optString("source_type", ""));
                    mLaunchEntity.extraInfo.remove("source_type");
                    launchMap.put("cache_time", mLaunchEntity.extraInfo.optString("fcp_cache_time", ""));
                    mLaunchEntity.extraInfo.remove("fcp_cache_time");
                }
                catch (Exception e) {

                }
                launchMap.put("extraInfo", mLaunchEntity.extraInfo.toString());
            }
            if (mLaunchEntity.fragmentName != null) {
                launchMap.put("fragment", mLaunchEntity.fragmentName);
            }
            if (mLaunchEntity.requestMap != null && mLaunchEntity.requestMap.size() > 0) {
                JSONArray array = new JSONArray();
                Iterator<String> iterator = mLaunchEntity.requestMap.keySet().iterator();
                // Taken from the first request entry; later entries replace it only while it is
                // still empty.
                String netQuality = "";
                while (iterator.hasNext()) {
                    String functionId = iterator.next();
                    RequestEntity requestEntity = mLaunchEntity.requestMap.get(functionId);
                    if (requestEntity != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("functionID", requestEntity.functionId);
                        jsonObject.put("startTime", String.valueOf(requestEntity.requestTime));
                        jsonObject.put("endTime", String.valueOf(requestEntity.responseTime));
                        jsonObject.put("errCode", String.valueOf(requestEntity.errCode));
                        if (TextUtils.isEmpty(netQuality)) {
                            netQuality = String.valueOf(requestEntity.netQuality);
                        }
                        if (!TextUtils.isEmpty(requestEntity.errMsg)) {
                            jsonObject.put("errMsg", requestEntity.errMsg);
                        }
                        // 如果有透传参数，则上报
                        if (requestEntity.extraParam != null) {
                            if (!TextUtils.isEmpty(requestEntity.extraParam.requestId)) {
                                jsonObject.put("requestId", requestEntity.extraParam.requestId);
                            }
                            if (!TextUtils.isEmpty(requestEntity.extraParam.traceId)) {
                                jsonObject.put("traceId", requestEntity.extraParam.traceId);
                            }
                            if (!TextUtils.isEmpty(requestEntity.extraParam.protocol)) {
                                jsonObject.put("protocol", requestEntity.extraParam.protocol);
                            }
                        }
                        array.put(jsonObject);
                    }
                }
                launchMap.put("requestInfo", array.toString());
                launchMap.put("net_quality_value", netQuality);
            } else {
                launchMap.put("net_quality_value", "");
            }
            // extraTime maps each trace name to its millisecond value.
            if (mLaunchEntity.traceTimes != null && mLaunchEntity.traceTimes.size() > 0) {
                JSONObject object = new JSONObject();
                for (Map.Entry<String, Long> entry : mLaunchEntity.traceTimes.entrySet()) {
                    object.put(entry.getKey(), entry.getValue());
                }
                launchMap.put("extraTime", object.toString());
            }
            launchMap.put("pageName", pageName);
            launchMap.put("templist_tn", ExtendModuleHolder.getInstance().getSnapshot());
            launchMap.put("subPageName", ExtendModuleHolder.getInstance().getPageInfo());
            reportData(launchMap);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds typeId and the send time; with no listener set, the map is built and then discarded.
     */
    void reportData(HashMap<String, String> launchMap) {
        if (launchMap != null) {
            try {
                launchMap.put("typeId", "11");
                // Milliseconds are converted to seconds with the fractional part kept.
                // Example: 1700000000123 ms becomes "1700000000.123000".
                double timestamp = System.currentTimeMillis() / 1000.0;
                DecimalFormat df = new DecimalFormat("0.000000");
                String occurTime = df.format((double) timestamp);
                launchMap.put("occurTime", occurTime);
                DeviceInfo2.isDebug();
                if (reportListener != null) {
                    reportListener.report(launchMap);
                }
            }
            catch (Exception e) {

            }
        }
    }

    /**
     * Ignored when the record or its traceTimes map is missing; recording the same param twice
     * keeps the later time.
     */
    public void addTraceTime(String key, String param, long time) {
        try {
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                if (entity.traceTimes != null) {
                    entity.traceTimes.put(param, time);
                }
            }
            DeviceInfo2.isDebug();
        }
        catch (Exception e) {

        }
    }
}
