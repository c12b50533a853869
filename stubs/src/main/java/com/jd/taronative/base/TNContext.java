/*
 * Stand-in for the Taro Native engine's page context (com.jd.taronative.base.TNContext, not in the tree): the
 * Android context a card's views are made in and the bridge to its script. With no engine no template is loaded
 * into it: it names no template, trace or page, and there is no preview socket to send to. A view's event is posted
 * to the main thread and goes to the bridge. It keeps the engine's
 * callbacks that a script may call back, each under its id; an event for the script goes to the bridge, where no
 * script runs. For the view renderer's managers it keeps the card's data, the views whose template transform waits
 * for their layout, answers the script's callbacks and asks for a list's next items through the bridge.
 */
package com.jd.taronative.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.jd.silk.api.TNDataWrapper;
import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.abconfig.IAbConfig;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.litho.beans.TNTemplateInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import taro.report.ErrorCodeTable;

public class TNContext {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final TNBridge bridge;

    public TNContext(Context context, TNBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    public Context getContext() {
        return context;
    }

    public TNBridge getTNBridge() {
        return bridge;
    }

    public TNTemplateInfo templateInfo() {
        return null;
    }

    private ErrorCodeTable liveAssets;

    /** The template's assets pushed live by the preview (file name to content), or null. */
    public ErrorCodeTable getLiveAssets() {
        return liveAssets;
    }

    public void setLiveAssets(ErrorCodeTable liveAssets) {
        this.liveAssets = liveAssets;
    }

    /** The engine's record of the renderer APIs a template used; with no engine there is nothing to record. */
    public void updateApi(String api) {
    }

    /** rpx, tp and fp units against dp: with no template's design width these are 1 (a unit is a dp). */
    public float getRpxProportion() {
        return 1f;
    }

    public float getTpProportion() {
        return 1f;
    }

    public float getFpProportion() {
        return 1f;
    }

    public boolean enableFontScaleAdapt() {
        return false;
    }

    public String getTraceId() {
        return null;
    }

    public String getPageName() {
        return null;
    }

    public boolean isPage() {
        return false;
    }

    /** The load's report (template, versions, trace); with no template loaded here there is none. */
    public com.jd.taronative.litho.beans.TNReportBean getReportBean() {
        return null;
    }

    /** The renderer this context runs on: the view managers' (silk), not the Litho components'. */
    public boolean isNewArchitecture() {
        return true;
    }

    public void webSocketSend(String message) {
    }

    /** Whether the host's loader shows a network picture in the image view itself; without a template's page settings, no. */
    public boolean isUseJDImageLoad() {
        return false;
    }

    /** Whether pictures are loaded ahead of the layout; without a template's page settings, no. */
    public boolean isPreloadImage() {
        return false;
    }

    private final SparseArray<IBridgeProcessor.IBridgeCallback> nativeCallbacks = new SparseArray<>();
    private int nextCallbackId = 1;

    /** Keeps a callback that the script may call back; the id goes to the script in its place. */
    public synchronized int setNativeCallback(IBridgeProcessor.IBridgeCallback callback) {
        int id = nextCallbackId++;
        nativeCallbacks.put(id, callback);
        return id;
    }

    public synchronized IBridgeProcessor.IBridgeCallback getNativeCallback(int id) {
        return nativeCallbacks.get(id);
    }

    public void evalEvent(int eventId) {
        evalEventWithParam(eventId, null);
    }

    public void evalEventWithParam(int eventId, JSONObject param) {
        if (bridge != null) {
            bridge.runEvent(eventId, param, this);
        }
    }

    /** As above, with any value the script takes (a host view's event passes a JSON object or a text). */
    public void evalEventWithParam(int eventId, Object param) {
        if (bridge != null) {
            bridge.runEvent(eventId, param, this);
        }
    }

    /** A view's event for the script (its id from the template), sent from the main thread after the current work. */
    public void postEvent(long eventId) {
        postEventWithParam(eventId, null);
    }

    /** As {@link #postEvent}, with the event's value (a JSON object or a text). */
    public void postEventWithParam(long eventId, Object param) {
        MAIN.post(() -> {
            if (bridge != null) {
                bridge.runEvent((int) eventId, param, this);
            }
        });
    }

    private TNDataWrapper dataWrapper;

    /** The card's data that its views render (its list positions are kept there). */
    public TNDataWrapper getDataWrapper() {
        return dataWrapper;
    }

    public void setDataWrapper(TNDataWrapper dataWrapper) {
        this.dataWrapper = dataWrapper;
    }

    private final List<Pair<View, BaseViewStyles>> transformViewList = new ArrayList<>();

    /** Views updated with a transform, applied once the layout gives their size. */
    public List<Pair<View, BaseViewStyles>> getTransformViewList() {
        return transformViewList;
    }

    /** Whether views blur as their filter asks: unless the host's AB config closes "isSupportFilter". */
    public boolean isSupportFilter() {
        TaroNative.TNController controller = TaroNative.INSTANCE.getController();
        IAbConfig abConfig = controller != null && controller.getBasicConfig() != null
                ? controller.getBasicConfig().getAbConfig() : null;
        return abConfig == null || "1".equals(abConfig.getAbValue("isSupportFilter", "open", "1"));
    }

    /** Answers the script's callback (its id from a command's arguments) with a result. */
    public void bridgeCallBack(int callbackId, Object result) {
        if (bridge != null) {
            bridge.callEvent(this, callbackId, 0, result);
        }
    }

    /** Asks the script for a list's items from its build id on, as many as the list buffers. */
    public void fetchRecyclerItems(int buildId, int loadBufferSize) {
        if (bridge != null) {
            bridge.fetchRecyclerItems(buildId, loadBufferSize);
        }
    }

    private android.widget.FrameLayout rootView;

    /** The root the card's template views are laid into. */
    public android.widget.FrameLayout getRootView() {
        return rootView;
    }

    public void setRootView(android.widget.FrameLayout rootView) {
        this.rootView = rootView;
    }

    /** The template's id; no template is loaded into this context. */
    public String getTemplateId() {
        return null;
    }

    /** Whether the card's views are kept to load again on a refresh, and its images' placeholders drawn first: page settings that no template gives here. */
    public boolean isSupportRefreshView() {
        return false;
    }

    public boolean isPrePlaceHolder() {
        return false;
    }

    /** Whether an image still on its placeholder loads again once the page loaded: unless the host's AB config closes "isRefreshImagePlaceHolder". */
    public boolean isRefreshImagePlaceHolder() {
        TaroNative.TNController controller = TaroNative.INSTANCE.getController();
        IAbConfig abConfig = controller != null && controller.getBasicConfig() != null
                ? controller.getBasicConfig().getAbConfig() : null;
        return abConfig == null || "1".equals(abConfig.getAbValue("isRefreshImagePlaceHolder", "open", "1"));
    }

    /** The page's load marked in its load report; no template's load is reported here. */
    public void updateTsReady() {
    }

    /** Whether the card runs on the view renderer (the load reports' "newArchitecture"). */
    public boolean getIsNew() {
        return isNewArchitecture();
    }
}
