/*
 * The engine's page context: the Android context a card's views are made in, its container, and the bridge to its
 * script (the script engine itself is stood in by bridge/TNBridge in stubs/). A load finds the container's template
 * in the host's template cache and hands it with the data to the bridge; a view's event is posted to the main thread
 * and goes to the bridge. It keeps the engine's callbacks that a script may call back, each under its id. For the
 * view renderer's managers it keeps the card's data, the views whose template transform waits for their layout,
 * answers the script's callbacks and asks for a list's next items through the bridge.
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
import com.jd.taronative.api.TNContainer;
import com.jd.taronative.api.TNContainerConfig;
import com.jd.taronative.api.TNMutableConfig;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.ILoadCallback;
import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.api.interfaces.view.TNExternalApi;
import com.jd.taronative.api.interfaces.templatefetcher.ITemplateCacheManager;
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;
import com.jd.taronative.api.interfaces.templatefetcher.TemplateInfo;
import com.jd.taronative.api.interfaces.abconfig.IAbConfig;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.litho.beans.TNTemplateInfo;
import com.jd.taronative.utils.PreviewManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import taro.report.ErrorCodeTable;

public class TNContext implements TNExternalApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final TNBridge bridge;

    public TNContext(Context context, TNBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    private com.jd.taronative.api.TNContainerConfig config;
    private boolean isNew = true;
    private long pageHandle = -1;
    private volatile boolean firstCard;
    private volatile String stage;
    private com.jd.silk.trace.TraceWrapper traceWrapper;

    /**
     * A card's context on a page container (the page's script instance by its handle), with its bridge to the script
     * engine for the container's template; on the view renderer when new. Null when the container's activity is gone.
     */
    public static TNContext createContext(com.jd.taronative.api.TNContainerConfig config, boolean isNew, boolean withPage,
                                          long pageHandle, boolean isLive, long startTime,
                                          java.lang.ref.WeakReference<com.jd.silk.api.TNPageContainer> pageContainer) {
        android.app.Activity activity = config.activity != null ? config.activity.get() : null;
        if (activity == null) {
            return null;
        }
        TNContext ctx = new TNContext(activity, new TNBridge());
        ctx.config = config;
        ctx.isNew = isNew;
        ctx.pageHandle = pageHandle;
        ctx.pageContainer = pageContainer;
        return ctx;
    }

    /** The container's settings: those of the card container registered here, else those the context was made for. */
    private com.jd.taronative.api.TNContainerConfig containerConfig() {
        return tnContainer != null ? tnContainer.getContainerConfig() : config;
    }

    /** The step of the card's load reached last (for its reports). */
    public void updateStage(String stage) {
        this.stage = stage;
    }

    public boolean isFirstCard() {
        return firstCard;
    }

    public void setFirstCard(boolean firstCard) {
        this.firstCard = firstCard;
    }

    /** The trace of the card's current load. */
    public void setTraceWrapper(com.jd.silk.trace.TraceWrapper traceWrapper) {
        this.traceWrapper = traceWrapper;
    }

    /** The card's data, kept for its views (list positions, sizes). */
    public void updateDataWrapper(TNDataWrapper dataWrapper) {
        this.dataWrapper = dataWrapper;
    }

    private boolean paused;
    private final List<Runnable> pausedEvents = new ArrayList<>();

    /** The card is off screen: its views' events for the script wait until it shows again. */
    public void pause() {
        MAIN.post(() -> paused = true);
    }

    public void resume() {
        MAIN.post(() -> {
            paused = false;
            List<Runnable> events = new ArrayList<>(pausedEvents);
            pausedEvents.clear();
            for (Runnable event : events) {
                event.run();
            }
        });
    }

    /**
     * A script function of the card run with the host's values (within the timeout, retried as asked); the script
     * answers the host's callback, kept under the id it is given.
     */
    public void executeJS(String methodName, com.jd.silk.api.ITNExecuteJSResult callback, int timeout, int retry, Object... params) {
        if (bridge == null) {
            callback.onError(1200, "bridge is null");
            return;
        }
        int callbackId = nextRegisterId.incrementAndGet();
        callbackMap.put("js" + callbackId, callback);
        bridge.cardExecute(methodName, timeout, retry, callbackId, this, params);
    }

    public void generateDomTree(String json, java.util.Map<String, String> traceData) {
        generateDomTree(json, traceData, null, null);
    }

    /**
     * The card's build: its container's template from the host's template cache, built with the data by the script
     * engine, which sends the views' commands to the card's UI manager. A template not found or not built is told
     * to the callback at once, and the UI manager hears that no views come, so a root waiting for them takes none.
     */
    public void generateDomTree(String json, java.util.Map<String, String> traceData,
                                com.jd.silk.trace.TraceWrapper trace, LoadCallback callback) {
        if (trace != null) {
            traceWrapper = trace;
        }
        TemplateInfo template = findTemplate();
        if (callback != null) {
            callbackMap.put("1", callback);
        }
        Object built = template != null && bridge != null ? bridge.build(template.getTemplateId(), json) : null;
        if (built != null) {
            return;
        }
        LoadCallback pending = (LoadCallback) callbackMap.remove("1");
        if (pending != null) {
            pending.onFail(new LoadCallback.ErrorInfo(-1, (template == null ? "template not found: " : "template not built: ") + getTemplateId()));
        }
        com.jd.silk.uimanager.SilkUIManager uiManager = bridge != null ? bridge.getUiManager() : null;
        if (uiManager != null) {
            uiManager.executeCommands("[]", null);
        }
    }

    /** The card's views for a load are made (the load's last stage). */
    public void notifyLoadFinish() {
        updateStage("loadFinish");
    }

    private TemplateInfo findTemplate() {
        com.jd.taronative.api.TNContainerConfig config = containerConfig();
        TNLoadInfo loadInfo = config != null ? config.loadInfo : null;
        TaroNative.TNController controller = TaroNative.INSTANCE.getController();
        ITemplateCacheManager cache = controller != null && controller.getBasicConfig() != null
                ? controller.getBasicConfig().getTemplateCacheManager() : null;
        return loadInfo != null && cache != null ? cache.getLocalCache(loadInfo) : null;
    }

    public Context getContext() {
        return context;
    }

    public TNBridge getTNBridge() {
        return bridge;
    }

    /** Which template the card runs: its container's module, page, template id and version (none without a container). */
    public TNTemplateInfo templateInfo() {
        TNContainerConfig config = containerConfig();
        return config != null ? TNTemplateInfo.create(config.module, config.getPage(), getTemplateId(), config.getVersion()) : null;
    }

    private ErrorCodeTable liveAssets;
    private TNContainer tnContainer;
    private android.widget.PopupWindow popupWindow;
    private TNMutableConfig mutableConfig;
    private JSONObject debugData;
    private JSONObject trackingInfo;

    /** The card's container, which registers itself here before any load. */
    public TNContainer getTnContainer() {
        return tnContainer;
    }

    public void setTnContainer(TNContainer tnContainer) {
        this.tnContainer = tnContainer;
    }

    public android.widget.PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(android.widget.PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public TNMutableConfig getMutableConfig() {
        return mutableConfig;
    }

    public void setMutableConfig(TNMutableConfig mutableConfig) {
        this.mutableConfig = mutableConfig;
    }

    /** The debug data the host sets on the card (kept for the template's debug view). */
    public void updateDebugData(JSONObject debugData) {
        this.debugData = debugData;
    }

    public JSONObject getDebugData() {
        return debugData;
    }

    /** Whether the card shows the template of this id. */
    public boolean checkTemplateMatch(String templateId) {
        String id = getTemplateId();
        return id != null && id.equals(templateId);
    }

    public void load(JSONObject data) {
        load(data, false);
    }

    public void load(JSONObject data, boolean flush) {
        loadWithCallback(data.toString(), null, flush);
    }

    public void loadWithCallback(String data) {
        loadWithCallback(data, null, false);
    }

    public void loadWithCallback(JSONObject data, LoadCallback callback, boolean flush) {
        loadWithCallback(data.toString(), callback, flush);
    }

    /** A load off the main thread, answered through the callback. */
    public void loadAsync(JSONObject data, ILoadCallback callback) {
        TaroNative.INSTANCE.executeAsyncTask(() -> loadWithCallback(data.toString(), callback, false));
    }

    public void loadWithTrackInfo(JSONObject data, JSONObject trackingInfo, LoadCallback callback, boolean flush) {
        this.trackingInfo = trackingInfo;
        loadWithCallback(data.toString(), callback, flush);
    }

    public void loadWithTrackInfoStr(String data, JSONObject trackingInfo, LoadCallback callback, boolean flush) {
        this.trackingInfo = trackingInfo;
        loadWithCallback(data, callback, flush);
    }

    /**
     * Loads the card: its container's template from the host's template cache (the one kept on the device),
     * handed with the data to the script bridge, which answers the callback.
     */
    public void loadWithCallback(String data, LoadCallback callback, boolean flush) {
        String directJSON = containerConfig() != null ? containerConfig().getDirectJSON() : null;
        TemplateInfo template = null;
        if (directJSON == null || directJSON.isEmpty()) {
            template = findTemplate();
        }
        String templateId = template != null ? template.getTemplateId()
                : directJSON != null && !directJSON.isEmpty() ? getTemplateId() : null;
        if (templateId == null) {
            if (callback != null) {
                callback.onFail(new LoadCallback.ErrorInfo(-1, "template not found: " + getTemplateId()));
            }
            return;
        }
        if (callback != null) {
            callbackMap.put("1", callback);
        }
        Object built = bridge != null ? bridge.build(templateId, data) : null;
        LoadCallback pending = (LoadCallback) callbackMap.remove("1");
        if (pending != null) {
            if (built != null) {
                pending.onSuccess();
            } else {
                pending.onFail(new LoadCallback.ErrorInfo(-1, "template not built: " + templateId));
            }
        }
    }

    private final java.util.Map<String, Object> callbackMap = new java.util.concurrent.ConcurrentHashMap<>();

    /** The load's callbacks under their keys ("1": the card's load). */
    public java.util.Map<String, Object> getCallbackMap() {
        return callbackMap;
    }

    /** Lays the loaded card out again without building its views anew. */
    public void refreshWithoutBuild() {
        if (bridge != null) {
            bridge.refreshWithoutBuild();
        }
    }

    /** The view the card's template views are laid into. */
    public android.view.View getLithoView() {
        return rootView;
    }

    /** The host's view group the card is shown in. */
    public android.view.ViewGroup getViewGroup() {
        return containerConfig() != null ? containerConfig().container : null;
    }

    /** A template view by its ref id (kept as the view's tag). */
    public View getRefObj(Object id) {
        return rootView != null ? rootView.findViewWithTag(id) : null;
    }

    /** The live preview's connection, messages and errors, handed to the script bridge. */
    public void connect() {
        if (bridge != null) {
            bridge.liveConnect();
        }
    }

    public void disconnect() {
        if (bridge != null) {
            bridge.liveDisconnect();
        }
    }

    public void sendMessage(String message) {
        if (bridge != null) {
            bridge.liveMessage(message);
        }
    }

    public void sendErrMsg(String message) {
        if (bridge != null) {
            bridge.liveError(message);
        }
    }

    private volatile boolean connectedPreView;
    private String ownDirectJSON;
    private boolean ownDirectJSONKept;

    /** Whether the template debug dialog connected the card to a live preview (its socket is PreviewManager's). */
    public boolean isConnectedPreView() {
        return connectedPreView;
    }

    public void setConnectedPreView(boolean connectedPreView) {
        this.connectedPreView = connectedPreView;
    }

    /** The card's container settings (none before it has a container). */
    public TNContainerConfig getConfig() {
        return containerConfig();
    }

    /**
     * The card loaded again for the template debug: while connected, the previewed product (PreviewManager's data
     * under the card's template id) in place of its own template, unless the dialog turned the preview template off;
     * else its own template again.
     */
    public void loadPreView(boolean isNewArch) {
        TNContainerConfig cardConfig = containerConfig();
        String key = getTemplateId();
        if (cardConfig == null || key == null) {
            return;
        }
        if (!ownDirectJSONKept) {
            ownDirectJSON = cardConfig.getDirectJSON();
            ownDirectJSONKept = true;
        }
        Object product = PreviewManager.INSTANCE.getPreviewData(key, PreviewManager.preViewTemplateKey);
        boolean usePreview = connectedPreView && product != null
                && usePreviewData(key, PreviewManager.usePreViewTemplateKey);
        cardConfig.setDirectJSON(usePreview ? product.toString() : ownDirectJSON);
        refreshPreView(isNewArch);
    }

    /**
     * The card built again with the preview's pushes while connected: its assets, debug data and mock data (unless
     * the dialog turned the preview data off); else with its own data. On the view renderer (isNewArch) the data
     * goes to the card's build, else to its load.
     */
    public void refreshPreView(boolean isNewArch) {
        String key = getTemplateId();
        if (key == null) {
            return;
        }
        String data = null;
        if (connectedPreView) {
            Object assets = PreviewManager.INSTANCE.getPreviewData(key, PreviewManager.preViewAssetsKey);
            if (assets instanceof JSONObject) {
                setLiveAssets(PreviewManager.INSTANCE.parseFiles((JSONObject) assets));
            }
            Object debug = PreviewManager.INSTANCE.getPreviewData(key, PreviewManager.preViewDebugDataKey);
            if (debug instanceof JSONObject) {
                updateDebugData((JSONObject) debug);
            }
            Object mock = PreviewManager.INSTANCE.getPreviewData(key, PreviewManager.preViewMockDataKey);
            if (mock != null && usePreviewData(key, PreviewManager.useePreViewDataKey)) {
                data = mock.toString();
            }
        }
        if (data == null && tnContainer != null) {
            tnContainer.refresh(true);
            return;
        }
        if (data == null && dataWrapper != null) {
            data = dataWrapper.getStringData();
        }
        if (data == null) {
            return;
        }
        if (isNewArch) {
            generateDomTree(data, new java.util.HashMap<>());
        } else {
            loadWithCallback(data, null, true);
        }
    }

    /** A debug dialog's option with no stored value counts as on. */
    private static boolean usePreviewData(String key, String option) {
        return !Boolean.FALSE.equals(PreviewManager.INSTANCE.getPreviewData(key, option));
    }

    private android.widget.PopupWindow popView;
    private java.lang.ref.WeakReference<com.jd.silk.api.TNPageContainer> pageContainer;
    private final java.util.Map<String, com.jd.taronative.api.interfaces.view.ITNReleaseListener> releaseListeners =
            new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger nextRegisterId = new java.util.concurrent.atomic.AtomicInteger();

    /** The pop view the template shows over its page (the utils bridge's showPopView). */
    public android.widget.PopupWindow getPopView() {
        return popView;
    }

    public void setPopView(android.widget.PopupWindow popView) {
        this.popView = popView;
    }

    /** The page container the card is on, if any (held weakly: the page goes with its screen). */
    public java.lang.ref.WeakReference<com.jd.silk.api.TNPageContainer> getPageContainer() {
        return pageContainer;
    }

    /** The template id and version of the page the card is on (its page container's), or null. */
    public String getPageTemplateId() {
        com.jd.silk.api.TNPageContainer page = pageContainer != null ? pageContainer.get() : null;
        return page != null ? page.getTemplateId() : null;
    }

    public String getPageVersion() {
        com.jd.silk.api.TNPageContainer page = pageContainer != null ? pageContainer.get() : null;
        return page != null ? page.getVersion() : null;
    }

    /** A new id for a template's event registration, unique in this card. */
    public String getRegisterEventId() {
        return String.valueOf(nextRegisterId.incrementAndGet());
    }

    /** Something the card releases when it goes (a template's receiver), kept under its id. */
    public void addReleaseListener(com.jd.taronative.api.interfaces.view.ITNReleaseListener listener) {
        releaseListeners.put(listener.getId(), listener);
    }

    public com.jd.taronative.api.interfaces.view.ITNReleaseListener getReleaseListener(String id) {
        return id == null ? null : releaseListeners.get(id);
    }

    private volatile String lastTask;
    private volatile long lastTaskTime;

    /** A native call of the script starts (its type, such as "utils.toast"): the last call and its time are kept. */
    public void updateTask(String type) {
        lastTask = type;
        lastTaskTime = android.os.SystemClock.uptimeMillis();
    }

    /** The native call ended: its end is the last call's time. */
    public void updateTaskTime() {
        lastTaskTime = android.os.SystemClock.uptimeMillis();
    }

    /** The card is gone: its callbacks, views and transforms are dropped. */
    public void destroy() {
        synchronized (this) {
            nativeCallbacks.clear();
        }
        callbackMap.clear();
        for (com.jd.taronative.api.interfaces.view.ITNReleaseListener listener : releaseListeners.values()) {
            listener.release();
        }
        releaseListeners.clear();
        transformViewList.clear();
        rootView = null;
        popupWindow = null;
        popView = null;
    }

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
        return containerConfig() != null ? containerConfig().getPage() : null;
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

    /** A message for the live preview, sent on the container's preview socket. */
    public void webSocketSend(String message) {
        com.jd.taronative.api.interfaces.ITNWebSocket socket = tnContainer != null ? tnContainer.getContainerConfig().getSocket() : null;
        if (socket != null) {
            socket.send(message);
        }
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
            Runnable event = () -> {
                if (bridge != null) {
                    bridge.runEvent((int) eventId, param, this);
                }
            };
            if (paused) {
                pausedEvents.add(event);
            } else {
                event.run();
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

    /** The template's id: the one its container asks for (none without a container). */
    public String getTemplateId() {
        TNLoadInfo info = containerConfig() != null ? containerConfig().loadInfo : null;
        return info != null ? info.getTemplateId() : null;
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
        return isNew;
    }
}
