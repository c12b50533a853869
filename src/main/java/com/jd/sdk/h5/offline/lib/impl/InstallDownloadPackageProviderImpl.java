/*
 * Installs a downloaded offline package on a background executor. Each task skips a package whose
 * version folder already exists, checks the downloaded file's signature through the
 * PackageValidateProvider, then either applies a binary patch to the saved update file or takes
 * the full package as is. The result is copied to the version's install path and kept as the new
 * update file for later patches. Stale version folders are then removed and the ResourceManager
 * cache updated; a thrown error ends the task with only a log.
 */
package com.jd.sdk.h5.offline.lib.impl;

import android.text.TextUtils;

import com.jd.sdk.h5.bsdiff.PatchUtils;
import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.engine.ResourceManager;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.provider.InstallDownloadPackageProvider;
import com.jd.sdk.h5.offline.lib.provider.PackageValidateProvider;
import com.jd.sdk.h5.offline.lib.util.ExecutorPool;
import com.jd.sdk.h5.offline.lib.util.FileUtils;
import com.jd.sdk.h5.offline.lib.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstallDownloadPackageProviderImpl implements InstallDownloadPackageProvider {

    @Override
    public void loadDownloadPackage(PackageEntry packageEntry) {
        // Returns at once; installation runs later on the pool and the returned Future is dropped,
        // so callers get no result.
        ExecutorPool.getExecutor().submit(new DownloadPackageLoadTask(packageEntry));
    }

    public class DownloadPackageLoadTask implements Runnable {

        private PackageEntry packageEntry;

        public DownloadPackageLoadTask(PackageEntry packageEntry) {
            this.packageEntry = packageEntry;
        }

        /**
         * 移除不需要的文件
         *
         * @param packageEntry
         */
        public void removeUnnecessaryFiles(PackageEntry packageEntry) {
            // Keeps only the entry's version folder and update.zip under the appId's package
            // directory; every other file or folder there is deleted. Example: with 1.0, 1.1 and
            // update.zip present and entry version 1.1, only 1.0 is removed.
            String packageDirPath = FileUtils.getPackageDir(packageEntry.appId);
            // 获取每个离线包的路径
            File packageRootDir = new File(packageDirPath);
            if (!packageRootDir.exists() || !packageRootDir.isDirectory()) {
                return;
            }
            // 当目录存在的时候，获取其当前所有的路径
            File[] installedPackageDirs = packageRootDir.listFiles();
            if (installedPackageDirs == null || installedPackageDirs.length == 0) {
                return;
            }
            // 山出当前版本以外的所有版本
            List<File> unNecessaryPackageDirs = new ArrayList<>();
            for (File file : installedPackageDirs) {
                if (!TextUtils.equals(packageEntry.version, file.getName()) && !TextUtils.equals("update.zip", file.getName())) {
                    // 如果这个目录名字不等于 packageEntry 的version 名字，则代表这个离线包不需要、
                    unNecessaryPackageDirs.add(file);
                }
            }
            // 移除这些无用的离线包
            for (File file : unNecessaryPackageDirs) {
                FileUtils.deleteFile(file);
            }
        }

        @Override
        public void run() {
            try {
                if (packageEntry != null) {
                    // An existing install folder for this appId and version means the package was
                    // installed before, so the task ends without touching the downloaded file.
                    String packageFolderPath = FileUtils.getInstalledPackagePath(packageEntry.appId, packageEntry.version);
                    if (!TextUtils.isEmpty(packageFolderPath)) {
                        File packageFolder = new File(packageFolderPath);
                        if (packageFolder.exists()) {
                            Logger.debug("离线包 appId " + packageEntry.appId + " 已经安装，无需再次安装。");
                            return;
                        }
                    }
                }
                String downloadedFilePath = FileUtils.getDownloadedFilePath(packageEntry.appId);
                File downloadedFile = new File(downloadedFilePath);
                if (!downloadedFile.exists()) {
                    Logger.warn("下载的离线包文件不存在了:<");
                    return;
                }

                // A patch download is checked against the patch's signature, a full download
                // against the package's; an empty signature discards the download.
                String downloadedFileSign = packageEntry.isPatch ? packageEntry.patchInfo.sign : packageEntry.sign;

                if (TextUtils.isEmpty(downloadedFileSign)) {
                    Logger.warn("未获取到下载文件的签名，于是放弃安装");
                    FileUtils.deleteFile(downloadedFilePath);
                    return;
                }

                // Looked up by name and cast, so the provider manager must hold a
                // PackageValidateProvider under this key.
                PackageValidateProvider validateProvider = (PackageValidateProvider) Bentley.getInstance().getProviderManager()
                        .getProvider("PackageValidateProvider");
                // 验证签名是否通过
                boolean valid = validateProvider.validateSign(downloadedFileSign, downloadedFile);

                if (!valid) {
                    Logger.warn("下载的离线包资源签名校验失败，文件可能被篡改");
                    FileUtils.deleteFile(downloadedFilePath);
                    return;
                }
                Logger.info("验证离线包签名无误 appId -> " + packageEntry.appId);
                // Patch path: the saved update file is the old input, the patch file path receives
                // the output, and the download is the diff; a non-zero native result removes only
                // the download.
                if (packageEntry.isPatch) {
                    Logger.info("开始安装Patch包 appId -> " + packageEntry.appId);
                    String oldFilePath = FileUtils.getUpdateFilePath(packageEntry.appId);
                    String newFilePath = FileUtils.getPatchFilePath(packageEntry.appId);
                    // patch operation
                    int result = PatchUtils.getInstance().patch(oldFilePath, newFilePath, downloadedFilePath);
                    if (result != 0) {
                        // patch失败，将下载的patch包删除就可以了
                        FileUtils.deleteFile(downloadedFilePath);
                        return;
                    }
                    // On copy failure the diff, the patched output and this version's temp path
                    // are removed, while the old update file stays in place.
                    boolean success = FileUtils.copyFile(newFilePath, FileUtils.getInstalledPackagePath(packageEntry.appId, packageEntry.version));
                    if (!success) {
                        // 拷贝回执目录的时候出现了失败
                        FileUtils.deleteFile(downloadedFilePath);

                        FileUtils.deleteFile(newFilePath);

                        FileUtils.deleteFile(FileUtils.getTempPackagePath(packageEntry.appId, packageEntry.version));
                        return;
                    }

                    // The old update file and the diff are deleted first, then the patched output
                    // is renamed onto the update file's path so the next patch starts from this
                    // version.
                    FileUtils.deleteFile(oldFilePath);

                    FileUtils.deleteFile(downloadedFilePath);
                    // 重命名为 old文件
                    File file = new File(newFilePath);
                    File newFile = new File(oldFilePath);
                    file.renameTo(newFile);


                } else {
                    Logger.info("开始安装全量包 appId -> " + packageEntry.appId);
                    // Full path: the download is copied straight to the install path; on failure
                    // it and the temp path are removed.
                    boolean success = FileUtils.copyFile(downloadedFilePath, FileUtils.getInstalledPackagePath(packageEntry.appId, packageEntry.version));
                    if (!success) {
                        // 拷贝回执目录的时候出现了失败
                        FileUtils.deleteFile(downloadedFilePath);
                        FileUtils.deleteFile(FileUtils.getTempPackagePath(packageEntry.appId, packageEntry.version));
                        return;
                    }
                    // 重命名为 old文件
                    String oldFilePath = FileUtils.getUpdateFilePath(packageEntry.appId);
                    File file = new File(downloadedFilePath);
                    File newFile = new File(oldFilePath);
                    file.renameTo(newFile);
                }

                // 移除无用的文件，只保留最新的离线包以及update文件即可
                removeUnnecessaryFiles(packageEntry);
                Logger.info("安装离线包完成！ appId -> " + packageEntry.appId);
                ResourceManager resourceManager = Bentley.getInstance().getResourceManager();
                // The cache is updated with the entry before being refreshed for its appId and
                // version.
                resourceManager.updateCache(packageEntry, false);
                resourceManager.refreshCache(packageEntry.appId, packageEntry.version);
                Logger.info("更新内存缓存完成！ appId -> " + packageEntry.appId);

            } catch (Throwable throwable) {
                // Any failure, including one from the native patch or the cache update, ends the
                // task here; details print only when logging is enabled.
                if (Logger.enabled) {
                    Logger.warn("安装离线包出现异常 appId -> " + packageEntry.appId);
                    throwable.printStackTrace();
                }
            }
        }

    }
}
