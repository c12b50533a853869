/*
 * Collects per-fragment launch timings in a shared map keyed by the string from
 * FragmentLaunchMonitor.getFragmentKey, then turns each record into a flat string map and hands it
 * to a PerfReporter. Lifecycle callbacks stamp times on a PageLaunchEntity: attach creates the
 * record and its start time, create, start and resume add later stamps, and stop or a manual
 * render call finishes it. Request, response, extra-info and trace-time calls add data to the same
 * record by key, and the request and extra-info calls create a record when none exists. After
 * reportLaunchMetrics and reportManualData send a record, it is removed from the map, while
 * destroy removes it without sending. All lifecycle and request methods catch and discard their
 * exceptions.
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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment 首屏监控工具类
 */

public class FragmentPerfMonitor2 {
    /**
     * Single shared instance, created eagerly and returned by getInstance; the constructor is
     * private, so no other instance can be made.
     */
    static FragmentPerfMonitor2 instance = new FragmentPerfMonitor2();

    /**
     * Pending records, keyed either by the fragment key or by the string callers pass to the
     * request, response, extra-info and trace methods, so those strings must match the fragment
     * key for the data to reach the same record. Entries leave the map only through stop, destroy
     * or a manual render call.
     */
    Map<String, PageLaunchEntity> entities = new HashMap<>();

    /**
     * Receives the finished key-value map in reportManualData; while it is null, reports are still
     * built but go nowhere.
     */
    PerfReporter reportListener;

    FragmentLaunchMonitor keyHelper;

    private FragmentPerfMonitor2(){}

    public void setKeyHelper(FragmentLaunchMonitor keyHelper) {
        this.keyHelper = keyHelper;
    }

    public void onFragmentCreate(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);

            // Only an existing record is updated, so if attach has not yet created one for this
            // key, the create time is lost.
            PageLaunchEntity entity = entities.get(key);

