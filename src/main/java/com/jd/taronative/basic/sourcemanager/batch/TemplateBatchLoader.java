/*
 * Loads a batch of templates and reports the outcome once, when every item has settled or a
 * timeout fires. start first clears dial-testing cache when needed and arms the timer. Each item
 * is then either served from local or asset templates, failed for bad parameters, or sent to an
 * asynchronous download. Each outcome decrements pendingCount, and reaching zero or the timer
 * calls finish, which runs only once. finish counts unsettled items as failed, tries to rescue
 * failures with a lower local version, calls onResult, sends a tracking report and clears
 * dial-testing cache again. setDialTesting and setLoadConfig must precede start, since start reads
 * their values.
 */
package com.jd.taronative.basic.sourcemanager.batch;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo;
import com.jd.taronative.basic.sourcemanager.TNTemplateBatchDownloader;
import com.jd.taronative.basic.sourcemanager.manager.LocalTemplateManager;
import com.jd.taronative.basic.sourcemanager.manager.TemplateDownloader;
import com.jd.taronative.basic.sourcemanager.manager.ThreadPools;
import com.jd.taronative.basic.utils.BasicUtils;
import com.jd.taronative.utils.TnTemplateRuleCheckHelper;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.DebugLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import loadconfig.LoadConfig;
import callback.TemplateCallback;
import template2.TemplateResult;
import app.cache.TemplateCacheHelper;
import taro.report.ReportEvent;

public class TemplateBatchLoader {

    /**
     * Set in start just after the timer is armed; finish measures the elapsed cost from here.
     */
    private long startTime;
    private static final String DIAL_TESTING = "dialTesting";
    private boolean isDialTesting = false;
    /**
     * Guards the item lists so callbacks on download threads cannot add entries while finish is
     * reading or rewriting them.
     */
    private final Object lock = new Object();
    @NonNull
    private final List<TNLoadInfo> loadInfos;
    private int totalCount;
    @NonNull
    private final AtomicInteger pendingCount;

    // 调用SOA的次数
    @NonNull
    private final AtomicInteger soaCount;

    // 走SOA down模板的次数
    @NonNull
    private final AtomicInteger fromDownloadCount;
    @NonNull
    private final TNTemplateBatchDownloader.IFetchCallback callback;
    @NonNull
    private final List<TNLoadInfo> successInfos;
    @NonNull
    private final List<TNLoadInfo> failedInfos;
    /**
     * Flips to true once in finish; any success or failure arriving afterwards is ignored.
     */
    @NonNull
    private final AtomicBoolean finished;
    private final long timeout;
    private ScheduledFuture<?> timeoutFuture;
    private int successCount;
    private int errorCount;
    private final List<Map<String, String>> errorInfos;
    @NonNull
    private String traceId;
    /**
     * Items with no result when finish ran, for example timed-out downloads. Null entries also
     * stay in loadInfos and are counted here.
     */
    private int remainingCount;
    private boolean timedOut;
    private String module;

    // 命中本地和其它本地缓存的调用
    private int fromCacheCount;

    // 走降版本逻辑调用
    private int fromDowngradeCount;

    // 参数错误的调用
    private int parameterErrorCount;

    private LoadConfig loadConfig;
    private boolean useCache;

    public TemplateBatchLoader(@NonNull List<TNLoadInfo> infos, long timeout, @NonNull TNTemplateBatchDownloader.IFetchCallback callback) {
        this.loadInfos = infos;
        this.totalCount = infos.size();
        this.pendingCount = new AtomicInteger(totalCount);
        this.soaCount = new AtomicInteger(0);
        this.fromDownloadCount = new AtomicInteger(0);
        this.callback = callback;
        this.successInfos = new ArrayList<>();
        this.failedInfos = new ArrayList<>();
        this.finished = new AtomicBoolean(false);
        this.timeout = timeout;
        this.errorInfos = new ArrayList<>();
        this.traceId = UUID.randomUUID().toString();
    }

    private void onItemDone() {
        int left = pendingCount.decrementAndGet();
        if (left == 0) {
            finish();
        }
    }

    /**
     * Acts only in dial testing without useCache, deleting both the local and download directories
     * of the dialTesting group. It runs at start and again after the report.
     */
    private void cleanDialCache() {
        if (isDialTesting) {
            if (!useCache) {
                // 清除拨测分组的模板缓存文件
                String templateCache = TemplateCacheHelper.INSTANCE.getLocalTempDir(DIAL_TESTING);
                if (!TextUtils.isEmpty(templateCache)) {
                    BasicUtils.deleteRecursively(new File(templateCache));
                }
                String tempTemplateCache = TemplateCacheHelper.INSTANCE.getDownloadDir(DIAL_TESTING);
                if (!TextUtils.isEmpty(tempTemplateCache)) {
                    BasicUtils.deleteRecursively(new File(tempTemplateCache));
                }
            }
        }
    }

