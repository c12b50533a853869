/*
 * Decides whether a captured bitmap shows a blank, mostly bright screen, reports such blank
 * screens through a report request, and works out how long to wait before checking.
 * checkWhiteScreen reads two tunable thresholds from config, scans pixels, and stops early once
 * enough dark pixels appear. Both report builders fill a one-entry JSON payload under a shared
 * error key and hand it to sendReport. sendReport uses a registered report service when there is
 * one and otherwise commits the request over HTTP. getWhiteScreenTimeout sets the wait from the
 * device benchmark level and memory pressure.
 */
package com.weltetia.manto.whitescreen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import com.weltetia.Manto;
import com.weltetia.manto.app.AppInfo;
import com.weltetia.manto.card.MantoCardView;
import com.weltetia.manto.network.common.IMantoHttpListener;
import com.weltetia.manto.network.common.MantoJDHttpHandler;
import com.weltetia.manto.network.mantorequests.MantoReportRequest;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.weltetia.manto.sdk.api.IMantoReport;
import com.weltetia.manto.storage.PkgDetailStore;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WhiteScreenUtils {
    /**
     * Config key for the minimum luma that counts as bright, 230 by default.
     */
    private final static String KEY_WHITE_BRIGHTNESS = "whiteBrightness";
    /**
     * Config key for the share of pixels that must be dark to rule out a blank screen, 0.0003 by
     * default.
     */
    private final static String KEY_WHITE_PERCENT = "whitePercent";


    /**
     * 白屏检测
     * @param bitmap
     */
    public static boolean isWhiteScreen( Bitmap bitmap ) {
        // checkWhiteScreen never returns null, so this yields its boolean directly.
        Pair<Boolean, Pair<Float, Integer>> info = checkWhiteScreen(bitmap);
        if ( info != null ) {
            return info.first;
        }
        return false;
    }


    /**
     * 白屏检测
     * @param bitmap
     */
    public static Pair<Boolean, Pair<Float, Integer>> checkWhiteScreen( Bitmap bitmap ) {
        System.currentTimeMillis();
        if ( bitmap == null ) {
            return new Pair<Boolean, Pair<Float, Integer>>(false, null);
        }
        try {
            // A config value that is not a number throws here and ends in the catch, giving false
            // with no details.
            int brightnessLevel = Integer.parseInt(MantoConfigUtils.getConfig(KEY_WHITE_BRIGHTNESS, String.valueOf(230)));
            float whitePercent = Float.parseFloat(MantoConfigUtils.getConfig(KEY_WHITE_PERCENT, String.valueOf(0.0003f)));

            int whiteTotal = bitmap.getWidth() * bitmap.getHeight();
            int whiteCount = 0;
            int[] pixels = new int[whiteTotal];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            // 像素不超过100个时不做判断
            if ( pixels.length <= 100) {
                return new Pair<Boolean, Pair<Float, Integer>>(false, null);
            }

            // Example: a 100x100 bitmap with the default ratio gives 10000 * 0.0003 = 3 dark
            // pixels needed. Below about 3334 pixels the product rounds down to 0, so the first
            // loop check already returns false.
            int threshold = (int)(whiteTotal * whitePercent);

            for ( int pixel : pixels ) {
                int redValue = Color.red(pixel);
                int blueValue = Color.blue(pixel);
                int greenValue = Color.green(pixel);

                // Weighted luma of the pixel; for example (240,240,240) gives 240, which meets the
                // default 230 and counts as white.
                int yuv = (int)(0.299 * redValue + 0.587 * greenValue + 0.114 * blueValue);

                boolean isWhite =  yuv >= brightnessLevel || pixel == Color.WHITE;
                if ( !isWhite ) {
                    // 非白色
                    whiteCount ++;
                }
                // 非白色像素达到阈值，不是白屏
                if ( whiteCount >= threshold ) {
                    return new Pair<Boolean, Pair<Float, Integer>>(false, null);
                }
            }

            // The detail pair holds the fraction of dark pixels, always below threshold/total, and
            // the brightness level that was used.
            return new Pair<Boolean, Pair<Float, Integer>>(true, new Pair<>(
                    whiteCount * 1f / whiteTotal,
                    brightnessLevel
            ));


        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return new Pair<Boolean, Pair<Float, Integer>>(false, null);
    }


    /**
     * 发送白屏错误错误码
     *
     * @param extMsg 扩展信息
     * @param appId
     * @param appUniqueId
     * @param appInfo
     * @param pkgDetailEntity
     * @param extraMsg
     * @param actionType enter leave
     * @param currentPage
     */
    public static void reportWhiteScreenError(String extMsg, String appId, String appUniqueId, AppInfo appInfo, PkgDetailEntity pkgDetailEntity, String extraMsg, String actionType, String currentPage) {
        // Any failure, including JSON errors, is printed and dropped, so callers never see an
        // exception.
        try {
            // Defaults used when no AppInfo is given; the card path uses the same two values.
            String appType = "0";
            String appVersionType = "1";
            if ( appInfo != null ) {
                appType = appInfo.appType;
                appVersionType = appInfo.appVersionType;
            }
            String appVersionCode = "";
            String appVersionName = "";
            if ( pkgDetailEntity != null ) {
                appVersionName = pkgDetailEntity.versionName;
                appVersionCode = pkgDetailEntity.build;
            }
            // Any actionType other than exactly enter, including null, is reported as a leave
            // event.
            String type = TextUtils.equals(actionType, "enter") ? "enterWhiteScreenError" : "leaveWhiteScreenError";
            JSONObject data = new JSONObject();
            data.put("page", currentPage);
            data.put("type", type);
            data.put("time", String.valueOf(System.currentTimeMillis()));
            // Java string joining turns a null part into the text null, so msg never fails on null
            // input.
            data.put("msg", extraMsg + "_" + extMsg);
            data.put("extMsg", extMsg);
            data.put("key", errorKey);

            sendReport(appId, appVersionName, data, appType, appVersionType, appUniqueId, appVersionCode);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sent as the key field by both report builders.
     */
    private static final String errorKey = "13582";

    public static void reportWhiteScreenByCard(MantoCardView cardView, String appId, String extMsg) {
        String page = "";
        String type = "0";
        String appVersionName = "";
        String appVersionCode = "";
        String appUniqueId = "";
        try {
            String appType = "1";

            // Looks up package details with version type 1; when none are found the version name
            // and code stay empty.
            PkgDetailEntity pkgDetailEntity = PkgDetailStore.getInstance().getPkgDetail(appId, "1");
            if ( pkgDetailEntity != null ) {
                appVersionName = pkgDetailEntity.versionName;
                appVersionCode = pkgDetailEntity.build;
            }
            // Without a card, the unique id is generated from the app id and version type 1
            // instead of read from a runtime.
            if ( cardView == null ) {
                appUniqueId = MantoUtils.generateAppUniqueId(appId, "1");
            } else {
                // Runtime lookup errors are swallowed; fields assigned before the failing step
                // keep their new values and the rest keep their defaults.
                try {
                    appUniqueId = cardView.getLatestRuntime().appUniqueId;
                    appType = cardView.getLatestRuntime().appInfo.appVersionType;
                    type = cardView.getLatestRuntime().appInfo.appType;
                    page = cardView.getLatestRuntime().getCurrentPage();
                } catch (Throwable ex) {
                }
            }

            JSONObject data = new JSONObject();
            data.put("page", page);
            data.put("type", "enterWhiteScreenError");
            data.put("time", String.valueOf(System.currentTimeMillis()));
            data.put("msg", extMsg + "_SmartCard");
            data.put("extMsg", "SmartCard");
            data.put("key", errorKey);

            // Here the local type holds the app type and appType holds the version type, matching
            // the order of sendReport's parameters.
            sendReport(appId, appVersionName, data, type, appType, appUniqueId, appVersionCode);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the single data object in an array, as the request expects a list of entries.
     */
    public static void sendReport(String appId, String appVersionName, JSONObject data, String appType, String appVersionType, String appUniqueId, String appVersionCode) {
        JSONArray array = new JSONArray();
        array.put(data);
        final MantoReportRequest mantoReportRequest = new MantoReportRequest(appId, appVersionName, array,
                0, appType, appVersionType, appUniqueId, appVersionCode);
        IMantoReport mantoReport = Manto.getService(IMantoReport.class);
        if ( mantoReport != null ) {
            // The callbacks do nothing, so the result of the report is not observed.
            mantoReport.reportData(mantoReportRequest.getFunctionId(), mantoReportRequest.getPostBody(), new IMantoReport.IMantoReportCallback() {
                @Override
                public void onSuccess(JSONObject responseObj) {
                }

                @Override
                public void onError(JSONObject responseObj, Throwable error) {
                }
            });
        } else {
            // Used only when no report service is registered.
            MantoJDHttpHandler.commit(mantoReportRequest, new IMantoHttpListener() {
                @Override
                public void onSuccess(JSONObject responseObj) {
                }

                @Override
                public void onError(JSONObject responseObj, Throwable error) {

                }
            });
        }
    }

    public static int getWhiteScreenTimeout() {
        // Used as the base when the benchmark level is zero or below.
        int result = 6000;
        try {
            // 按设备性能等级确定基础时长
            int level = MantoUtils.getDeviceBenchmarkLevel();
            if ( level > 0 ) {
                if ( level < 20) {
                    result = 4000;
                } else if (level < 24) {
                    result = 3000;
                } else if ( level < 34) {
                    result = 2000;
                } else {
                    result = 1000;
                }
            }

           // 内存占用较高时延长时长
           int processMemoryValue = MantoUtils.getProcessMemory(Manto.getContext());
           long applicationMemoryValue = MantoUtils.getApplicationMemory(Manto.getContext());

            // The process memory is compared with the application memory figure; above 40% adds
            // 2000 ms and above 20% adds 1000 ms.
            if ( processMemoryValue > applicationMemoryValue * 0.4 ) {
                result += 2000;
            } else if ( processMemoryValue > applicationMemoryValue * 0.2 ) {
                result += 1000;
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // The result is halved. Example: level 22 gives 3000, memory above 40% raises it to 5000,
        // and 2500 is returned. Results run from 500 to 4000.
        return result / 2;
    }

}
