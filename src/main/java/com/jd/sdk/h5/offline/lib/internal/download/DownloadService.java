/*
 * Runs in the download process. It handles a download-package work intent and reads the URL,
 * package entry and save path from its extras. It then downloads the package to download.zip under
 * that path via Downloader. When the file exists afterwards, it asks SyncDownloadResultService to
 * pass the entry back to the main process. A missing file is only logged, and no result is sent.
 */
package com.jd.sdk.h5.offline.lib.internal.download;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.h5.offline.lib.internal.download.http.HttpMethod2;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.util.Logger;
import com.jd.sdk.h5.offline.lib.util.ProcessUtils;

import java.io.File;

/**
 * 跨进程下载器服务。
 * <p>
 * 下载成功后通知主进程结果。
 *
 */
public class DownloadService extends BaseDownloadService {

    /**
     * 重写父类方法
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            Logger.verbose("onHandleWork===================");
            // Intents with any other action are ignored.
            if (intent != null && TextUtils.equals(intent.getAction(), "com.jd.sdk.h5.offline.lib.action.DOWNLOAD_PACKAGE")) {

                final String downloadUrl = intent.getStringExtra("com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_URL");
                final PackageEntry packageEntry = (PackageEntry) intent.getSerializableExtra("com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_PACKAGE");
                final String savedPath  = intent.getStringExtra("com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_FILE_SAVED_PATH");

                if (Logger.enabled) {
                    Logger.info("============= DownloadService" + "进程开始下载离线包 ==============\n"
                            + " 进程名 = " + ProcessUtils.getProcessName(this) + "\n"
                            + " 线程ID = " + Thread.currentThread().getId() + "\n"
                            + " appId = " + packageEntry.appId + "\n"
                            + " url   = " + downloadUrl + "\n"
                            + " 下载路径 =  " + savedPath
                    );
                }

                // 开始执行下载工作
                DownloadRequest request = new DownloadRequest(
                        downloadUrl, HttpMethod2.GET,
                        savedPath,
                        "download.zip",
                        true,
                        true
                );
                // The returned file is checked below, and either null or a file that does not
                // exist counts as failure.
                File file = Downloader.INSTANCE.download(request);

                // 下载成功时通知主进程
                if (file != null && file.exists()) {
                    if (Logger.enabled) Logger.info("下载离线包成功，即将通知主进程结果...");
                    SyncDownloadResultService.notifyFinished(this, packageEntry);
                } else {
                    if (Logger.enabled) Logger.error("下载离线包出错，未找到下载的文件..." + packageEntry.appId);
                }
            }
        } catch (Throwable e) {
            // Any Throwable is printed and dropped, so no result reaches the main process for this
            // intent.
            e.printStackTrace();
        }

    }


}
