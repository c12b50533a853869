/*
 * Parses the remote parameter string for typeId 25, chId 2 into a NetworkStrategyConfig. The
 * config holds the al_wl flag, a blacklist and an API whitelist, each list split on pipes. The
 * last successfully parsed string is kept, so an unchanged string skips reparsing. A disabled
 * strategy, an empty string or an exception leaves the current config in place, and a default is
 * built when there is none.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.context.NetworkStrategyConfig;

import org.json.JSONObject;

public class NetworkStrategy extends StrategyBase {

    private NetworkStrategyConfig config;
    private String lastConfig;

    public NetworkStrategy(Context context) {
        super(context, "25", "2");
        this.context = context;
    }

    public NetworkStrategyConfig getConfig() {
        String config = getParam();
        // Without the null check, a first call with a null parameter would match the null
        // lastConfig. The check forces an attempt until some parse succeeds.
        if (null == lastConfig || !TextUtils.equals(lastConfig, config)) {

            if (!TextUtils.isEmpty(config) && isEnabled()) {
                try {
                    JSONObject jsonObject = new JSONObject(config);
                    // As with the blacklist, absent keys fall back to safe defaults: "0" here, so
                    // the flag ends up false.
                    String al_wl = jsonObject.optString("al_wl", "0");
                    String blackList = jsonObject.optString("blackList", "");
                    String[] blackListStrategy = new String[0];
                    if (!TextUtils.isEmpty(blackList)) {
                        blackListStrategy = blackList.split("\\|");
                    }
                    String apiWhiteList = jsonObject.optString("apiWhiteList", "");
                    String[] apiWhiteListStrategy = new String[0];
                    if (!TextUtils.isEmpty(apiWhiteList)) {
                        // Example: "/a|/b" becomes ["/a", "/b"]. An absent or empty key gives a
                        // zero-length array, never null.
                        apiWhiteListStrategy = apiWhiteList.split("\\|");
                    }

                    this.config = new NetworkStrategyConfig.Builder()
                            .setAlWl(TextUtils.equals(al_wl, "1"))
                            .setBlackList(blackListStrategy)
                            .setApiWhiteList(apiWhiteListStrategy)
                            .build();
                    // Recorded only after build succeeds, so a string that threw is parsed again
                    // next time.
                    lastConfig = config;
                    if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                        Log.d("SentryNetworkStrategy", "解析结果" + this.config.toString());
                } catch (Throwable throwable) {
                    // Errors are swallowed, and logged only when both log switches are on.
                    if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY) {
                        Log.d("SentryNetworkStrategy", throwable.getMessage());
                        throwable.printStackTrace();
                    }
                }
            }
        }
        if (this.config == null) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("SentryNetworkStrategy", "SentryNetworkStrategy 解析错误为null");
            // Stays cached until a later parameter string parses, so callers never receive null.
            this.config = NetworkStrategyConfig.Builder.defaultBuilder().build();
        }
        return this.config;
    }
}
