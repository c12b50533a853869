/*
 * Stamps Flutter page and startup payloads with fixed type, channel and data-type fields and with
 * timestamps derived from a measured duration, then hands them on. Page data goes to the
 * configured Flutter page strategy; startup data goes to the startup reporter singleton. Page
 * reports are dropped when the SDK is not initialized or the strategy is disabled, while startup
 * reports have no such gate. Both methods swallow errors while writing fields, so a partly stamped
 * object can still be sent, and catch any Throwable around the whole path.
 */
package com.jd.sentry.flutter;

import com.jd.sentry.Configuration;
import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.flutter.FlutterStartupReporter;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.StrategyBase;
import com.weltetia.wireless.libs.jdperformancesdk2.util.TimeFormatUtils;

import org.json.JSONObject;

/**
 * @className: FlutterDataReporter
 * @description: flutter数据上报
 * @type: public
 */
public class FlutterDataReporter {

    /**
     * 上报flutter页面性能数据
     */
    public void reportPageData(JSONObject jsonObject) {
        // The outer catch takes any Throwable, including errors from the strategy itself, so
        // reporting never throws into the caller; the error is only logged.
        try {
            if (!Sentry.hasInitilize()) {
                Log.i("shooter is not initialized, skip reportPageData ~");
                return;
            }
            StrategyBase strategy = Sentry.getSentryConfig().getFlutterPageStrategy();
            if (!strategy.isEnabled()) {
                Log.i("flutter page report not enabled");
                return;
            }
            // Failures while stamping fields are ignored on purpose, so sendData below still runs
            // with whatever fields were written before the failure.
            try {
                jsonObject.put("typeId", "11");
                jsonObject.put("chId", "1");
                jsonObject.put("dataType", Configuration.DATA_TYPE_FLUTTER_PAGE);

                try {
                    // The load is taken to end now and start loadTime milliseconds earlier. For
                    // example, loadTime 300 at currentTimeMillis 10000 gives start "9700" and
                    // renderFinish "10000", both stored as strings.
                    if (jsonObject.has("loadTime")) {
                        long loadTime = jsonObject.optLong("loadTime");
                        long current = System.currentTimeMillis();
                        jsonObject.put("start", String.valueOf(current - loadTime));
                        jsonObject.put("renderFinish", String.valueOf(current));
                    }
                } catch (Exception ignored) {
                }
                // This sits outside the nested try, so occurTime is written even when the loadTime
                // step fails.
                jsonObject.put("occurTime", TimeFormatUtils.currentTimeSeconds());
            } catch (Exception ignored) {
            }
            strategy.sendData(jsonObject);
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    /**
     * 上报flutter启动数据
     */
    public void reportStartupData(JSONObject jsonObject) {
        try {
            // A null object skips the stamping but is still passed to reportStartup below.
            if (jsonObject != null) {
                try {
                    jsonObject.put("typeId", "25");
                    jsonObject.put("chId", "1");
                    jsonObject.put("dataType", Configuration.DATA_TYPE_FLUTTER_START_UP);

                    // The launch is taken to end now. For example, totalCost 1200 at 50000 gives
                    // launchStart "48800", and gives "50000" for both launchEnd and
                    // cacheHomeAppear, with launchType fixed to "0".
                    if (jsonObject.has("totalCost")) {
                        long totalCost = jsonObject.optLong("totalCost");
                        long current = System.currentTimeMillis();
                        jsonObject.put("launchStart", String.valueOf(current - totalCost));
                        jsonObject.put("launchEnd", String.valueOf(current));
                        jsonObject.put("cacheHomeAppear", String.valueOf(current));
                        jsonObject.put("launchType", "0");
                    }
                    jsonObject.put("occurTime", TimeFormatUtils.currentTimeSeconds());
                } catch (Exception ignored) {
                }
            }
            FlutterStartupReporter.getInstance().reportStartup(jsonObject);
        } catch (Throwable e) {
            Log.e(e);
        }

    }
}
