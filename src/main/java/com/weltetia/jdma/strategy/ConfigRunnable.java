/*
 * Base task that performs one GET of a config URL and reports through two abstract callbacks that
 * subclasses implement. run returns without either callback when the url, site id or context is
 * missing. Otherwise it sends the stored modify time as an if-modified-since header. A success
 * goes to configSuccess with the response modify time and body. A failure goes to configFail,
 * except status 304, which calls neither.
 */
package com.weltetia.jdma.strategy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltetia.jdma.callback.HttpCallback;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.PreferenceHelper;
import com.weltetia.jdma.records.BaseRecord;
import com.weltetia.jdma.http.JDMAHttpClient;
import com.weltetia.jdma.request.HttpConfig;
import com.weltetia.jdma.request.RequestInfo;

import java.util.HashMap;

@Keep
public abstract class ConfigRunnable implements Runnable {


    private String url;
    private String siteId;
    private String version;
    private String appVersion;

    private Context mContext;


    public ConfigRunnable(Context context, String eidConfigUrl, String siteId, String version, String appVersion) {
        this.mContext = context;
        this.url = eidConfigUrl;
        this.siteId = siteId;
        this.version = version;
        this.appVersion = appVersion;
    }

    /**
     * Called for a non-null error whose code is not 304.
     */
    public abstract void configFail();

    public abstract void configSuccess(String modifyTime, String json);

    @Override
    public void run() {
        try {
            // These early returns call neither callback, so a subclass's fallback does not run.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(siteId)) {
                return;
            }
            if (mContext == null) {
                return;
            }
            JDMAHttpClient mHttpClient = new JDMAHttpClient();
            StringBuilder requestParams = new StringBuilder();
            if (LogUtil.isDebug()) LogUtil.w("---配置请求url=" + url + ",body=" + requestParams.toString());
            HttpConfig httpConfig = new HttpConfig();
            httpConfig.setHost(url);
            httpConfig.setUserAgent("GET");
            // Reads the key ConfigBean writes after a parsed download, so a repeat request asks
            // only for newer content.
            String modifyTime = PreferenceHelper.getInstance(mContext).getString(ConfigBean.MODIFY_TIME, "");
            HashMap<String, String> header = new HashMap<>();
            if (!TextUtils.isEmpty(modifyTime)) {
                // The header is left out when no time is stored, as on a first run.
                header.put("if-modified-since", modifyTime);
            }
            httpConfig.setHeaders(header);

            mHttpClient.execute(httpConfig, new HttpCallback() {
                @Override
                public void onSuccess(RequestInfo success) {
                    configSuccess(success.getModifyTime(), success.getBody());
                }

                @Override
                public void onFailure(BaseRecord error) {
                    // A 304 means nothing is newer than the sent time: no callback runs and the
                    // stored config stays. A null error also calls neither callback.
                    if (error != null && error.getCode() != 304) {
                        configFail();
                    }
                }
            });
        } catch (Throwable e) {
            // Any throwable while building or sending ends the task with a stack trace and no
            // callback.
            e.printStackTrace();
        }
    }
}
