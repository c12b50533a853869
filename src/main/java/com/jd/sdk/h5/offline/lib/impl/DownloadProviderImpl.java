/*
 * Starts offline-package downloads through the shared DownloadClient and hands each finished file
 * on to the task executor. downloadPackages filters entries by install type and current network,
 * download picks a patch or full URL, and a listener logs each stage. On completion the file's
 * presence is checked, the download is reported and the optional listener told, then code 13 is
 * dispatched with the entry. Errors, retries and cancels are only logged.
 */
package com.jd.sdk.h5.offline.lib.impl;

import android.text.TextUtils;

import com.jd.download.core.DownloadClient;
import com.jd.download.core.listener.DownloadListener;
import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.BentleyConfig;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.provider.DownloadProvider;
import com.jd.sdk.h5.offline.lib.util.FileUtils;
import com.jd.sdk.h5.offline.lib.util.Logger;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.io.File;
import java.util.List;

public class DownloadProviderImpl implements DownloadProvider {

    public final static String TAG = "DownloadProviderImpl";

    /**
     * Compared with PackageEntry.installType in shouldDownload; any other value blocks the
     * download.
     */
    public final static int INSTALL_TYPE_WIFI = 0;
    public final static int INSTALL_TYPE_FORCE = 1;

    public boolean hasStartDownloadService = false;
    public boolean isDownloadServiceConnect = false;
    private DownloadClient mFileDownloader;

    /**
     * Initialises the shared DownloadClient with Bentley's application, so Bentley.initialize must
     * have run before this constructor.
     */
    public DownloadProviderImpl() {
        mFileDownloader = DownloadClient.getInstance();
        mFileDownloader.init(Bentley.getInstance().getApplication());
    }

    @Override
    public void download(final PackageEntry packageEntry) {

        // The patch URL is used only when the installed version for this appId equals the patch's
        // base version; for example, installed 1.2 with base 1.2 takes the patch URL, while
        // installed 1.1 takes the full package URL.
        String downloadUrl = "";

        if (packageEntry.isPatch &&
                TextUtils.equals(Bentley.getInstance().getResourceManager().getVersion(packageEntry.appId), packageEntry.patchInfo.baseVersion)) {
            downloadUrl = packageEntry.patchInfo.url;
        } else {
            downloadUrl = packageEntry.url;
        }

        // A null or empty URL skips this entry without any callback.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        Logger.info("即将发起离线包下载，地址为 ：" + downloadUrl);

        // The target is always download.zip in the appId's download directory, so every download
        // of one appId writes to the same file.
        String destinationDir = FileUtils.getDownloadDir(packageEntry.appId);

        if (Logger.enabled) {
            Logger.info("============= DownloadService进程开始下载离线包 ==============\n" +
                    " 线程ID = " + Thread.currentThread().getId() + "\n" +
                    " appId = " + packageEntry.appId + "\n" +
                    " url   = " + downloadUrl + "\n" +
                    " 下载路径 =  " + destinationDir);
        }

        mFileDownloader.create(downloadUrl)
                .setPath(destinationDir + File.separator + "download.zip", false)
                .setCallbackProgressTimes(300)
                .setCallbackProgressMinInterval(1000)
                .setForceReDownload(true)
                .setListener(new DownloadListener() {

                    @Override
                    public void cancel(int id) {
                        if (Logger.enabled) Logger.info("cancel...");
                    }

                    @Override
                    public void complete(int id, String path, boolean exists) {
                        // The path is checked on disk here rather than relying on the exists flag
                        // passed in.
                        File mFile = new File(path);
                        if (mFile.exists()) {
                            if (Logger.enabled) Logger.info("下载离线包成功，即将通知主进程结果...");

                            if(null != packageEntry){
                                RequestReportProviderImpl.reportMta(packageEntry, true);

                                // With no listener configured the download is still reported and
                                // dispatched.
                                if(null != Bentley.getInstance().getBentleyConfig().getEventListener()) {
                                    BentleyConfig.OnEventListener eventListener = Bentley.getInstance().getBentleyConfig().getEventListener();
                                    eventListener.onDownloadPackage(packageEntry.appId, packageEntry.version);
                                }

                                // Handing the entry to the task executor is what moves it on after
                                // download; when the file is missing nothing is dispatched and
                                // only a warning is logged.
                                Bentley.getInstance().getTaskExecutor().dispatch(13, packageEntry);
                            }
                        } else {
                            if (Logger.enabled) Logger.warn("下载离线包出错，未找到下载的文件..." + packageEntry.appId);
                        }
                    }

                    @Override
                    public void connected(int id, boolean isResume, long contentLength, long soFarBytes, String path) {
                        if (Logger.enabled) Logger.info("connected...");
                    }

                    @Override
                    public void error(int id, Throwable e) {
                        // Failure is logged and the trace printed; nothing is dispatched for this
                        // entry.
                        if (Logger.enabled) Logger.info("error...");
                        e.printStackTrace();
                    }

                    @Override
                    public void errorForNoWifi(int id) {
                        if (Logger.enabled) Logger.info("errorForNoWifi...");
                    }

                    @Override
                    public void pause(int id, long soFarBytes, long totalBytes) {
                        if (Logger.enabled) Logger.info("pause...");
                    }

                    @Override
                    public void preStart(int id, long soFarBytes, long totalBytes) {
                        if (Logger.enabled) Logger.info("preStart...");
                    }

                    @Override
                    public void progress(int id, long soFarBytes, long totalBytes) {
                        if (Logger.enabled) Logger.info("progress...");
                    }

                    @Override
                    public void retry(int id, Throwable e, int retryingTimes, long soFarBytes) {
                        if (Logger.enabled) Logger.info("retry...");
                        e.printStackTrace();
                    }

                    @Override
                    public void start(int id) {
                        if (Logger.enabled) Logger.info("start...");
                    }
                })
                .start();
    }

    /**
     * 下载离线包 <br/>
     *
     * @param packageEntries
     */
    @Override
    public void downloadPackages(List<PackageEntry> packageEntries) {
        // Entries are checked one at a time against the network at that moment; those that fail
        // are logged and not queued.
        for (PackageEntry entry : packageEntries) {
            boolean shouldDownloadPackage = shouldDownload(entry);
            if (shouldDownloadPackage) {
                download(entry);
            } else {
                if (Logger.enabled) {
                    Logger.debug("package " + entry.appId + "不满足下载条件。");
                }
            }
        }
    }

    /**
     * 用来检测这个包在这个时刻是否需要下载 <br/>
     *
     * @param packageEntry
     * @return true：表示需要下载。 false：表示不需要下载
     */
    public boolean shouldDownload(PackageEntry packageEntry) {
        if (packageEntry != null) {
            // Example: installType 0 returns true only while the network type is "wifi",
            // installType 1 returns true on any network, any other type or a null entry returns
            // false.
            String network = BaseInfo.getNetworkType();
            int installType = packageEntry.installType;
            if (installType == INSTALL_TYPE_WIFI) {
                // 当安装类型时wifi的时候，只有当前是wifi网络的时候才可以下载
                return TextUtils.equals(network, "wifi");
            } else if (installType == INSTALL_TYPE_FORCE) {
                // 只要是 安装类型 为强制安装的时候，就直接返回 true
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


}
