/*
 * Sends statistics reports for offline packages. reportMta builds a parameter map from a package
 * entry and a start flag, looks up the provider registered as RequestReportProvider and calls its
 * execute. execute unpacks that map into a ReportTask and submits it to the executor pool. The
 * task merges config and device fields with the package fields, sends an h5StatisticReport request
 * and forwards the result to the listener.
 */
package com.jd.sdk.h5.offline.lib.impl;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.BentleyConfig;
import com.jd.sdk.h5.offline.lib.engine.network.NetworkRequest;
import com.jd.sdk.h5.offline.lib.engine.network.ResponseCallback;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.provider.RequestReportProvider;
import com.jd.sdk.h5.offline.lib.util.ExecutorPool;
import com.jd.sdk.h5.offline.lib.util.Logger;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.HashMap;

public class RequestReportProviderImpl implements RequestReportProvider {

    @Override
    public void execute(HashMap<String, Object> params, ResponseListener listener) {
        // All four keys must be present. appId and version are converted with toString, and
        // reportType and publishType are cast to Integer and unboxed. So a missing value or a
        // wrong type throws on the caller's thread, before anything is submitted.
        Object packageInfo = params.get("appId");
        Object packageVersion = params.get("version");
        Object packagePublishType = params.get("publishType");
        Object packageReportType = params.get("reportType");
        // reportType comes before publishType here, matching the constructor's parameter order.
        ReportTask task = new ReportTask(packageInfo.toString(), packageVersion.toString(),
                (Integer) packageReportType, (Integer) packagePublishType, listener);
        ExecutorPool.getExecutor().submit(task);
    }

    public static void reportMta(PackageEntry pack, boolean isStart) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", pack.appId);
        params.put("version", pack.version);
        params.put("publishType", pack.publishType);
        // reportType is 1 for a start report and 2 otherwise.
        params.put("reportType", isStart ? 1 : 2);

        // The provider is looked up by name and cast, so it goes through whatever implementation
        // is registered under that name.
        RequestReportProvider reportProvider = (RequestReportProvider) Bentley.getInstance().getProviderManager().getProvider("RequestReportProvider");
        // The listener only logs, and only when logging is enabled; the outcome is not acted on.
        reportProvider.execute(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (Logger.enabled) {
                    Logger.debug("统计数据上报结果：" + response);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (Logger.enabled) {
                    Logger.error("统计数据上报结果异常：" + errorMessage);
                }
            }
        });
    }

    /**
     * Holds one report's package fields and listener; each task builds and sends a single request.
     */
    public static class ReportTask implements Runnable {
        public String appId;
        public String version;
        public int reportType;
        public int publishType;
        public ResponseListener listener;

        public ReportTask(String appId, String version, int reportType, int publishType, ResponseListener listener) {
            this.appId = appId;
            this.version = version;
            this.reportType = reportType;
            this.publishType = publishType;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Any throwable while building or sending the request is only printed, and the
            // listener is not told.
            try {
                HashMap<String, Object> params = new HashMap<>();
                BentleyConfig config = Bentley.getInstance().getBentleyConfig();
                params.put("app_key", config.getAppId());
                params.put("uuid", config.getUuid());
                params.put("pin", config.getAccountId());
                params.put("client_version_name", BaseInfo.getAppVersionName());
                params.put("client_version_code", BaseInfo.getAppVersionCode());
                // client_type is always sent as 1.
                params.put("client_type", 1);
                params.put("os_version", BaseInfo.getAndroidVersion());
                params.put("d_brand", BaseInfo.getDeviceBrand());
                params.put("d_model", BaseInfo.getDeviceModel());
                params.put("network_type", BaseInfo.getNetworkType());

                // Package-specific fields are added after the common device and config fields
                // shared with the update request.
                params.put("h5_app_id", appId);
                params.put("package_version", version);
                params.put("publish_type", publishType);
                params.put("report_type", reportType);

                HashMap<String, String> headers = new HashMap<>();
                // Sent with an empty header map; both callbacks forward to the listener only when
                // it is not null.
                NetworkRequest request = new NetworkRequest("h5StatisticReport", headers, params, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                });
                request.execute();
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }
}
