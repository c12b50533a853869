/*
 * Installs the preset offline packages bundled in the app's assets when the stored install version
 * is missing or differs from the current app version code; otherwise it re-marks the packages in
 * the existing installed index as installed. Both paths run as tasks on the executor pool, and
 * both send message 11 to the task executor from a finally block, so that message goes out even
 * after an early return or an exception. The preset path reads and parses offline_main.json from
 * assets and copies it to a temp file. Then, for each package, it copies the zip to the workspace,
 * unzips it into a version directory, deletes stale version directories and marks the package
 * installed.
 */
package com.jd.sdk.h5.offline.lib.impl;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.engine.ResourceManager;
import com.jd.sdk.h5.offline.lib.internal.entity.MainIndexEntry;
import com.jd.sdk.h5.offline.lib.internal.entity.MainIndexParser;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.provider.PresetPackageLoadProvider;
import com.jd.sdk.h5.offline.lib.util.ExecutorPool;
import com.jd.sdk.h5.offline.lib.util.FileUtils;
import com.jd.sdk.h5.offline.lib.util.Logger;
import com.jd.sdk.h5.offline.lib.util.PreferenceUtils;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetPackageLoaderProviderImpl implements PresetPackageLoadProvider {

    private static final String TAG = "PresetPackageLoaderProviderImpl";

    /**
     * Application context taken in the constructor and used only to open asset files.
     */
    private Context mContext;

    /**
     * Preference key holding the app version code recorded at the end of the last preset install
     * run.
     */
    private static final String KEY_INSTALL_APP_VERSION = "install_app_version";

    /**
     * Bentley must already hold an application when this is constructed, because the context is
     * read from it here.
     */
    public PresetPackageLoaderProviderImpl() {
        mContext = Bentley.getInstance().getApplication().getApplicationContext();
    }

    @Override
    public void loadPresetPackage() {
        // Decides which task to run; the choice is made on the calling thread, but the task itself
        // runs on the pool.
        if (shouldReInstall()) {
            ExecutorPool.getExecutor().submit(new LoadPresetPackageTask());
        } else {
            ExecutorPool.getExecutor().submit(new LoadInstalledPackageTask());
        }
    }

    /**
     * True when the key was never written or the stored code differs from the current one. For
     * example, stored 120 and current 121 gives true, so the assets are installed again.
     */
    public boolean shouldReInstall() {
        return !PreferenceUtils.contains(KEY_INSTALL_APP_VERSION) || PreferenceUtils.getInt(KEY_INSTALL_APP_VERSION, 0) != BaseInfo.getAppVersionCode();
    }

    public class LoadInstalledPackageTask implements Runnable {

        @Override
        public void run() {
            try {
                // A null index ends the task early, but the finally block still sends message 11.
                MainIndexEntry index = Bentley.getInstance().getResourceManager().getIndex();
                if (index == null) {
                    Logger.warn(TAG, "加载已安装主索引文件出错.");
                    return;
                }
                List<PackageEntry> packages = index.packages;
                if (packages != null && packages.size() > 0) {
                    for (PackageEntry pack : index.packages) {
                        // Only packages with status 1 are marked installed; the others are
                        // skipped, not removed.
                        if (pack.status == 1) {
                            // 有效的离线包标记为已安装
                            Bentley.getInstance().getResourceManager().setPackageInstalled(pack.appId, pack.version);
                        }
                    }
                }
            } finally {
                Bentley.getInstance().getTaskExecutor().sendMessage(11, null);
            }
        }
    }

    public class LoadPresetPackageTask implements Runnable {

        @Override
        public void run() {
            // Each new app version reinstalls from assets. Clearing the last-update timestamp
            // makes RequestUpdateProviderImpl.execute take its no-timestamp branch and schedule
            // from the index's update policy.
            try {
                // 新版本安装，都需要重新读取asset目录下zip包安装到沙盒
                FileUtils.ensureDir(FileUtils.getRootDir());
                PreferenceUtils.remove(RequestUpdateProviderImpl.KEY_LAST_UPDATE_TIMESTAMP);

                // 读出主索引文件， 判断索引文件是否有离线包， 然后一一进行安装
                String indexDataStr = FileUtils.readAssetString(mContext, "offline_main.json");
                // A null or empty asset string means there is nothing to install, so only the
                // warning is logged.
                if (!TextUtils.isEmpty(indexDataStr)) {

                    MainIndexEntry indexEntry = null;
                    try {
                        // Parse failures are only printed; indexEntry then stays null and the task
                        // returns. The finally block still records the version, so these assets
                        // are not retried until the app version changes.
                        indexEntry = MainIndexParser.parse(indexDataStr);
                        Logger.debug(TAG, "MainIndexEntry : " + indexEntry);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (indexEntry == null) {
                        Logger.warn(TAG, "主索引文件格式有误,json反序列化失败.");
                        return;
                    } else {

                        // 复制主索引文件
                        String tmpFilePath = FileUtils.getTempFilePath();
                        // The asset is opened a second time and copied raw to a temp path; the
                        // parsed entry is not saved here.
                        InputStream indexIns = FileUtils.openAssetStream(mContext, "offline_main.json");
                        try {
                            FileUtils.copyStreamToFile(indexIns, tmpFilePath);
                        } finally {
                            FileUtils.closeQuietly(indexIns);
                        }

                        // 一一安装主索引文件中的离线包
                        if (indexEntry.packages != null && indexEntry.packages.size() > 0) {
                            // Each package is installed in its own try block, so an exception in
                            // one package does not stop the ones after it.
                            for (PackageEntry pack : indexEntry.packages) {
                                try {
                                    installPackage(pack, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                } else {
                    Logger.warn(TAG, "应用没有待安装的预装包或者读取Assets路径下主索引文件失败！");
                }
            } finally {
                // Written whether or not anything was installed, so the next launch with the same
                // app version takes the installed-package path.
                PreferenceUtils.putInt(KEY_INSTALL_APP_VERSION, BaseInfo.getAppVersionCode());
                Bentley.getInstance().getTaskExecutor().sendMessage(11, null);
            }
        }

        /**
         * 安装预置包，并清理过期的文件
         */
        private void installPackage(PackageEntry pack, boolean isAssets) {
            // A package is marked installed only when copy and unzip both succeed; isAssets is
            // used only in the log line.
            if (realInstall(pack)) {
                Logger.debug("installPackage", "version" + pack.version + "| isAssets " + isAssets);
                Bentley.getInstance().getResourceManager().setPackageInstalled(pack.appId, pack.version);
            }
        }

        /**
         * The previous version is read before anything changes so that cleanup keeps it. The asset
         * name is built as appId_version.zip, for example appId shop and version 3 give
         * shop_3.zip, while the warnings quote pack.fileName.
         */
        private boolean realInstall(PackageEntry pack) {

            // 记录安装前的版本号
            String oldVersion = getLastVersion(pack.appId);

            // 移动到工作区
            InputStream ins = FileUtils.openAssetStream(mContext, pack.appId + "_" + pack.version + ".zip");
            if (ins == null) {
                Logger.warn(TAG, "根据索引文件未找到离线zip包， 期望文件为：" + pack.fileName);
                return false;
            }

            String workspacePath = FileUtils.getWorkspaceDir(pack.appId);
            // The input stream is closed on both the failure path and the success path before
            // unzipping starts.
            boolean copied = FileUtils.copyStreamToFile(ins, workspacePath);
            if (!copied) {
                Logger.warn(TAG, "拷贝" + pack.fileName + "到" + workspacePath + "失败！");
                FileUtils.closeQuietly(ins);
                return false;
            }
            FileUtils.closeQuietly(ins);

            // 解压
            boolean unzipSuccess = install2WorkSpace(pack, FileUtils.getWorkspaceDir(pack.appId));

            // Old versions are removed only after a successful unzip, so a failed unzip leaves the
            // earlier files in place.
            if (unzipSuccess) {
                // 删除旧版本文件
                cleanOldFileIfNeed(pack.appId, pack.version, oldVersion);
            }

            return unzipSuccess;
        }

        /**
         * 清理旧版本的离线包文件
         */
        private void cleanOldFileIfNeed(final String packageId, final String newVersion, final String oldVersion) {
            // Keeps the new version, the previous version and update.zip, and deletes every other
            // entry. For example, with entries 1, 2, 3 and update.zip, new version 3 and old
            // version 2, only 1 is deleted. When oldVersion is an empty string, only the new
            // version and update.zip are kept.
            File pkgDir = new File(FileUtils.getPackageDir(packageId));
            if (pkgDir.exists() && pkgDir.isDirectory()) {
                File[] versionDirs = pkgDir.listFiles();
                // listFiles returns null on an I/O error, which is treated the same as an empty
                // directory.
                if (versionDirs == null || versionDirs.length == 0) {
                    return;
                }
                // 筛选出要删除的文件
                List<File> files = new ArrayList<File>();
                // Entries are collected first and deleted afterwards rather than during the scan.
                for (File f : versionDirs) {
                    if (!TextUtils.equals(newVersion, f.getName())
                            && !TextUtils.equals(oldVersion, f.getName())
                            && !TextUtils.equals("update.zip", f.getName())) {
                        files.add(f);
                    }
                }
                // 删除需要删除的文件
                for (File f : files) {
                    FileUtils.deleteFile(f);
                }
            }
        }

        /**
         * 获取上一个版本的版本号
         */
        private String getLastVersion(final String packageId) {
            // Looks up the package by building a probe entry with only appId set. indexOf finds a
            // match only if PackageEntry equality accepts this probe. The method returns an empty
            // string when there is no index or no match.
            ResourceManager rm = Bentley.getInstance().getResourceManager();
            MainIndexEntry mainIndex = rm.getIndex();
            if (null != mainIndex) {
                List<PackageEntry> packList = mainIndex.packages;

                PackageEntry item = new PackageEntry();
                item.appId = packageId;

                int idx = packList.indexOf(item);
                if (idx >= 0) {
                    PackageEntry pack = packList.get(idx);
                    return pack.version;
                }
            }
            return "";
        }

        /**
         * 从压缩包安装到工作区
         */
        private boolean install2WorkSpace(PackageEntry pack, String downloadPath) {
            // 开始解压到版本目录

            String packageVersionPath = FileUtils.getPackageVersionDir(pack.appId, pack.version);
            // Any exception from unzipping is swallowed and counts as a failure, because unZipOk
            // stays false.
            boolean unZipOk = false;
            try {
                unZipOk = FileUtils.unzipFolder(downloadPath, packageVersionPath);
            } catch (Exception e) {

            }
            if (!unZipOk) {
                Logger.error("[" + pack.appId + "] : unZipFolder error ");
                return false;
            } else {
                return true;
            }
        }

    }


}
