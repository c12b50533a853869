/*
 * Polls the server for offline package updates and turns each response into download and delete
 * work. execute picks a start delay and a period from the stored last-update timestamp and the
 * index's update policy. It then schedules RequestUpdateTask at a fixed rate, or submits it once
 * when that data is missing. The task posts an h5BusinessLatest request carrying device info and
 * the installed package versions, and sends the result or the error as message 12. onResponse
 * hands a response to HandleResponseTask, which saves the new index, compares its packages with
 * the local list and sends the removals as message 4 and the downloads as message 2.
 */
package com.jd.sdk.h5.offline.lib.impl;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.BentleyConfig;
import com.jd.sdk.h5.offline.lib.engine.ResourceManager;
import com.jd.sdk.h5.offline.lib.engine.network.NetworkRequest;
import com.jd.sdk.h5.offline.lib.engine.network.ResponseCallback;
import com.jd.sdk.h5.offline.lib.internal.entity.MainIndexEntry;
import com.jd.sdk.h5.offline.lib.internal.entity.MainIndexParser;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.provider.RequestUpdateProvider;
import com.jd.sdk.h5.offline.lib.util.ExecutorPool;
import com.jd.sdk.h5.offline.lib.util.Logger;
import com.jd.sdk.h5.offline.lib.util.PreferenceUtils;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 执行更新检测任务
 */
public class RequestUpdateProviderImpl implements RequestUpdateProvider {

    /**
     * Stores the millisecond time of the last successful poll; the preset loader removes it
     * whenever it reinstalls.
     */
    public final static String KEY_LAST_UPDATE_TIMESTAMP = "key_last_update_timestamp";

    @Override
    public void execute() {
        // Start delay in seconds, used when this is a first run or when a poll is already due.
        int defaultDelay = 5;

        MainIndexEntry index = Bentley.getInstance().getResourceManager().getIndex();
        // 是否保存着最后一次更新时间
        boolean exist = PreferenceUtils.contains(KEY_LAST_UPDATE_TIMESTAMP);

        // No stored timestamp, as on a fresh install or right after a preset reinstall.
        if (!exist) {
            if (index != null) {
                long prime = index.updatePolicy != null ? index.updatePolicy.primaryPeriod : -1L;
                long bak = index.updatePolicy != null ? index.updatePolicy.fallbackPeriod : -1L;
                // The period is the larger of the two policy periods, in seconds. For example,
                // primary 3600 and fallback 7200 give 7200. Without a policy both are -1, so the
                // code falls through to the one-shot request.
                long period = prime > bak ? prime : bak;
                if (period > 0) {
                    if (Logger.enabled) {
                        Logger.debug("首次安装预装包成功，" + defaultDelay + "秒后开始定时拉取更新 周期为 : " + period + " 秒");
                    }
                    // Returning here skips the one-shot submit at the end.
                    ExecutorPool.getScheduledExecutor().scheduleAtFixedRate(new RequestUpdateTask(), defaultDelay, period, TimeUnit.SECONDS);
                    return;
                }
            }
        } else {
            // A default of -1, or any stored value that is not positive, falls through to the
            // one-shot request.
            long updateTime = PreferenceUtils.getLong(KEY_LAST_UPDATE_TIMESTAMP, -1);
            if (index != null && updateTime > 0) {
                long prime = index.updatePolicy != null ? index.updatePolicy.primaryPeriod : -1L;
                long bak = index.updatePolicy != null ? index.updatePolicy.fallbackPeriod : -1L;
                long period = prime > bak ? prime : bak;
                // Elapsed seconds since the last success, truncated. For example, 2500 ms gives 2.
                long interval = (long) (((System.currentTimeMillis() - updateTime) / 1000.0));
                if (period > 0) {
                    // A poll that is overdue starts after the default delay. Otherwise the first
                    // run waits out the rest of the period: with a period of 7200 and an interval
                    // of 1800, the first poll comes after 5400 seconds.
                    if (interval >= period) {
                        if (Logger.enabled) {
                            Logger.debug("非首次安装，" + defaultDelay + "秒后拉取更新策略 周期为 : " + period + " 秒");
                        }
                        ExecutorPool.getScheduledExecutor().scheduleAtFixedRate(new RequestUpdateTask(), defaultDelay, period, TimeUnit.SECONDS);
                    } else {
                        long nextDelay = period - interval;
                        if (Logger.enabled) {
                            Logger.debug(String.format("非首次安装，%d秒后拉取更新策略 周期为 : %d秒", nextDelay, period));
                        }
                        ExecutorPool.getScheduledExecutor().scheduleAtFixedRate(new RequestUpdateTask(), nextDelay, period, TimeUnit.SECONDS);
                    }
                    return;
                }
            }
        }

        // Reached when there is no index, the period is not positive or the stored time is not
        // positive. The request then runs once and is not repeated by this method.
        if (Logger.enabled) {
            Logger.debug("未发现本地存在定时拉取参数，直接开始拉取策略");
        }
        // 上述参数缺失，立即开始拉取策略
        ExecutorPool.getScheduledExecutor().submit(new RequestUpdateTask());
    }