    /**
     * Falls back only when the info allows lower versions and the local manager holds some best
     * template for it. The info is then flagged with lowerVersion(true).
     */
    private boolean tryLowerVersion(@NonNull TNLoadInfo info) {
        TemplateExtractInfo tempExtractInfo = TnTemplateRuleCheckHelper.INSTANCE.toTemplateInfo(info);
        if (tempExtractInfo != null && info.supportLowerVersion() &&
                LocalTemplateManager.INSTANCE.getBestTemplate(tempExtractInfo) != null) {
            info.lowerVersion(true);
            return true;
        }
        return false;
    }

    private void onItemFailed(@NonNull TNLoadInfo info, String errorMsg) {
        // The check is repeated inside the lock because finish may start between the two checks.
        // Without the second check, an entry could be added after finish has taken its counts.
        if (finished.get()) {
            return;
        }
        Map<String, String> mapElement = new HashMap<>();
        mapElement.put("templateID", info.getTemplateId());
        mapElement.put("errorMsg", errorMsg);
        mapElement.put("fileURL", info.getFileUrl());

        synchronized (lock) {
            if (finished.get()) {
                return;
            }
            errorInfos.add(mapElement);
            failedInfos.add(info);
        }
        onItemDone();
    }

    private void onItemSuccess(@NonNull TNLoadInfo info) {
        if (finished.get()) {
            return;
        }
        synchronized (lock) {
            if (finished.get()) {
                return;
            }
            successInfos.add(info);
        }
        onItemDone();
    }

    private void finish() {
        // The timer and the last item can both reach here; compareAndSet lets only the first one
        // proceed.
        if (!finished.compareAndSet(false, true)) {
            return;
        }

        // 取消超时任务
        if (timeoutFuture != null) {
            // This stops the pending timer when every item settled before the timeout.
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }

        // Example: 5 infos with 2 successes, 1 failure and 2 still pending at timeout give
        // successCount 2, errorCount 1 and remainingCount 2, and failedInfos grows to 3. The
        // counts are taken before the downgrade step, so the report does not reflect rescued
        // items.
        synchronized (lock) {
        successCount = successInfos.size();
        errorCount = failedInfos.size();
        loadInfos.removeAll(failedInfos);
        // 从全部里面移除成功的，则剩下超时的
        loadInfos.removeAll(successInfos);
        remainingCount = loadInfos.size();

        if (!loadInfos.isEmpty()) {
            failedInfos.addAll(loadInfos);
        }

        if (!failedInfos.isEmpty()) {
            // 尝试降版本兜底
            Iterator<TNLoadInfo> itor = failedInfos.iterator();
            while (itor.hasNext()) {
                TNLoadInfo itemInfo = itor.next();
                // Null entries added from loadInfos are skipped here and stay in failedInfos.
                if (itemInfo != null && tryLowerVersion(itemInfo)) {
                    fromDowngradeCount++;

                    // 移除降版本成功的，就不走failedInfos回调了
                    itor.remove();

                    successInfos.add(itemInfo);
                }
            }
        }
        }

        long costTime = System.currentTimeMillis() - startTime;

        // The callback runs outside the lock, on whichever thread finished the batch: a download
        // callback, the timer, or the caller of start when every item resolved locally or the
        // batch was empty.
        callback.onResult(successInfos, failedInfos);

        // report
        report(costTime);

        //没有缓存的情况下，拨测玩后需要把dialTesting这个group的模板缓存清除
        cleanDialCache();
    }

    private void report(long consumeTime) {
        // Nothing is sent without a reporter. isAllSuccess uses the pre-downgrade counts, so a
        // batch rescued entirely by lower versions still reports 0.
        if (TrackingHelper.hasMtaReporter()) {
            ReportEvent report;
            if (isDialTesting) {
                report = ReportEvent.of(30);
            } else {
                report = ReportEvent.of(31);
            }
            report.extras = new HashMap<>();
            report.extras.put("count", String.valueOf(totalCount));
            report.extras.put("timeout", String.valueOf(timeout));
            report.extras.put("successCount", String.valueOf(successCount));
            report.extras.put("errorCount", String.valueOf(errorCount));
            if (BasicUtils.isCollectionNotEmpty(errorInfos)) {
                report.extras.put("errorInfo", new JSONArray(errorInfos).toString());
            }
            report.extras.put("remainingCount", String.valueOf(remainingCount));
            report.extras.put("timeConsuming", String.valueOf(consumeTime));
            boolean isAllSuccess = errorCount == 0 && remainingCount == 0;
            report.extras.put("isAllSuccess", String.valueOf(isAllSuccess ? 1 : 0));
            report.extras.put("isTimeout", String.valueOf(timedOut ? 1 : 0));
            report.extras.put("traceId", traceId);

            report.extras.put("fromCacheCount", String.valueOf(fromCacheCount));
            report.extras.put("fromDowngradeCount", String.valueOf(fromDowngradeCount));
            report.extras.put("parameterErrorCount", String.valueOf(parameterErrorCount));
            report.extras.put("soaCount", String.valueOf(soaCount.get()));
            report.extras.put("fromDownloadCount", String.valueOf(fromDownloadCount.get()));
            if (!TextUtils.isEmpty(module)) {
                report.extras.put("module", module);
            }
            DebugLogger.trace(DIAL_TESTING, report.extras);
            TrackingHelper.sendReport(report);
        }
    }

