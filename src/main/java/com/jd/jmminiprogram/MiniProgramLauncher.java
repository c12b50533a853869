/*
 * Starts mini programs from three inputs: a scan payload, a mutual-link request and a vapp URI.
 * Each is parsed from JSON into a LaunchParam and handed to Manto. The class also handles the
 * capsule menu actions of a running mini program. launchMiniProgram and launchFromUri unwrap an
 * outer envelope and delegate to launchFromScan, while launchMiniApp does its own richer parsing.
 * The launch paths share state in MiniCellStore: SERVICE_TYPE, an appId-to-serviceCode mapping and
 * JmpCellData records, and handleMenuAction later reads that mapping. Parsing failures are caught
 * and logged; launchMiniApp and launchMiniProgram also report a performance event.
 */
package com.jd.jmminiprogram;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jmminiprogram.db.MiniCellStore;
import com.jd.jmminiprogram.db.entity.JmpCellData;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jm.router.Router;
import com.jm.performance.PerformanceManager;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.weltetia.Manto;
import com.weltetia.manto.launch.LaunchParam;
import com.jm.web.ui.JmSimpleWebActivity;
import com.obdanor.app.JmAppProxy;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.application.AppActivityManager;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.meltatix.utils.JsonUtils2;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import logging.Logger2;
import logging2.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序启动器
 */

public class MiniProgramLauncher {

