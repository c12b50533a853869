/*
 * Plugs card views into a web page as native same-layer widgets and reports their load results
 * back to the page's script. start registers a widget factory on the WebView's extension. For each
 * matching element, the factory parses the card query from the element's properties, checks it and
 * builds a CardViewClient, caching it per session when caching is on. A session is keyed by the
 * manager's hashCode, so start and unRegister with the same manager share the cached clients and
 * the error-dedup list held in two static maps. Failures are sent to the page through
 * notifyCardLoadCallback.
 */
package com.weltetia.manto.card.samelayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.manto.app.AppContextHolder;
import com.weltetia.manto.card.MantoCardManager;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoThreadUtils;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CardSameLayerHelper {
    private static final String TAG = "CardSameLayer";
    /**
     * Session id to the customids whose error callback was already sent; the map is wiped whole
     * once it holds five sessions.
     */
    private static Map<String, List<String>> errorNotifiedMap = new ConcurrentHashMap<>();
    /**
     * Session id to cached clients keyed by customid; filled by the widget factory and emptied by
     * unRegister.
     */
    private static Map<String, Map<String, CardViewClient>> widgetMap = new ConcurrentHashMap<>();
    private static final String WIDGET_PROPERTY_TAG = "hybrid-miniprogram";
    private static final String WIDGET_PROPERTY_CUSTOM_ID = "customid";
    private static final String WIDGET_PROPERTY_CARD = "card";
    //楼层渲染延迟时间，默认2000毫秒
    private static int floorRenderDelay = 2000;
    private static int cardRenderDelay;
    private static float density;
    private static int densityDpi;
    public static final String PARAM_CARD_ID = "id";
    public static final String PARAM_CARD_TYPE = "type";
    public static final String PARAM_CARD_WIDTH = "width";
    public static final String PARAM_CARD_HEIGHT = "height";
    public static final String PARAM_CARD_PARAM = "param";
    public static final String PARAM_CARD_INDEX = "index";
    public static final String PARAM_CARD_FLOOR_ID = "floor_id";
    public static final String PARAM_CARD_PROJECT_ID = "project_id";
    public static final String PARAM_CARD_VENDOR_ID = "vendor_id";
    public static final String PARAM_CARD_SCENE = "scene";

    public static void setFloorRenderDelay(int value) {
        //参数被忽略
    }

    public static int getFloorRenderDelay() {
        return floorRenderDelay;
    }

    public static void setCardRenderDelay(int value) {
        //参数被忽略
    }

    public static int getCardRenderDelay() {
        return cardRenderDelay;
    }

    /**
     * Density is read lazily, with zero meaning not yet read, so the first call loads it from the
     * app context and later calls reuse it.
     */
    public static float getDensity() {
        if (0 == density) {
            density = AppContextHolder.getContext().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * Same lazy read as getDensity, for densityDpi.
     */
    public static int getDensityDpi() {
        if (0 == densityDpi) {
            densityDpi = AppContextHolder.getContext().getResources().getDisplayMetrics().densityDpi;
        }
        return densityDpi;
    }

    /**
     * Sends code, msg and customid to the page as cardLoadCallBack({...}) on the UI thread and
     * ignores the script's result. Code 1000 skips the duplicate check. Any other code is sent
     * once per customid per session: for example, a second 1001 for customid c1 in the same
     * session returns early.
     */
    public static void notifyCardLoadCallback(String sessionId, final WebView webView, final String code, final String msg, final String customId) {
        if (null == webView) {
            return;
        }

        if (!MantoConfigUtils.isConfigOpen("cardSameLayerError", true)) {
            return;
        }

        if (!TextUtils.equals("1000", code)) {
            List<String> errids = errorNotifiedMap.get(sessionId);
            if (null != errids && errids.contains(customId)) {
                return;
            }
            // Keeps the map bounded: with five or more sessions recorded, all of them are
            // forgotten before this one is added, so their errors may be sent again.
            if (errorNotifiedMap.size() >= 5) {
                errorNotifiedMap.clear();
            }
            if (null == errids) {
                errids = new CopyOnWriteArrayList<>();
            }
            errids.add(customId);
            // Put back each time because a newly created list is not yet in the map.
            errorNotifiedMap.put(sessionId, errids);
        }

        {
            MantoThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Errors while building the JSON or evaluating the script are only printed, so
                    // a failed callback never reaches the caller.
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("code", code);
                        jo.put("msg", msg);
                        jo.put("customid", customId);
                        String javascript = "cardLoadCallBack(" + jo.toString() + ")";
                        webView.evaluateJavascript(javascript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Splits on & and then on the first =, URL-decoding both sides as UTF-8 and keeping insertion
     * order; a later duplicate key replaces the earlier value. A pair with no =, or starting with
     * =, is kept undecoded as a key with a null value. A trailing = gives a decoded key with a
     * null value. For example, id=7&index=0&x gives {id=7, index=0, x=null}. A null query throws.
     */
    public static Map<String, String> splitQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
            String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
            query_pairs.put(key, value);
        }
        return query_pairs;
    }

    /**
     * A card is usable only with a non-empty id and index; a null or empty map fails.
     */
    private static boolean passParamCheck(String tag, Map<String, String> param) {
        if (null == param || param.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(param.get(PARAM_CARD_ID))) {
            return false;
        }
        if (TextUtils.isEmpty(param.get(PARAM_CARD_INDEX))) {
            return false;
        }
        return true;
    }

    /**
     * 由配置cardWhiteCaptureBySize控制
     */
    public static boolean cardCaptureBySize = true;

    /**
     * Does nothing without a WebView, a manager, the cardSameLayer switch, or the web view
     * extension. Before registering, it may request a GC, refreshes cardCaptureBySize from config,
     * and writes the embedded-widget flag into tbs_public_settings.
     */
    public static void start(final WebView webView, final MantoCardManager mantoCardManager) {
        if (null == webView) {
            return;
        }
        if (null == mantoCardManager) {
            return;
        }

        if (!MantoConfigUtils.isConfigOpen("cardSameLayer", true)) {
            return;
        }

        // Config reads are guarded, so a failing lookup only skips the GC request or keeps the
        // previous capture flag.
        try {
            boolean enabled = MantoConfigUtils.isConfigOpen("cardSameLayerGC", true);
            if (enabled) {
                Runtime.getRuntime().gc();
            }
        } catch (Throwable e) {
        }

        try {
            cardCaptureBySize = MantoConfigUtils.isConfigOpen("cardWhiteCaptureBySize", true);
        } catch (Throwable e) {
        }

        final Context context = webView.getContext();

        if (null == webView.getX5WebViewExtension()) {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences("tbs_public_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("MTT_CORE_EMBEDDED_WIDGET_ENABLE", 1);
        editor.apply();

        mantoCardManager.setNotifyShopSameLayerDestroy(true);
        // Derived from the manager's hashCode, so unRegister must be given the same manager to
        // find this session's entries.
        final String sessionId = String.valueOf(mantoCardManager.hashCode());

        // Only the lowercase tag is registered; the factory checks the incoming tag again,
        // case-insensitively, before building a client.
        webView.getX5WebViewExtension().registerEmbeddedWidget(new String[]{WIDGET_PROPERTY_TAG.toLowerCase()},
                new IEmbeddedWidgetClientFactory() {
                    @Override
                    public IEmbeddedWidgetClient createWidgetClient(String tag, Map<String, String> property, IEmbeddedWidget iew) {
                        if (null == property) {
                            notifyCardLoadCallback(sessionId, webView, "1001", "render parameter empty", "");
                            return null;
                        }
                        String card = property.get(WIDGET_PROPERTY_CARD); //参数列表
                        String customId = property.get(WIDGET_PROPERTY_CUSTOM_ID); //customid
                        // Below API 29 (Android 10), the card is refused before any parsing.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            notifyCardLoadCallback(sessionId, webView, "1001", "device not support", customId); //error
                            return null;
                        }

                        IEmbeddedWidgetClient temp = null;

                        try {
                            boolean cacheEnabled = MantoConfigUtils.isConfigOpen("cardClientCache", true);
                            // A fresh map is stored into widgetMap only once a client is cached,
                            // so a failed build leaves no empty session entry. A null customid
                            // makes the ConcurrentHashMap lookup below throw, and the catch turns
                            // that into the parameter error.
                            Map<String, CardViewClient> viewMap = widgetMap.get(sessionId);

                            if (null == viewMap) {
                                viewMap = new ConcurrentHashMap<>();
                            }

                            CardViewClient widget = viewMap.get(customId);

                            // Reuses the existing client for this customid when caching is on, so
                            // re-rendering an element does not build a second display.
                            if (null != widget && cacheEnabled && widget.isSameSession(sessionId)) {
                                return widget;
                            }

                            Map<String, String> param;

                            if (!TextUtils.isEmpty(card)) {
                                param = splitQuery(card);
                                if (passParamCheck(tag, param) && TextUtils.equals(tag.toLowerCase(), WIDGET_PROPERTY_TAG)) {
                                    temp = new CardViewClient(sessionId, mantoCardManager, param, webView, customId);
                                    if (cacheEnabled) {
                                        // The cache limit defaults to 3 and stays 3 if the config
                                        // value is not an integer. When widgetMap already holds
                                        // more sessions than the limit (for example, 4 with limit
                                        // 3), every session's cached clients are dropped from it
                                        // before this one is added.
                                        int size = 3;
                                        try {
                                            size = Integer.parseInt(MantoConfigUtils.getConfig("cardClientCacheSize", String.valueOf(3)));
                                        } catch (Throwable e) {
                                        }
                                        if (widgetMap.size() > size) {
                                            widgetMap.clear();
                                        }
                                        viewMap.put(customId, (CardViewClient) temp);
                                        widgetMap.put(sessionId, viewMap);
                                    }
                                    return temp;
                                }
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Reached for an empty card string, a failed parameter check, a
                        // non-matching tag, or any exception above.
                        notifyCardLoadCallback(sessionId, webView, "1001", "render parameter error", customId); //error
                        return null;
                    }
                });
    }

    /**
     * Drops this manager's cached clients, clearing each one, and its error history, so errors for
     * its customids can be reported again.
     */
    public static void unRegister(MantoCardManager mantoCardManager) {
        if (null == mantoCardManager) {
            return;
        }
        String sessionId = String.valueOf(mantoCardManager.hashCode());
        Map<String, CardViewClient> viewMap = widgetMap.remove(sessionId);
        if (null != viewMap) {
            Collection<CardViewClient> views = viewMap.values();
            for (CardViewClient widget : views) {
                if (null != widget) {
                    widget.clear();
                }
            }
            viewMap.clear();
        }
        List<String> errors = errorNotifiedMap.remove(sessionId);
        if (null != errors) {
            errors.clear();
        }
    }
}