    private void startTimeout() {
        // When the timer fires after finish has already run, finish returns at once; only timedOut
        // is changed.
        timeoutFuture = ThreadPools.INSTANCE.schedule(new Runnable() {
            @Override
            public void run() {
                DebugLogger.trace(DIAL_TESTING, "timeout");
                timedOut = true;
                finish();
            }
        }, timeout);
    }

    public void setDialTesting(boolean dialTesting) {
        isDialTesting = dialTesting;
    }

    public void setModule(@NotNull String module) {
        this.module = module;
    }

    public void setLoadConfig(@NotNull LoadConfig config) {
        this.loadConfig = config;
        // When no config is set, useCache stays false, so dial testing always clears its cache.
        this.useCache = config.useCache;
    }

    public void start() {
        // Dial testing starts from an empty dialTesting group, so earlier files cannot count as
        // cache hits.
        cleanDialCache();
        // The loop walks a copy because finish, possibly running on the timer thread, removes
        // entries from loadInfos.
        List<TNLoadInfo> pending = new ArrayList<>(loadInfos);
        // The timer is armed even for an empty batch; finish cancels it immediately below.
        startTimeout();
        startTime = System.currentTimeMillis();
        if (totalCount == 0) {
            finish();
            return;
        }

        Iterator<TNLoadInfo> iterator = pending.iterator();
        // No new downloads are started once finish has run, for example after a timeout.
        while (iterator.hasNext() && !finished.get()) {
            TNLoadInfo info = iterator.next();

            // A null entry is counted down at once and is reported as failed.
            if (info == null) {
                onItemDone();
                continue;
            }

            TemplateExtractInfo extractInfo = TnTemplateRuleCheckHelper.INSTANCE.toTemplateInfo(info);
            // Infos that cannot become extract info fail with code -1001 and count as parameter
            // errors.
            if (extractInfo == null) {
                parameterErrorCount++;
                onItemFailed(info, "code:-1001,msg: extractInfo is null");
                continue;
            }

            if (isDialTesting) {
                // This is the same group name that cleanDialCache deletes after the batch.
                extractInfo.setGroup(DIAL_TESTING);
            }

            extractInfo.setModule(info.getModule());

            extractInfo.setSource(1);
            extractInfo.setTraceId(traceId);

            // A local or asset hit settles the item at once on the calling thread; that is why
            // fromCacheCount is a plain int.
            if (LocalTemplateManager.INSTANCE.getLocalOrAssetTemplate(extractInfo) != null) {
                fromCacheCount++;
                onItemSuccess(info);
            } else {
                // The URL and MD5 are checked only when no local copy exists, so a cached template
                // loads even without them.
                if (TextUtils.isEmpty(info.getFileUrl()) || TextUtils.isEmpty(info.getFileMd5())) {
                    parameterErrorCount++;
                    onItemFailed(info, "code:-1000,msg: url or md5 is empty");
                    continue;
                }
                // Non-positive timeouts become -1; for example, soaTimeout 0 gives -1 and 3000
                // stays 3000. Without a loadConfig both timeouts are -1, and the strategy and
                // cache flags are left unset.
                long soaTimeout = -1L;
                long cdnTimeout = -1L;
                if (loadConfig != null) {
                    soaTimeout = loadConfig.soaTimeout > 0 ? loadConfig.soaTimeout : -1L;
                    cdnTimeout = loadConfig.cdnTimeout > 0 ? loadConfig.cdnTimeout : -1L;
                    extractInfo.setStrategy(loadConfig.strategy);
                    extractInfo.setUseCache(loadConfig.useCache);
                }
                extractInfo.setSoaTimeout(soaTimeout);
                extractInfo.setCdnTimeout(cdnTimeout);
                // The callbacks may run on other threads, which is why their counters are atomic.
                TemplateDownloader.INSTANCE.download(extractInfo, info.getFileUrl(), info.getFileMd5(), new TemplateCallback() {
                    @Override
                    public void onSuccess(@NonNull TemplateResult result) {
                        // 走SOA
                        if (result.getFromSoa()) {
                            soaCount.addAndGet(1);
                        }
                        // 走了down
                        fromDownloadCount.addAndGet(1);
                        onItemSuccess(info);
                        DebugLogger.trace(DIAL_TESTING, "download success", info.getTemplateId(), loadInfos.size());
                    }

                    @Override
                    public void onFail(int errorCode, @NonNull String errorMsg) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("code:").append(errorCode).append(",msg:").append(errorMsg);
                        // Failures are recorded as "code:<errorCode>,msg:<errorMsg>" in the
                        // report's errorInfo.
                        onItemFailed(info, builder.toString());
                        DebugLogger.trace(DIAL_TESTING, "download onFail", info.getTemplateId(), loadInfos.size());
                    }
                });
            }
        }
    }
}
