/*
 * Uninstalls offline packages in three steps: it deletes the package's unpacked directory, updates
 * the index through the ResourceManager, and then drops the package's in-memory mapping. The list
 * overload hands the work to a background task from ExecutorPool, which runs the single-entry
 * delete on each entry in list order.
 */
package com.jd.sdk.h5.offline.lib.impl;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.engine.ResourceManager;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.provider.UnInstallPackageProvider;
import com.jd.sdk.h5.offline.lib.util.ExecutorPool;
import com.jd.sdk.h5.offline.lib.util.FileUtils;
import com.jd.sdk.h5.offline.lib.util.Logger;

import java.io.File;
import java.util.List;

public class UnInstallPackageProviderImpl implements UnInstallPackageProvider {

    @Override
    public void delete(PackageEntry packageEntry) {
        try {
            Logger.info("开始删除下线资源包 appId " + packageEntry.appId);
            {
                Logger.info("第一步 卸载本地已安装应用 appId " + packageEntry.appId);
                String packageDir = FileUtils.getPackageDir(packageEntry.appId);
                final File unzipFolder = new File(packageDir);
                boolean flag = FileUtils.deleteDir(unzipFolder);

                // If the directory cannot be deleted, the method returns before touching the index
                // or the memory mapping, so a package whose files remain on disk stays registered.
                if (!flag) {
                    Logger.error("删除本地离线包目录失败！");
                    return;
                }
            }

            {
                ResourceManager resourceManager = Bentley.getInstance().getResourceManager();
                {
                    Logger.info("第二步 更新索引文件 appId " + packageEntry.appId);
                    // The index is updated only after the files are gone and before the in-memory
                    // mapping is dropped.
                    resourceManager.updateIndex(packageEntry, true);
                }
                {
                    Logger.info("第三步 删除内存中映射 appId " + packageEntry.appId);
                    resourceManager.unloadPackage(packageEntry.appId);
                }
                Logger.info("下线资源包完成！ appId " + packageEntry.appId);
            }

        } catch (Throwable e) {
            // Any Throwable is printed and swallowed, so the steps after the failing one do not
            // run.
            e.printStackTrace();
        }
    }

    @Override
    public void delete(List<PackageEntry> list) {
        // Returns at once, and deletion runs later on the executor thread, so callers cannot see
        // completion here.
        ExecutorPool.getExecutor().submit(new UnInstallPackageTask(list));
    }


    public class UnInstallPackageTask implements Runnable {

        List<PackageEntry> packageEntries;

        public UnInstallPackageTask(List<PackageEntry> packageEntries) {
            this.packageEntries = packageEntries;
        }


        @Override
        public void run() {
            // A null or empty list makes the task do nothing.
            if (packageEntries == null || packageEntries.isEmpty()) {
                return;
            }
            for (PackageEntry packageEntry : packageEntries) {
                delete(packageEntry);
            }
        }

    }
}
