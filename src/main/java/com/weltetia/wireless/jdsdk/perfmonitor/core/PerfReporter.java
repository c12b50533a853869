/*
 * Sends performance records, each a string map, to JDReportInterface. With a batch size of 1, each
 * record is sent at once, but only if getIsNeedReport approves its typeId and chId. With a larger
 * size, records are buffered and sent as one list when the buffer fills, on a forced report, or on
 * flush. Both paths send through the Application held by ApplicationHolder.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import performance.jd.jdreportperformance.JDReportInterface;

/**
 * 上报器，接收{@code Map<String, String>}格式的数据，并调用检测平台API进行上报
 *
 */
public class PerfReporter {

    private Context context;
    private List<HashMap<String, String>> batch;
    /**
     * A size of 1 or less, including 0 or a negative number, disables batching and leaves batch
     * null.
     */
    private int batchSize;

    /**
     * 创建一个不缓存、直接上报的上报器
     * @param context {@link android.content.Context}
     */
    public PerfReporter(Context context) {
        this(context, 1);
    }

    /**
     * 创建一个带有缓存概念的上报器，在上报前会缓存，达到指定条数后上报
     * @param context {@link android.content.Context}
     * @param batchSize 缓存的数据条数上限
     */
    public PerfReporter(Context context, int batchSize) {
        this.context = context.getApplicationContext();
        this.batchSize = batchSize;
        if(isBatching()) {
            this.batch = new ArrayList<>(batchSize);
        }
    }

    /**
     * 上报数据
     * @param data 待上报的数据
     */
    public void report(HashMap<String, String> data) {
        reportForced(data, false);
    }

    /**
     * 上报数据
     * @param data 待上报的数据
     * @param forced 是否强制上报，无论缓存条数达到指定上限，都上报，小心使用
     */
    public void reportForced(HashMap<String, String> data, boolean forced) {
        if(isBatching()) {
            batch.add(data);
            int batchCount = batch.size();
            // With batchSize 3, the third record triggers a send of all 3, and a forced call sends
            // whatever is buffered, even a single record.
            if(forced || batchCount >= batchSize) {
                flushBatch();
                logReportedCount(batchCount);
            }
        } else {
            String typeId = data.get("typeId");
            String chId = data.get("chId");
            // Records this check rejects are dropped without a log entry, and the batched path
            // skips the check.
            if(JDReportInterface.getIsNeedReport(context, typeId, chId)) {
                JDReportInterface.sendData(ApplicationHolder.getApplication(), data);
                logReportedCount(1);
            }
        }
    }

    /**
     * 上报缓存内的所有数据，不论缓存条数是否达到数量上限
     */
    public void flush() {
        if(isBatching()){
            int batchCount = batch.size();
            // An empty buffer sends nothing and logs nothing.
            if(batchCount > 0) {
                flushBatch();
                logReportedCount(batchCount);
            }
        }
    }

    private boolean isBatching() {
        return batchSize > 1;
    }

    private void flushBatch() {
        // A copy is sent so that clearing the buffer does not empty the list handed to
        // JDReportInterface.
        JDReportInterface.sendData(ApplicationHolder.getApplication(), new ArrayList<HashMap<String, String>>(batch));
        batch.clear();
    }

    @SuppressLint("DefaultLocale")
    private void logReportedCount(int reportedCount) {
        PerfLog.verbose("JDPerM-Perf-Monitor", String.format("上报%d条数据", reportedCount));
    }


}
