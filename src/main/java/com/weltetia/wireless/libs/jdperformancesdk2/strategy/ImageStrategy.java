/*
 * Turns the remote parameter string for typeId 25, chId 5 into an ImageStrategyConfig and caches
 * both the result and the string it came from. Parsing reruns only when the string changes, is
 * non-empty, and the strategy is enabled. Otherwise, or on any parse error, the previous config
 * stays. When none exists yet, a default config is built.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.context.ImageStrategyConfig;

import org.json.JSONObject;

public class ImageStrategy extends StrategyBase {
    private ImageStrategyConfig config;
    private String lastConfig;

    public ImageStrategy(Context context) {
        super(context, "25", "5");
    }

    public ImageStrategyConfig getConfig() {
        String config = getParam();
        // lastConfig stays null until a parse succeeds, so until then every call tries again.
        if (null == lastConfig || !TextUtils.equals(lastConfig, config)) {
            if (!TextUtils.isEmpty(config) && isEnabled()) {
                try {
                    JSONObject jsonObject = new JSONObject(config);
                    // Only the exact string "1" turns the flag on; a missing key defaults to "0".
                    String al_wl = jsonObject.optString("al_wl", "0");
                    String blackList = jsonObject.optString("blackList", "");
                    String[] blackListStrategy = new String[0];
                    if (!TextUtils.isEmpty(blackList)) {
                        // The pipe is escaped because split takes a regex. "a|b" gives two
                        // entries, and trailing empty segments are dropped.
                        blackListStrategy = blackList.split("\\|");
                    }
                    String hosts = jsonObject.optString("hosts", "");
                    String[] hostsStrategy = new String[0];
                    if (!TextUtils.isEmpty(hosts)) {
                        hostsStrategy = hosts.split("\\|");
                    }
                    this.config = new ImageStrategyConfig.Builder()
                            .setAlWl(TextUtils.equals(al_wl, "1"))
                            .setBlackList(blackListStrategy)
                            .setHosts(hostsStrategy)
                            .build();
                    // Updated only after a successful build, so a failed parse is retried on the
                    // next call.
                    lastConfig = config;
                    if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                        Log.d("SentryImageStrategy", "解析结果" + this.config.toString());
                } catch (Throwable throwable) {
                    if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                        Log.d("SentryImageStrategy", throwable.getMessage());
                        throwable.printStackTrace();
                    }
                }
            }
        }

        if (this.config == null) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("SentryImageStrategy", "SentryNetworkStrategy 解析错误为null");
            // Cached, so later calls return this default until a changed string parses
            // successfully.
            this.config = ImageStrategyConfig.Builder.defaultBuilder().build();
        }
        return this.config;
    }
}