    private MiniProgramLauncher() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * The value is a JSON object string, and serviceTypeValue, when numeric, overrides the default
     * service type. The serviceCode is stored against the parsed appId. Every Throwable, including
     * JSON and URL-decoding errors, is caught at the end and only logged, so callers get no
     * failure signal.
     */
    public static void launchFromScan(final String value, final String serviceTypeValue, final String serviceCode) {
        // The FROM_SCAN flag is cleared before any parsing, so it is reset even when the payload
        // is rejected later.
        MiniCellStore.getInstance().setFlag("FROM_SCAN", false);

        try {
            int serviceType = MiniProgramConstants.ServiceTypes.TYPE_SECONDARY;
            if (!TextUtils.isEmpty(serviceTypeValue)) {
                try {
                    serviceType = Integer.parseInt(serviceTypeValue);
                    MiniCellStore.getInstance().setIntValue("SERVICE_TYPE", serviceType);
                } catch (NumberFormatException e) {
                    LogFacade.debug("JmMiniProgramUtil", e.getMessage());
                }
            } else {
                // With no value given, TYPE_SECONDARY (2) is stored.
                MiniCellStore.getInstance().setIntValue("SERVICE_TYPE", serviceType);
            }

            final LaunchParam param = new LaunchParam();
            final JSONObject jsonObject = new JSONObject(value);
            param.appId = jsonObject.optString("appId");
            // A missing or empty appId shows a failure toast and stops before anything is stored
            // under the appId.
            if (TextUtils.isEmpty(param.appId)) {
                ToastUtils2.showToast(JmAppProxy.mInstance.getApplication(), R.drawable.icon_xw_toast_fail, "appId为空");
                return;
            }
            // The serviceCode is stored as given, even null as passed from launchFromUri, keyed by
            // appId, for handleMenuAction to look up.
            MiniCellStore.getInstance().setStringValue(param.appId, serviceCode);

            // vapptype defaults to "1" only when absent. A value with any non-digit, such as "2a",
            // ends the launch silently with no toast.
            param.debugType = jsonObject.optString("vapptype", "1");
            if (!TextUtils.isDigitsOnly(param.debugType)) {
                return;
            }
            final String originPath = jsonObject.optString("path", null);
            if (!TextUtils.isEmpty(originPath)) {
                // URL-decoding turns a path such as "pages%2Fhome%3Fid%3D1" into
                // "pages/home?id=1". A malformed percent escape throws and reaches the outer
                // catch.
                param.launchPath = URLDecoder.decode(originPath, "utf-8");
            }

            //小程序api
            final String pageAlias = jsonObject.optString("pageAlias", null);
            if (!TextUtils.isEmpty(pageAlias)) {
                //有小程序api的
                param.pageAlias = pageAlias;
            }

            final String originParam = jsonObject.optString("param");
            // Without a param field, the whole raw payload, URL-decoded, becomes the extras JSON
            // instead.
            if (!TextUtils.isEmpty(originParam)) {
                param.extrasJson = URLDecoder.decode(originParam, "utf-8");
            } else {
                param.extrasJson = URLDecoder.decode(value, "utf-8");
            }

            // Type "13" takes a separate route: only appId and pkgurl go to Manto.x, and the path,
            // alias and extras parsed above are not passed on. A null pkgUrl leaves that key out,
            // because JSONObject.put with null removes the name.
            if (param.debugType.equals("13")) {
                try {
                    final JSONObject jsonObject3 = new JSONObject();
                    jsonObject3.put("appId", param.appId);
                    param.pkgUrl = jsonObject.optString("pkgurl", null);
                    jsonObject3.put("pkgUrl", param.pkgUrl);
                    Manto.x(jsonObject3, Manto.g());
                } catch (JSONException e) {
                    Logger2.logDebug("JMP-TAG", e);
                }
            } else {
                Manto.A(param);
            }
        } catch (final Throwable e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    /**
     * Launches by appId alone, with no path, extras or MiniCellStore bookkeeping. isTemp selects
     * debugType "2", otherwise "1", the same pair launchMiniApp derives from the stored debug
     * flag.
     */
    public static void launchApp(final String appId, final boolean isTemp) {
        final LaunchParam param = new LaunchParam();
        param.appId = appId;
        param.debugType = isTemp ? "2" : "1";
        Manto.A(param);
    }

    /**
     * Builds a short label of the foreground screen for error reports. The label is the top
     * activity's simple class name, plus the web view URL with its query cut off when that
     * activity is a JmSimpleWebActivity, so a URL "a/b?c=1" adds "-webView-url: a/b". It returns
     * an empty string when there is no manager or top activity, and an "exception: " text instead
     * of throwing.
     */
    private static String currentPageDescription() {
        try {
            AppActivityManager manage = AppActivityManager.getInstance();
            if (manage == null) return "";

            Activity topActivity = manage.getTopActivity();
            if (topActivity == null) return "";

            StringBuilder builder = new StringBuilder(topActivity.getClass().getSimpleName());
            if (topActivity instanceof JmSimpleWebActivity) {
                JmSimpleWebActivity webActivity = (JmSimpleWebActivity) topActivity;
                String currentUrl = "";
                if (webActivity.getWebView() != null) {
                    currentUrl = webActivity.getWebView().getUrl();
                }
                if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("?")) {
                    currentUrl = currentUrl.substring(0, currentUrl.indexOf("?"));
                }

                builder.append("-webView-url: ").append(currentUrl);
            }
            return builder.toString();
        } catch (Exception e) {
            return "exception: " + e.getMessage();
        }
    }

    /**
     * Looks up the serviceCode that an earlier launch stored for this appId and dispatches on the
     * three MENU_ ids. Any other id does nothing. Each handled action also sends a tracking event
     * named after its button.
     */
    public static void handleMenuAction(Context context, int menuId, String appId) {
        if (TextUtils.isEmpty(appId)) {
            Logger2.logInfo("menuId 为空");
            return;
        }

        String serviceCode = MiniCellStore.getInstance().getStringValue(appId);
        if (TextUtils.isEmpty(serviceCode)) {
            // 未查到serviceCode时，仅帮助反馈可用
            if (menuId == MiniProgramConstants.MENU_HELP_FEEDBACK){
                MutualRouter.resolve(context,"https://router.example/JMRouter/flutter/openFlutter?moduleId=business&api=feedbackCenter",true,true);
                // In this branch the appId fills the ServiceCode slot of the event, and
                // MENU_RECENT_PLUGIN is only logged.
                JdmaTracker.sendEventWithParams(context, "MiniSys_CapsuleButton_HelpFeedBack", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", appId)));
            } else if (menuId == MiniProgramConstants.MENU_EVALUATE){
                ToastUtils2.showToast(context, R.drawable.icon_xw_toast_fail, "抱歉，当前应用暂不支持评价评分");
            }else{
                Logger2.logInfo("serviceCode 为空"+menuId);
            }
            return;
        }

        switch (menuId) {
            case MiniProgramConstants.MENU_EVALUATE:
                // Opens the rating page whose URL JsonUtils2 derives from the serviceCode.
                WebLauncher.openWeb(context, JsonUtils2.getRatingUrl(serviceCode));
                JdmaTracker.sendEventWithParams(context, "MiniSys_CapsuleButton_Evaluate", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", serviceCode)));
                break;
            case MiniProgramConstants.MENU_HELP_FEEDBACK:
                MutualRouter.resolve(context,"https://router.example/JMRouter/flutter/openFlutter?moduleId=business&api=feedbackCenter",true,true);
                JdmaTracker.sendEventWithParams(context, "MiniSys_CapsuleButton_HelpFeedBack", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", serviceCode)));
                break;
            case MiniProgramConstants.MENU_RECENT_PLUGIN:
                Bundle bundle = new Bundle();
                // The bottom sheet route reads the serviceCode from its bundle under the key
                // "serviceCode".
                bundle.putString("serviceCode", serviceCode);
                Router.buildPostcard(context, "/jmp/JSBottomSheetActivity").withBundle(bundle).navigate();
                JdmaTracker.sendEventWithParams(context, "MiniSys_CapsuleButton_RecentPlugin_Plugin", JdmaTracker.toParamArray(TrackParam.of("ServiceCode", serviceCode)));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true once any entry from getRunningAppProcesses has a process name containing
     * ":manto". Any exception, including a null list reaching the loop, yields false instead of
     * propagating.
     */
    public static boolean isMiniProcessRunning() {
        boolean isRunning = false;
        try {
            Application application = JmAppProxy.mInstance.getApplication();
            Object o = application.getSystemService(Context.ACTIVITY_SERVICE);
            if (o instanceof ActivityManager) {
                ActivityManager am = (ActivityManager) o;
                List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo pi : appProcessInfoList) {
                    if (pi.processName.contains(":manto")) {
                        isRunning = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
            return false;
        }
        return isRunning;
    }

    /**
     * The param must be a JSON object string, and api is used only in the failure report. This
     * path differs from launchFromScan in several ways. The page alias may come from the payload's
     * api field and the debug type may come from the stored debug flag. The serviceCode is stored
     * only when non-empty, and a JmpCellData record is saved before launching.
     */
    public static void launchMiniApp(String api, String param) {
        try {
            final JSONObject jsonObject = new JSONObject(param);

            final LaunchParam launchParam = new LaunchParam();
            String serviceType = jsonObject.optString("serviceType");
            int type = MiniProgramConstants.ServiceTypes.TYPE_SECONDARY;
            if (!TextUtils.isEmpty(serviceType)) {
                try {
                    type = Integer.parseInt(serviceType);
                    MiniCellStore.getInstance().setIntValue("SERVICE_TYPE", type);
                } catch (NumberFormatException e) {
                    final String message = e.getMessage();
                    Logger2.logInfo("JmMiniProgramUtil", message);
                }
            } else {
                MiniCellStore.getInstance().setIntValue("SERVICE_TYPE", type);
            }

            launchParam.appId = jsonObject.optString("appId");

            if (TextUtils.isEmpty(launchParam.appId)) {
                ToastUtils2.showToast(JmAppProxy.mInstance.getApplication(), R.drawable.icon_xw_toast_fail, "appId为空");
                return;
            }

            final String serviceCode = jsonObject.optString("serviceCode");
            if (!TextUtils.isEmpty(serviceCode)) {
                MiniCellStore.getInstance().setStringValue(launchParam.appId, serviceCode);
            }

            // The test is on the raw string, so the text "vapptype" anywhere, even inside a nested
            // value, picks this branch. optString then falls back to "1" if the top-level key is
            // missing.
            if (param.contains("vapptype")) {
                launchParam.debugType = jsonObject.optString("vapptype", "1");
            } else {
                // Without vapptype, a set DEBUG_FLAG_KEY flag gives "2" and an unset one gives
                // "1".
                final boolean isDebug = MiniCellStore.getInstance().getFlag(MiniProgramConstants.DEBUG_FLAG_KEY);
                launchParam.debugType = isDebug ? "2" : "1";
            }
            if (!TextUtils.isDigitsOnly(launchParam.debugType)) {
                return;
            }

            final String path = jsonObject.optString("path", null);
            if (!TextUtils.isEmpty(path)) {
                launchParam.launchPath = URLDecoder.decode(path, "utf-8");
            }
            //小程序api，缺省时取 api 字段
            String pageAlias = jsonObject.optString("pageAlias", null);
            if (TextUtils.isEmpty(pageAlias)) {
                pageAlias = jsonObject.optString("api", null);
            }
            if (!TextUtils.isEmpty(pageAlias)) {
                //有小程序api的
                launchParam.pageAlias = pageAlias;
            }
            final String originParam = jsonObject.optString("param");
            if (!TextUtils.isEmpty(originParam)) {
                launchParam.extrasJson = URLDecoder.decode(originParam, "utf-8");
            } else {
                launchParam.extrasJson = URLDecoder.decode(param, "utf-8");
            }

            String isDDMini = jsonObject.optString("isDDMini");
            // The record always carries appId as extra and serviceCode as name, and it is saved
            // even when serviceCode is empty. The customer pin, the waiter pin and the enabled
            // state are set only when isDDMini is exactly "1".
            JmpCellData cellData = new JmpCellData();
            cellData.setExtra(launchParam.appId);
            cellData.setName(serviceCode);
            if ("1".equals(isDDMini)) {
                cellData.setEnabled(true);
                String customerPin = jsonObject.optString("customerPin");
                String waiterPin = jsonObject.optString("waiterPin");
                cellData.setToken(customerPin);
                cellData.setPin(waiterPin);
            }
            MiniCellStore.getInstance().setCellData(cellData);

            // As in launchFromScan, type "13" sends only appId and pkgurl to Manto.x.
            if (launchParam.debugType.equals("13")) {
                try {
                    final JSONObject jsonObject3 = new JSONObject();
                    jsonObject3.put("appId", launchParam.appId);
                    launchParam.pkgUrl = jsonObject.optString("pkgurl", null);
                    jsonObject3.put("pkgUrl", launchParam.pkgUrl);
                    Manto.x(jsonObject3, Manto.g());
                } catch (JSONException e) {
                    Logger2.logDebug("JMP-TAG", e);
                }
            } else {
                Manto.A(launchParam);
            }
        } catch (final Throwable e) {
            // Every Throwable in the block, not only a JSON parse error, is logged and reported
            // under "param_not_json". The report carries the api, the raw param, the message and
            // the current page label, with a null api or param sent as an empty string.
            Logger2.logInfo(e.getMessage());
            final HashMap<String, String> params = new HashMap<>();
            params.put("api", api == null ? "" : api);
            params.put("param", param == null ? "" : param);
            params.put("msg", String.valueOf(e.getMessage()));
            params.put("triggerPage", currentPageDescription());
            PerformanceManager.reportEvent("236", "param_not_json", "【小程序】", "MiniAPP", params);
        }
    }

    /**
     * Expects an envelope whose "param" field is itself a JSON string, plus an optional
     * serviceCode; getString throws when "param" is absent. The inner appId and the serviceCode
     * are saved as cell data before the inner string goes to launchFromScan. Since no type is
     * passed, launchFromScan stores TYPE_SECONDARY.
     */
    public static void launchMiniProgram(String api, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String originParam = jsonObject.getString("param");
            String serviceCode = jsonObject.optString("serviceCode");

            JmpCellData cellData = new JmpCellData();
            JSONObject originJson = new JSONObject(originParam);
            cellData.setExtra(originJson.optString("appId"));
            cellData.setName(serviceCode);
            MiniCellStore.getInstance().setCellData(cellData);

            launchFromScan(originParam, null, serviceCode);

        } catch (JSONException e) {
            e.printStackTrace();
            final HashMap<String, String> params = new HashMap<>();
            params.put("api", api == null ? "" : api);
            params.put("param", param == null ? "" : param);
            params.put("msg", String.valueOf(e.getMessage()));
            params.put("triggerPage", currentPageDescription());
            PerformanceManager.reportEvent("236", "param_not_json", "【小程序】", "MiniAPP", params);
        }
    }

    /**
     * Reads the "param" query value as Base64 of a UTF-8 JSON envelope and hands its inner "param"
     * string to launchFromScan, with no service type or serviceCode. A true result only means the
     * envelope decoded and parsed, because launchFromScan swallows its own failures: an empty
     * appId still returns true. An exception in any step here is logged and gives false.
     */
    public static boolean launchFromUri(Uri uri) {
        try {
            final String param = uri.getQueryParameter("param");

            final byte[] decode = Base64Util.decode(param);
            final String value = new String(decode, StandardCharsets.UTF_8);
            JSONObject jsObject = new JSONObject(value);
            final String originParam = jsObject.getString("param");
            launchFromScan(originParam, null, null);

            return true;
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
        }
        return false;
    }
}
