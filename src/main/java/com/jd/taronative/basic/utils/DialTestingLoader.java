/*
 * Runs a throttled batch download of templates described by a string map. startDialTesting reads
 * the timeouts, strategy and cache flag from the map, then checks a last-run timestamp kept in
 * shared preferences. It parses the template list with parseTemplates and hands a LoadConfig to
 * the batch downloader, whose results reach the optional callback through notifyResult. The
 * timestamp is written only when a download is actually started, so a skipped or invalid request
 * does not delay the next attempt.
 */
package com.jd.taronative.basic.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;
import com.jd.taronative.basic.sourcemanager.TNTemplateBatchDownloader;
import com.jd.taronative.utils.TNLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import loadconfig.LoadConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialTestingLoader {

    /**
     * Preferences file and key holding the epoch-millisecond time of the last started download; a
     * stored 0 (or no entry) means no run has been recorded.
     */
    private static final String PREFS_NAME = "tn_dial_testing";
    private static final String LAST_TIME_KEY = "last_time";
    /**
     * Default minimum interval between runs: 24 × 3600 × 1000 = 86,400,000 ms, one day.
     */
    private static final long DEFAULT_DELAY_TIME = 24 * 3600 * 1000L;


    /**
     * Logs the sizes of both result lists, then forwards them unchanged; with a null callback the
     * results are only logged.
     */
    private static void notifyResult(TNTemplateBatchDownloader.IFetchCallback callback,List successInfos,List errorInfos) {
        TNLogger.trace("TNDialTesting","successInfos:"+successInfos.size()+" errorInfos:"+errorInfos.size());
        if (callback != null) {
            callback.onResult(successInfos,errorInfos);
        }
    }

    /**
     * Returns null when "templates" is absent or empty, is not valid JSON, or is an empty array.
     * Entries that are not JSON objects are skipped.
     */
    private static List<TNLoadInfo> parseTemplates(@NonNull Map<String,String> pullInfo) {
        String templates =  pullInfo.get("templates");
        if (TextUtils.isEmpty(templates)) {
            return null;
        }
        try {

            JSONArray jsonArray = new JSONArray(templates);
            if (!BasicUtils.isJsonArrayNotEmpty(jsonArray)) {
                return null;
            }
            List<TNLoadInfo> templateList  = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object == null) {
                    continue;
                }

                // optString yields an empty string for a missing key, so an entry without an ID or
                // URL is still added with empty fields.
                String templateId = object.optString("templateID");
                String fileUrl = object.optString("fileURL");
                String md5 = object.optString("MD5");
                String module = object.optString("module");
                boolean supportLowerVersion = object.optBoolean("supportLowerVersion",false);
                TNLoadInfo templateInfo = TNLoadInfo.Companion.create();
                templateInfo
                        .templateId(templateId)
                        .fileUrl(fileUrl)
                        .fileMd5(md5)
                        .module(module)
                        .supportLowerVersion(supportLowerVersion);

                templateList.add(templateInfo);
            }

            return templateList;
        } catch (Exception e) {

        }

        return null;
    }


    public static void startDialTesting(@NonNull Map<String, String> pullInfo, @Nullable TNTemplateBatchDownloader.IFetchCallback callback) {

        if (!BasicUtils.isMapNotEmpty(pullInfo)) {
            return;
        }

        SharedPreferences sharedPreferences = BasicUtils.getSharedPreferences2(PREFS_NAME);
        if (sharedPreferences == null) {
            return;
        }
        // delayTime falls back to one day when the key is absent or not a whole number. The CDN
        // and SOA timeouts below follow the same pattern but fall back to -1.
        long delayTime = DEFAULT_DELAY_TIME;
        String delayTimeStr =  pullInfo.get("delayTime");
        if (!TextUtils.isEmpty(delayTimeStr)) {
            try {
                delayTime = Long.parseLong(delayTimeStr);
            } catch (Exception ignore) {

            }
        }

        //cdn下载超时时间
        long cdnTimeout = -1;
        String cdnTimeoutStr = pullInfo.get("cdnTimeout");
        if (!TextUtils.isEmpty(cdnTimeoutStr)) {
            try {
                cdnTimeout = Long.parseLong(cdnTimeoutStr);
            } catch (Exception ignore) {

            }
        }

        //SOA下载超时时间
        long soaTimeout = -1;
        String soaTimeoutStr = pullInfo.get("soaTimeout");
        if (!TextUtils.isEmpty(soaTimeoutStr)) {
            try {
                soaTimeout = Long.parseLong(soaTimeoutStr);
            } catch (Exception ignore) {

            }
        }

        String strategy =  pullInfo.get("strategy");
        if (TextUtils.isEmpty(strategy)) {
            strategy = "mix";
        }

        // parseBoolean is true only for "true" in any letter case; a missing key gives false.
        boolean useCache = Boolean.parseBoolean(pullInfo.get("useCache"));

        long lastTime = sharedPreferences.getLong(LAST_TIME_KEY,0);
        // Throttle check, e.g. with the default delay a run 10 hours ago (36,000,000 ms ≤
        // 86,400,000) is skipped, while one 25 hours ago proceeds.
        if (lastTime != 0 && (System.currentTimeMillis()-lastTime) <= delayTime) {
            //时间间隔未超过delayTime，不执行任何操作
            return;
        }

        List<TNLoadInfo> templateList = parseTemplates(pullInfo);

        String timeoutStr =  pullInfo.get("timeout");
        long timeout = -1;
        if (!TextUtils.isEmpty(timeoutStr)) {
            try {
                timeout = Long.parseLong(timeoutStr);
            } catch (Exception ignore) {

            }
        }


        // A download starts only with at least one template and a positive timeout; otherwise
        // nothing happens and the stored timestamp is left as it was.
        if (BasicUtils.isCollectionNotEmpty(templateList) && timeout > 0) {
            LoadConfig config = new LoadConfig();
            config.templates = templateList;
            config.timeout = timeout;
            config.useCache = useCache;
            config.strategy = strategy;
            config.cdnTimeout = cdnTimeout;
            config.soaTimeout = soaTimeout;
            TNTemplateBatchDownloader.INSTANCE.downloadTemplates(config,(successInfos, errorInfos)-> notifyResult(callback,successInfos,errorInfos));
            // The timestamp is stored right after downloadTemplates is called, whatever result is
            // later reported to the callback.
            sharedPreferences.edit().putLong(LAST_TIME_KEY,System.currentTimeMillis()).apply();
        }
    }
}
