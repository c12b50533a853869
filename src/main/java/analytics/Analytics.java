package analytics;

import android.content.Context;

import com.jd.lib.mediamaker.base.BaseParam;

import java.util.HashMap;

import album.logging.AppRuntime;

/**
 * Click and page-view reports of the media screens, handed to the host app's tracker
 * (AppRuntime.HostCallbacks); without a host nothing is sent.
 */
public class Analytics {

    public static void sendClick(Context context, String eventId, String pageName, String param, String pageId) {
        AppRuntime.HostCallbacks host = AppRuntime.getCallbacks();
        if (host != null && context != null) {
            host.onClickWithPageId(context, pageId, pageName, eventId, param == null ? "" : param, null);
        }
    }

    /** A click with an extra text (e.g. the media's size and codec with an error report). */
    public static void sendClickWithExtra(Context context, String eventId, String pageName, String param,
                                          String extra, String pageId) {
        sendClickWithJson(context, eventId, pageName, param, extra, pageId, null);
    }

    /** A click with an extra text and parameters as a JSON object (jsonParam). */
    public static void sendClickWithJson(Context context, String eventId, String pageName, String param,
                                         String extra, String pageId, String jsonParam) {
        AppRuntime.HostCallbacks host = AppRuntime.getCallbacks();
        if (host == null || context == null) {
            return;
        }
        HashMap<String, String> ext = new HashMap<>();
        if (extra != null) {
            ext.put("extra", extra);
        }
        if (jsonParam != null) {
            ext.put("jsonParam", jsonParam);
        }
        host.sendClickDataWithExt(context, pageId, pageName, eventId, param == null ? "" : param,
                null, null, null, null, ext);
    }

    /** A click that carries the caller's business source (from the screen's parameters) as its param. */
    public static void sendParamClick(Context context, String pageName, String eventId, BaseParam param) {
        sendClick(context, eventId, pageName, param == null || param.bizSource == null ? "" : param.bizSource, pageName);
    }

    public static void sendPageView(Context context, String pageName, String pageId) {
        AppRuntime.HostCallbacks host = AppRuntime.getCallbacks();
        if (host != null && context != null) {
            host.sendPagePv(context, context, pageId, pageName, pageName);
        }
    }
}
