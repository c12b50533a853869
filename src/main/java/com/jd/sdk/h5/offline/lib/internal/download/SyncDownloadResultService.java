/*
 * Carries a finished download back to the main process. notifyFinished enqueues a work intent
 * holding the package entry. When onHandleWork receives that action, it reports the download as
 * successful and dispatches the entry to the task executor for the next step.
 */
package com.jd.sdk.h5.offline.lib.internal.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.impl.RequestReportProviderImpl;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;

/**
 * 异步通知下载结果服务<br/>
 * <p>
 * 当Downloader所在的子进程完成下载任务时，子进程需要同步结果给主进程操作后续工作。
 *
 */
public class SyncDownloadResultService extends BaseDownloadService {

    /**
     * 跨进程，通知主进程下载完成。
     *
     * @param context     谁
     * @param packageEntry 通知什么
     */
    public static void notifyFinished(Context context, PackageEntry packageEntry) {
        Intent intent = new Intent(context, SyncDownloadResultService.class);
        intent.setAction("com.jd.sdk.h5.offline.lib.action.DOWNLOAD_PACKAGE_FINISHED");
        intent.putExtra("com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_PACKAGE", packageEntry);
        enqueueWork(context, SyncDownloadResultService.class, -84148994, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "com.jd.sdk.h5.offline.lib.action.DOWNLOAD_PACKAGE_FINISHED")) {
                    PackageEntry entry = (PackageEntry) intent.getSerializableExtra("com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_PACKAGE");
                    // Intents without an entry are dropped, and nothing is reported or dispatched
                    // for them.
                    if (entry != null) {
                        // 向server报告下载情况
                        RequestReportProviderImpl.reportMta(entry, true);

                        // 将后续工作交给任务执行器处理
                        Bentley.getInstance().getTaskExecutor().dispatch(
                                13,
                                entry
                        );
                    }
                }
            }
        } catch (Throwable e) {
            // Failures are printed and swallowed, so the steps after the failing call are skipped
            // for that entry.
            e.printStackTrace();
        }
    }
}