    @Override
    public void onResponse(String message) {
        // Parsing and comparison run on the general executor rather than on the caller's thread.
        ExecutorPool.getExecutor().submit(new HandleResponseTask(message));
    }

    /**
     * 拉取线上更新包策略任务
     */
    private class RequestUpdateTask implements Runnable {

        public RequestUpdateTask() {

        }

        @Override
        public void run() {
            // Any throwable, including a JSONException from building business_info, is only
            // printed, and no message is sent for that run.
            try {
                HashMap<String, Object> params = new HashMap<>();
                BentleyConfig config = Bentley.getInstance().getBentleyConfig();
                params.put("app_key", config.getAppId());
                params.put("uuid", config.getUuid());
                params.put("pin", config.getAccountId());
                params.put("client_version_name", BaseInfo.getAppVersionName());
                params.put("client_version_code", BaseInfo.getAppVersionCode());
                params.put("client_type", 1);
                params.put("os_version", BaseInfo.getAndroidVersion());
                params.put("d_brand", BaseInfo.getDeviceBrand());
                params.put("d_model", BaseInfo.getDeviceModel());
                params.put("network_type", BaseInfo.getNetworkType());

                MainIndexEntry index = Bentley.getInstance().getResourceManager().getIndex();
                // business_info is added only when an index with a package list exists; each item
                // carries the appId and the installed version.
                if (index != null && index.packages != null) {

                    JSONArray array = new JSONArray();
                    for (PackageEntry pack : index.packages) {
                        JSONObject object = new JSONObject();
                        object.put("h5_app_id", pack.appId);
                        object.put("package_version", pack.version);
                        array.put(object);
                    }

                    params.put("business_info", array);

                }

                if (Logger.enabled) {
                    Logger.debug("请求线上更新参数:" + params);
                }

                HashMap<String, String> headers = new HashMap<>();
                NetworkRequest request = new NetworkRequest("h5BusinessLatest", headers, params, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The timestamp is updated only on success, so the next execute measures
                        // from the last successful poll.
                        PreferenceUtils.putLong(KEY_LAST_UPDATE_TIMESTAMP, System.currentTimeMillis());
                        Bentley.getInstance().getTaskExecutor().sendMessage(12, response);
                    }

                    @Override
                    public void onError(String error) {
                        // Errors are sent under the same message 12, wrapped in an Exception
                        // instead of a response string.
                        Bentley.getInstance().getTaskExecutor().sendMessage(12, new Exception(error));
                    }
                });
                request.execute();
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * 开始处理请求结果任务
     */
    private class HandleResponseTask implements Runnable {
        /**
         * 请求到的服务器端响应
         */
        String response;

        public HandleResponseTask(String response) {
            this.response = response;
        }