            if (entity != null) {
                entity.createTime = System.currentTimeMillis();

                if (DeviceInfo2.isDebug()) {
                    new StringBuilder().append("onCreate fragment = ").append(key).append(" ,createTime = ").append(entity.createTime);
                }
            }
        } catch (Exception e) {
        }
    }

    public void onFragmentStart(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);

            // As in onFragmentCreate, a missing record means the start stamp is not kept.
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                entity.startTime = System.currentTimeMillis();
            }

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("onStart fragment = ").append(key).append(" ,startTime = ").append(entity.startTime);
            }
        } catch (Exception e) {
        }
    }

    public void onFragmentResume(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);

            // The resume stamp is kept only when attach or an earlier request call already created
            // the record.
            PageLaunchEntity entity = entities.get(key);
            if (entity != null) {
                entity.resumeTime = System.currentTimeMillis();
            }

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("onResume fragment = ").append(key).append(" ,resumeTime = ").append(entity.resumeTime);
            }
        } catch (Exception e) {
        }
    }

    public void onFragmentStop(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("onStop fragment = ").append(key)
                        .append(", stop = ").append(System.currentTimeMillis())
                        .append(" ,fragment.visible =").append(fragment.isVisible());
            }

            // Fragments for which DeviceInfo2.isInMainFrame is true are not finished here; their
            // record stays in the map until destroy removes it or a manual render call reports it.
            if(DeviceInfo2.isInMainFrame(fragment)){
                return;
            }

            PageLaunchEntity entity = entities.get(key);

            if (entity != null) {
                // A stop time lets reportLaunchMetrics send a record that never received a
                // renderTime, because it requires either one to be non-zero.
                entity.stop = System.currentTimeMillis();

                reportLaunchMetrics(LaunchMonitor.ReportType.STARTUP, entity, key);

                // Removed after reporting, so a later stop for the same key finds nothing and does
                // not send a second report.
                entities.remove(key);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 开始建立界面,建立一个key和PageLaunchEntity的映射关系，用于记录后续的生命周期和请求任务的时间
     * @param fragment
     */
    public void onFragmentAttach(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);

            // Re-attaching an existing key only resets start; lifecycle stamps, requests and extra
            // info already on the record stay, including data added by request calls that came
            // before attach.
            PageLaunchEntity entity = entities.get(key);
            if (entity == null) {
                entity = new PageLaunchEntity();
                entity.start = System.currentTimeMillis();
                entities.put(key, entity);

                if (DeviceInfo2.isDebug()) {
                    new StringBuilder().append("attachM22 key = ").append(key).append(" ,entity = ").append(entity);
                }
            } else {
                entity.start = System.currentTimeMillis();
            }

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("attachM22 fragment = ").append(key).append(" ,start = ").append(entity.start);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 销毁界面
     * @param fragment
     */
    public void onFragmentDestroy(Fragment fragment) {
        try {
            String key = FragmentLaunchMonitor.getFragmentKey(fragment);
            // The record is dropped without reporting, so anything not already sent through stop
            // or a manual render is discarded.
            entities.remove(key);

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("onDestroy fragment = ").append(key).append(", destroy = ").append(System.currentTimeMillis());
            }

        } catch (Exception e) {
        }
    }

    /**
     * 记录网络请求的时间
     * @param fragment
     * @param funcId
     */
    public void onRequestStart(String fragment, String funcId) {
        try {
            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("request fragment = ").append(fragment).append(" ,functionId = ").append(funcId);
            }
            //先获取到界面对面的实体bean
            PageLaunchEntity entity = entities.get(fragment);
            // Requests can arrive before attach; a record created here gets no start from this
            // method, and reportLaunchMetrics skips any record whose start is 0 until attach sets
            // it.
            if (entity == null) {
                entity = new PageLaunchEntity();
                entities.put(fragment, entity);
            }

            // One RequestEntity per funcId: repeating a funcId reuses the entry and overwrites its
            // requestTime, so only the latest call of that function is reported.
            RequestEntity requestEntity = entity.requests.get(funcId);
            if (requestEntity == null) {
                requestEntity = new RequestEntity();

                entity.requests.put(funcId, requestEntity);
            }
            requestEntity.functionId = funcId;
            requestEntity.requestTime = System.currentTimeMillis();


            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("request fragment = ").append(fragment).append(" ,functionId = ").append(funcId).append(" ,requestTime = ").append(requestEntity.requestTime);
            }

        } catch (Exception e) {
        }
    }

    /**
     * 记录网络请求结束的时间和请求结果
     * @param fragment
     * @param funcId
     * @param errCode
     * @param errMessage
     * @param extraParamEntity
     */
    public void onResponse(String fragment, String funcId, int errCode, String errMessage, ExtraParamEntity extraParamEntity) {
        try {
            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("response fragment = ").append(fragment).append(" ,functionId = ").append(funcId);
            }
            // A response with no matching record, or with no earlier onRequestStart for this
            // funcId, is ignored; nothing is created here.
            PageLaunchEntity entity = entities.get(fragment);

            if (entity != null) {
                RequestEntity requestEntity = entity.requests.get(funcId);

                if (requestEntity != null) {
                    requestEntity.responseTime = System.currentTimeMillis();
                    requestEntity.errCode = errCode;
                    requestEntity.errMsg = errMessage;
                    // Network quality is sampled at response time, and the report later uses the
                    // value from the first request it visits.
                    requestEntity.netQuality = ExtendModuleHolder.getInstance().getNetQuality();
                    requestEntity.extraParam = extraParamEntity;

                    if (DeviceInfo2.isDebug()) {
                        new StringBuilder().append("response fragment = ").append(fragment).append(" ,functionId = ").append(funcId).append(" ,responseTime = ").append(requestEntity.responseTime);
                    }
                } else {
                    if(DeviceInfo2.isDebug()) {
                    }
                }
            } else {
                if(DeviceInfo2.isDebug()) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 手动标记渲染完成并上报
     * @param fragmentKey
     */
    public void onFragmentRenderManual(String fragmentKey){
        try {
            // Removing first means a second manual call for the same key finds nothing and does
            // not report again, and a later stop also finds no record.
            PageLaunchEntity entity = entities.remove(fragmentKey);

            if(entity != null){

                new StringBuilder().append("onFragmentRenderManual key = ").append(fragmentKey);

                // Setting renderTime satisfies the render-or-stop check in reportLaunchMetrics
                // even when no stop time exists.
                entity.renderTime = System.currentTimeMillis();

                reportLaunchMetrics(LaunchMonitor.ReportType.STARTUP,entity,fragmentKey);
            }else{
                new StringBuilder().append("entity is null,key = ").append(fragmentKey);
            }
        }catch (Exception e){

        }
    }

    /**
     * 添加自定义的额外信息
     * @param fragment
     * @param key
     * @param value
     */
    public void addExtraInfo(String fragment, String key, String value) {
        try {
            PageLaunchEntity entity = entities.get(fragment);

            if (entity == null) {
                entity = new PageLaunchEntity();
                entities.put(fragment, entity);
            }

            // extraInfo is created lazily; because JSONObject.put overwrites, a repeated key keeps
            // only its latest value. The keys source_type and fcp_cache_time are later moved out
            // of it into top-level report fields.
            if (entity.extraInfo == null) {
                entity.extraInfo = new JSONObject();
            }

            entity.extraInfo.put(key, value);

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("key = ").append(fragment).append(", key = ").append(key).append(",value = ").append(value);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 增加业务执行时间耗时
     * @param fragment
     * @param key
     * @param value
     */
    public void addTraceTime(String fragment, String key, long value){
        try {
            PageLaunchEntity entity = entities.get(fragment);

            // Unlike addExtraInfo, no record is created: a trace time for an unknown key, or for a
            // record whose traceTimes map is null, is dropped.
            if(entity != null && entity.traceTimes != null){
                entity.traceTimes.put(key,value);
            }

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("addTraceTime key = ").append(fragment).append(", key = ").append(key).append(",value = ").append(value);
            }
        } catch (Exception e) {
        }
    }

    public void setReportListener(PerfReporter perfReporter) {
        this.reportListener = perfReporter;
    }

    public static FragmentPerfMonitor2 getInstance() {
        return instance;
    }

    /**
     * 把指标上报sdk
     * @param reportType       上报类型
     * @param fragment         当前的fragment
     * @param pageName         当前页面
     */
    void reportLaunchMetrics(LaunchMonitor.ReportType reportType, PageLaunchEntity fragment, String pageName) {
        // Builds the flat report map from one record and forwards it to reportManualData; callers
        // remove the record from the map themselves.
        if (fragment == null) {
            return;
        }
        try {

            if (DeviceInfo2.isDebug()) {
                new StringBuilder().append("pageName = ").append(pageName)
                        .append(" ,mLaunchEntity.start = ")
                        .append(fragment.start)
                        .append(" ,mLaunchEntity.renderTime = ")
                        .append(fragment.renderTime);
            }
            // A record without an attach start time is not reported.
            if (fragment == null || fragment.start == 0) {
                return;
            }
            // At least one end point is needed, a manual render time or a stop time; otherwise
            // nothing is sent.
            if (fragment.renderTime == 0 && fragment.stop == 0) {
                return;
            }
            HashMap<String, String> hashMap = new HashMap<String, String>();
            //渠道id
            hashMap.put("chId", "1");

            //上一页面名称
            if (fragment.prePageName != null) {
                hashMap.put("prePageName", fragment.prePageName);
            }

            //start
            hashMap.put("start", String.valueOf(fragment.start == 0 ? fragment.createTime : fragment.start));

            //结束监控时间
            if (fragment.stop != 0) {
                hashMap.put("stop", String.valueOf(fragment.stop));
            }

            //fcp
            if (fragment.renderTime != 0) {
                hashMap.put("renderFinish", String.valueOf(fragment.renderTime));
            }

            // rtype carries reportType.getName(); both callers here pass STARTUP.
            hashMap.put("rtype", reportType.getName());

            JSONObject initInfoObj = new JSONObject();
            // The three lifecycle stamps are turned into strings and nested as JSON text under
            // initInfo rather than sent as separate top-level keys.
            initInfoObj.put("onCreate", String.valueOf(fragment.createTime));
            initInfoObj.put("onStart", String.valueOf(fragment.startTime));
            initInfoObj.put("onResume", String.valueOf(fragment.resumeTime));

            hashMap.put("initInfo",initInfoObj.toString());

            if(fragment.extraInfo != null) {
                try {
                    // source_type and fcp_cache_time are lifted to top-level keys, the latter
                    // renamed cache_time, and deleted from the record's extraInfo, so the
                    // extraInfo text sent below no longer holds them; a missing key yields an
                    // empty string.
                    hashMap.put("source_type", fragment.extraInfo.optString("source_type", ""));
                    fragment.extraInfo.remove("source_type");
                    hashMap.put("cache_time", fragment.extraInfo.optString("fcp_cache_time", ""));
                    fragment.extraInfo.remove("fcp_cache_time");
                }catch (Exception e){
                }

                hashMap.put("extraInfo", fragment.extraInfo.toString());
            }else{
                // Without extraInfo both keys are still sent with empty values, so they appear in
                // the report on either branch.
                hashMap.put("source_type", "");
                hashMap.put("cache_time", "");
            }

            if (fragment.fragment != null) {
                hashMap.put("fragment", fragment.fragment);
            }

            // Stays empty when there are no requests, in which case net_quality_value is sent as
            // an empty string.
            String netQuality = "";

            if (fragment.requests != null && fragment.requests.size() > 0) {
                JSONArray requests = new JSONArray();

                JSONObject requestInfoObj;

                RequestEntity requestEntity;

                Set<String> keys = fragment.requests.keySet();

                for (String key : keys) {
                    requestEntity = fragment.requests.get(key);

                    if (requestEntity != null) {
                        requestInfoObj = new JSONObject();

                        requestInfoObj.put("functionID", requestEntity.functionId);

                        requestInfoObj.put("startTime", String.valueOf(requestEntity.requestTime));

                        requestInfoObj.put("endTime", String.valueOf(requestEntity.responseTime));

                        requestInfoObj.put("errCode", String.valueOf(requestEntity.errCode));

                        // Only the first request visited whose netQuality converts to a non-empty
                        // string sets the report-wide value; later requests do not change it.
                        if(TextUtils.isEmpty(netQuality)) {
                            netQuality = String.valueOf(requestEntity.netQuality);
                        }

                        // errMsg, requestId, traceId and protocol are added only when non-empty,
                        // so those keys may be absent from a request entry.
                        if(!TextUtils.isEmpty(requestEntity.errMsg)){
                            requestInfoObj.put("errMsg",requestEntity.errMsg);
                        }

                        if(requestEntity.extraParam != null){
                            if(!TextUtils.isEmpty(requestEntity.extraParam.requestId)) {
                                requestInfoObj.put("requestId",requestEntity.extraParam.requestId);
                            }
                            if(!TextUtils.isEmpty(requestEntity.extraParam.traceId)){
                                requestInfoObj.put("traceId",requestEntity.extraParam.traceId);
                            }
                            if(!TextUtils.isEmpty(requestEntity.extraParam.protocol)){
                                requestInfoObj.put("protocol",requestEntity.extraParam.protocol);
                            }
                        }

                        requests.put(requestInfoObj);
                    }
                }

                // requestInfo holds the JSON array text, and the key is left out entirely when the
                // record has no requests.
                hashMap.put("requestInfo", requests.toString());
            }

            //netquality
            hashMap.put("net_quality_value", netQuality);

            if(fragment.traceTimes != null && fragment.traceTimes.size() > 0){
                JSONObject extraObj = new JSONObject();

                // Trace times are written as JSON numbers, unlike the lifecycle and request
                // timestamps, which are sent as strings.
                for(Map.Entry<String,Long> entry:fragment.traceTimes.entrySet()){
                    extraObj.put(entry.getKey(),entry.getValue());
                }

                hashMap.put("extraTime", extraObj.toString());
            }

            // pageName is the record's map key, passed in by the caller.
            hashMap.put("pageName", pageName);

            // Snapshot and page info are read from ExtendModuleHolder at report time, not when the
            // record's data was collected.
            hashMap.put("templist_tn", ExtendModuleHolder.getInstance().getSnapshot());

            hashMap.put("subPageName", ExtendModuleHolder.getInstance().getPageInfo());

            // reportManualData adds typeId and occurTime to this same map before delivery.
            reportManualData(hashMap);
        } catch (Exception e) {
            // Unlike the other methods, a failure while building the report is printed; the map is
            // then not sent.
            e.printStackTrace();
        }
    }

    /**
     * Adds typeId 11 and the current time in seconds to the given map, then passes that same map
     * object to reportListener; a null map or a null listener means nothing is sent.
     */
    void reportManualData(HashMap<String, String> keyValues) {
        try {
            if (keyValues != null) {
                keyValues.put("typeId", "11");

                // The millisecond clock is divided as a double, so the seconds keep their
                // fraction. For example, 1700000000123 ms becomes 1700000000.123 and is formatted
                // as "1700000000.123000".
                double time = System.currentTimeMillis() / 1000.0;
                DecimalFormat dec = new DecimalFormat("0.000000");
                String timeString = dec.format(time);

                keyValues.put("occurTime", timeString);

                if (DeviceInfo2.isDebug()) {
                    new StringBuilder().append("report manual data = ").append(new JSONObject(keyValues));
                }

                // Delivery happens only here, so without a listener every built report is
                // discarded after its time stamp is added.
                if (reportListener != null) {
                    reportListener.report(keyValues);
                }
            }
        } catch (Exception e) {
        }
    }
}