        @Override
        public void run() {
            try {
                if (Logger.enabled) {
                    Logger.debug("启动更新结果请求任务...");
                }
                // A null entry or a null package list is logged as a parse error, and an empty
                // list as already up to date. Both cases stop before the index is touched.
                MainIndexEntry entry = MainIndexParser.parse(response);
                if (entry == null || entry.packages == null || entry.packages.isEmpty()) {
                    if (Logger.enabled) {
                        // 若无下发更新包信息，则 packages 为 null 或者为空
                        if (entry == null || entry.packages == null) {
                            Logger.error("解析服务端数据有误，更新中断");
                        } else if (entry.packages.isEmpty()) {
                            Logger.info("本地安装的离线包为最新版本，无需更新");
                        }
                    }
                    return;
                }

                ResourceManager rm = Bentley.getInstance().getResourceManager();
                // 更新主索引文件
                MainIndexEntry old = rm.getIndex();
                // When an old index exists, the saved index takes the new entry's other fields but
                // keeps the old local package list.
                if (old == null) {
                    rm.saveIndex(entry);
                } else {
                    MainIndexEntry newEntry = entry.copy();
                    newEntry.packages = old.packages;
                    rm.saveIndex(newEntry);
                }

                List<PackageEntry> downloadPkgList = new ArrayList<>();             // 需要下载的离线包
                List<PackageEntry> deletePkgList = new ArrayList<>();               // 可供删除的离线包

                // 在线检查更新已申请下线的离线包需要删除
                for (PackageEntry pack : entry.packages) {
                    // Status 1 packages become download candidates, and every other package
                    // becomes a deletion candidate.
                    if (pack.status == 1) {
                        // 该离线包有效
                        downloadPkgList.add(pack);
                    } else {
                        deletePkgList.add(pack);
                    }
                }

                // 筛选出已下线的离线包，用来交给taskExecutor执行删除
                List<PackageEntry> localPkgList = (old != null) ? old.packages : null;
                // A deletion candidate is kept only if the local list contains it, as judged by
                // PackageEntry equality.
                if (!deletePkgList.isEmpty()) {
                    Iterator<PackageEntry> deleteIT = deletePkgList.iterator();
                    while (deleteIT.hasNext()) {
                        PackageEntry entryItem = deleteIT.next();
                        if (localPkgList == null || localPkgList.isEmpty() || !localPkgList.contains(entryItem)) {
                            // 本地库中并没有缓存列表中的包信息，不需要删除
                            deleteIT.remove();
                        }
                    }
                }

                // 交给taskExecutor删除已下线的离线包
                if (!deletePkgList.isEmpty()) {
                    // Only packages that are both taken offline and present locally are sent for
                    // deletion.
                    Bentley.getInstance().getTaskExecutor().sendMessage(4, deletePkgList);
                }

                if (!downloadPkgList.isEmpty()) {
                    Iterator<PackageEntry> downloadIT = downloadPkgList.iterator();
                    while (downloadIT.hasNext()) {
                        PackageEntry next = downloadIT.next();
                        if (localPkgList != null && !localPkgList.isEmpty() && localPkgList.contains(next)) {
                            // A candidate is dropped when the local version number is not lower
                            // than the remote one. For example, local 5 and remote 5 drop it,
                            // while local 4 and remote 5 keep it. A package missing from the local
                            // list is always kept.
                            if (localPkgList.get(localPkgList.indexOf(next)).getVersionNumber() >= next.getVersionNumber()) {
                                // 本地安装的版本不低于需要下载的包的版本
                                downloadIT.remove();
                            }
                        }
                    }
                }

                if (!downloadPkgList.isEmpty()) {
                    // Remaining packages are sent under message 2 for download.
                    Bentley.getInstance().getTaskExecutor().sendMessage(2, downloadPkgList);
                } else {
                    Logger.debug("经过分析无需下载的离线包");
                }
            } catch (Throwable t) {
                // Any failure while parsing or comparing is only printed; the index may already
                // have been saved by then.
                t.printStackTrace();
            }
        }
    }
}
