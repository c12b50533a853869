/*
 * Wraps one native engine instance, named by the long handle the native create calls return, and
 * carries calls both ways. Static factories build that instance from binary content, JSON, a cache
 * or a debug source, and return null when the native side hands back -1. Java callers then reach
 * the engine through wrappers that do nothing once the bridge counts as destroyed. Private
 * callbacks such as callJavaMethod, which native code calls, forward work to INativeCall and post
 * task pointers onto the main, element, render or UI-manager block queues. Teardown goes through
 * destroy(), which can wait until an in-flight build or event has finished.
 */
package com.jd.taronative.bridge;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jd.silk.trace.TraceWrapper;
import com.jd.silk.uimanager.SilkUIManager;
import com.jd.taronative.api.TNValue;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TNLogUtils;
import com.jd.taronative.utils.TNSwitchUtils;
import com.jd.taronative.utils.TNValueUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import queue.MainQueue;
import queue.TaskQueue;

public class TNBridge {
    /**
     * Set by the static initializer and by load(); once it is true, load() returns at once.
     */
    private static volatile boolean init;
    /**
     * Holds the result of the last setEnv(JSONObject, double) call; it stays false if that call
     * got null or the native side returned false.
     */
    public static final AtomicBoolean isSetGlobal = new AtomicBoolean(false);
    /**
     * Engine codes passed first to the native create and check calls: the non-New factories pass
     * 1, and createNewBridge, createNewBridgeUseJSON and createNewBridgeUseCache pass 2.
     */
    static final int ENGINGE_CODE_TN = 1;
    static final int ENGINGE_CODE_SILK = 2;

    public static void load() {
        // A Throwable from loading, such as an UnsatisfiedLinkError, is printed and swallowed
        // rather than thrown to the caller.
        try {
            if (init) return;
            System.loadLibrary("taro_native_bridge");
            init = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static {
        System.loadLibrary("taro_native_bridge");
        init = true;
    }

    /**
     * Java-side handler for calls from the engine; destroy() clears it, so readers copy it to a
     * local before the null check.
     */
    private INativeCall nativeCall;

    /**
     * The value -1 means no live instance: either the native create has not returned yet, or
     * realDestroy reset it in lazy-event mode.
     */
    private volatile long handle = -1;
    /**
     * Set through setUiManager and cleared by destroy(); notifyLoadCallback,
     * dispatchOnMainBlockQueue and executeCommands do nothing while it is null.
     */
    private SilkUIManager uiManager;
    public String templateId;
    private boolean outJson;
    /**
     * destroy marks a requested teardown even while the native handle is still live; building and
     * eventing are raised around build() and runEvent() so destroy() can hand the native release
     * to whichever of them finishes.
     */
    private final AtomicBoolean destroy = new AtomicBoolean(false);
    private final AtomicBoolean building = new AtomicBoolean(false);
    private final AtomicBoolean eventing = new AtomicBoolean(false);

    public static void setLogStatus(boolean logStatus) {
        logStatus(logStatus);
    }

    /**
     * Returns false without touching native state for null; otherwise sets the length scale,
     * passes the environment as JSON text and caches whether the native side accepted it.
     */
    public static boolean setEnv(JSONObject environment, double lengthRatio) {
        if (environment == null) {
            return false;
        }
        setLengthScale(lengthRatio);
        isSetGlobal.set(setEnv(environment.toString()));
        return isSetGlobal.get();
    }

    public static void setUseMsgpack(boolean useMessagePack) {
        useMsgpack(useMessagePack);
    }

    public static boolean checkTemplateStatus(String templateId) {
        return checkTemplateExists(ENGINGE_CODE_TN, templateId);
    }

    public static boolean checkNewTemplateStatus(String templateId) {
        return checkTemplateExists(ENGINGE_CODE_SILK, templateId);
    }

    public static void setJSDataProcessorImmediately(boolean immediately) {
        useJSDataProcessorImmediately(immediately);
    }

    /**
     * The dispatch callbacks post onto these public queues without a null check, so the owner must
     * assign them before the engine dispatches work.
     */
    public MainQueue mainQueue;
    public TaskQueue renderQueue;
    public TaskQueue elementQueue;

    /**
     * Instances come only from the static factories, which fill in the handle.
     */
    private TNBridge() {
    }

    /**
     * The debug flag is pushed to native on every creation, so it follows the current debug state.
     * The handle is assigned only after the native create returns, so a callback made during
     * creation sees -1 and is treated as destroyed. A -1 result returns null and the new object is
     * dropped.
     */
    public static TNBridge createBridge(String templateId, byte[] content, boolean outJson, INativeCall nativeCall, long startUpTime) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.outJson = outJson;
        bridge.nativeCall = nativeCall;
        bridge.handle = bridge.createWithBinary(ENGINGE_CODE_TN, templateId, content, outJson, startUpTime);
        if (-1L == bridge.handle) {
            return null;
        }
        return bridge;
    }

    /**
     * Same sequence as createBridge, with the template given as a JSON string and engine code 1.
     */
    public static TNBridge createBridgeUseJSON(String templateId, String json, boolean outJson, INativeCall nativeCall, long startUpTime) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.outJson = outJson;
        bridge.nativeCall = nativeCall;
        bridge.handle = bridge.createWithDirectJSON(ENGINGE_CODE_TN, templateId, json, outJson, startUpTime);
        if (-1L == bridge.handle) {
            return null;
        }
        return bridge;
    }

    /**
     * Passes no template content, only templateId, with engine code 1.
     */
    public static TNBridge createBridgeUseCache(String templateId, boolean outJson, INativeCall nativeCall, long startUpTime) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.outJson = outJson;
        bridge.nativeCall = nativeCall;
        bridge.handle = bridge.createWithCache(ENGINGE_CODE_TN, templateId, outJson, startUpTime);
        if (-1L == bridge.handle) {
            return null;
        }
        return bridge;
    }

    /**
     * Engine code 2 form of createBridge; outJson is sent to native as true, and the outJson field
     * keeps its default false.
     */
    public static TNBridge createNewBridge(String templateId, byte[] content, INativeCall nativeCall, long startUpTime) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.nativeCall = nativeCall;
        bridge.handle = bridge.createWithBinary(ENGINGE_CODE_SILK, templateId, content, true, startUpTime);
        if (-1L == bridge.handle) {
            return null;
        }
        return bridge;
    }

    /**
     * Unlike the code 1 and 2 factories, this one sets nativeCall only after the handle check, so
     * a null return leaves it unassigned; no engine code is passed.
     */
    public static TNBridge createNewLiveBridge(String templateId, String debugUrl, byte[] content, INativeCall nativeCall, long startUpTime, String cachePath) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.handle = bridge.createDebugNewProtocol(templateId, debugUrl, content, startUpTime, cachePath);
        if (-1L == bridge.handle) {
            return null;
        }
        bridge.nativeCall = nativeCall;
        return bridge;
    }

    /**
     * Engine code 2 JSON form; outJson is sent as true.
     */
    public static TNBridge createNewBridgeUseJSON(String templateId, String json, INativeCall nativeCall, long startUpTime) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.nativeCall = nativeCall;
        bridge.handle = bridge.createWithDirectJSON(ENGINGE_CODE_SILK, templateId, json, true, startUpTime);
        if (-1L == bridge.handle) {
            return null;
        }
        return bridge;
    }

    /**
     * Engine code 2 form with no content, only templateId; outJson is sent as true.
     */
    public static TNBridge createNewBridgeUseCache(String templateId, INativeCall nativeCall, long startUpTime) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.nativeCall = nativeCall;
        bridge.handle = bridge.createWithCache(ENGINGE_CODE_SILK, templateId, true, startUpTime);
        if (-1L == bridge.handle) {
            return null;
        }
        return bridge;
    }

    /**
     * Engine code 1 with a debug URL and no template content; it shares its name with the private
     * native createLiveBridge, which takes the engine code first.
     */
    public static TNBridge createLiveBridge(String templateId, String debugUrl, INativeCall nativeCall, long startUpTime) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.nativeCall = nativeCall;
        bridge.handle = bridge.createLiveBridge(ENGINGE_CODE_TN, templateId, debugUrl, startUpTime);
        if (-1L == bridge.handle) {
            return null;
        }
        return bridge;
    }

    /**
     * In lazy-event mode this can be reached from both destroy() and runEvent(). The handle is
     * therefore checked again under the lock and reset to -1, so only the first caller runs the
     * native destroy and later calls return false. Without that mode the native destroy runs on
     * the current handle, and the handle keeps its value.
     */
    private boolean realDestroy() {
        if (lazyEventDestroy) {
            if (handle != -1) {
                synchronized (this) {
                    if (handle != -1) {
                        boolean ret = destroy(handle);
                        handle = -1L;
                        return ret;
                    }
                }
            }
            return false;
        } else {
            return destroy(handle);
        }

    }

    /**
     * Same steps as createNewLiveBridge, with the JSON string in the slot where that factory
     * passes a debug URL.
     */
    public static TNBridge createNewBridgeUseJSONProtocol(String templateId, String json, byte[] contentBuffer, INativeCall nativeCall, long startUpTime, String cachePath) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.handle = bridge.createDebugNewProtocol(templateId, json, contentBuffer, startUpTime, cachePath);
        if (-1L == bridge.handle) {
            return null;
        }
        bridge.nativeCall = nativeCall;
        return bridge;
    }

    /**
     * Passes the content buffer, the origin bytes and a cache path; nativeCall is assigned only
     * after the handle check.
     */
    public static TNBridge createNewProtocolBridge(String templateId, INativeCall nativeCall, byte[] contentBuffer, byte[] origin, long startUpTime, String cachePath) {
        TNBridge bridge = new TNBridge();
        setFlag(TaroNative.INSTANCE.isDebug());
        bridge.handle = bridge.createUseNewProtocol(templateId, contentBuffer, origin, startUpTime, cachePath);
        if (-1L == bridge.handle) {
            return null;
        }
        bridge.nativeCall = nativeCall;
        return bridge;
    }

    private TraceWrapper firstFrameWrapper = null;
    /**
     * Both switches are read once per instance at construction, so later switch changes do not
     * affect an existing bridge.
     */
    private final boolean lazyDestroy = TNSwitchUtils.isLazyDestroy();
    private final boolean lazyEventDestroy = TNSwitchUtils.isLazyEventDestroy();

    /**
     * Only the first call goes on; later calls return false. The Java handlers are dropped at
     * once, so callbacks stop reaching them. The native release waits, and this returns false,
     * while build() runs in lazy-destroy mode or runEvent() runs in lazy-event mode; those methods
     * call realDestroy when they finish. Example: build() has raised building under the lock,
     * destroy() sees it and returns false, and build() releases the instance after its native call
     * returns.
     */
    public boolean destroy() {
        if (destroy.get()) {
            return false;
        }
        destroy.set(true);

        nativeCall = null;
        uiManager = null;
        // Shares the lock with build(), so build() either sees destroy first and returns null, or
        // has already raised building and will finish the teardown itself.
        synchronized (this) {
            if (lazyDestroy && building.get()) {
                return false;
            }
        }
        if (lazyEventDestroy && eventing.get()) {
            return false;
        }
        return realDestroy();
    }

    /**
     * A null value is passed through to native as is.
     */
    public void setExtraJson(@Nullable String value) {
        if (isDestroy()) return;
        setExtra(getHandle(), value);
    }

    public void setLanguageJson(@Nullable String value) {
        if (isDestroy()) return;
        setLanguage(getHandle(), value);
    }

    // Called from native code; once destroyed, only mta reports are still forwarded.
    private Object callJavaMethod(String module, String method, Object... args) {
        if (isDestroy()) {
            // Forwarding needs the reporter/mta pair, the report-after-destroy switch and at least
            // three arguments; type "5" is not forwarded, and the caller gets Boolean.FALSE either
            // way.
            if ("reporter".equals(module) && "mta".equals(method) && TNSwitchUtils.isReportMtaAfterDestroy() && args != null && args.length >= 3) {
                String mtaType = args[0].toString();
                String mtaKey = args[1].toString();
                String mtaValue = args[2].toString();
                if (!"5".equals(mtaType)) {
                    TNSwitchUtils.reportMta(mtaType, mtaKey, mtaValue);
                }
            }
            return Boolean.FALSE;
        }
        if (TaroNative.INSTANCE.isDebug()) {
            TNLogUtils.logNativeCall(module, method);
        }
        // Copied to a local because destroy() may null the field between the check and the call;
        // with no handler the result is null.
        INativeCall call = this.nativeCall;
        if (call != null) {
            return call.call(module, method, args);
        }
        return null;
    }

    /**
     * Has no destroyed check; it relies on destroy() having cleared uiManager.
     */
    private void notifyLoadCallback(String tag) {
        SilkUIManager manager = this.uiManager;
        if (manager != null) {
            manager.notifyLoadCallback(tag);
        }
    }

    /**
     * Hands the JSON string to the handler as data.updateJSONStr; onElementOutputMsgPack below
     * hands a ByteBuffer as data.updateBuffer in the same way.
     */
    private void onElementOutputJson(String json) {
        if (isDestroy()) return;
        INativeCall call = this.nativeCall;
        if (call != null) {
            call.call("data", "updateJSONStr", json);
        }
    }

    private void onElementOutputMsgPack(ByteBuffer byteBuffer) {
        if (isDestroy()) return;
        INativeCall call = this.nativeCall;
        if (call != null) {
            call.call("data", "updateBuffer", byteBuffer);
        }
    }

    /**
     * Runs the native task at the given pointer; the dispatch methods call it on the queue they
     * chose.
     */
    private static native boolean runTask(long ptr);

    public static native boolean runBlockTask(long ptr);

    public static native void setSwitch(String name, String value);

    public static native void setBlockStrategy(long handle, boolean result);

    public static native void onVSync(long handle);

    public static native void setLengthScale(double scale);

    /**
     * Returns -1 when there is no live native instance.
     */
    public long getHandle() {
        return handle;
    }

    public static native void notifyGetRootView(long handle);

    private native void postEvent(long handle, long id, TNValue value);

    /**
     * True before the handle is set, after a lazy-event realDestroy, and as soon as destroy() is
     * called, even if the native release was deferred.
     */
    private boolean isDestroy() {
        return -1 == handle || destroy.get();
    }

    /**
     * Checked twice: once to avoid posting, and again inside the task because destroy() can run
     * between post and execution; a task skipped this way never runs its pointer.
     */
    private void dispatchOnMainThread(final long ptr) {
        if (isDestroy()) return;
        mainQueue.post(() -> {
            if (isDestroy()) return;
            runTask(ptr);
        });
    }

    private void dispatchOnMainBlockQueue(final long ptr) {
        // The destroyed state is only checked inside the task; without a uiManager the task is
        // dropped.
        SilkUIManager manager = this.uiManager;
        if (manager == null) return;
        manager.postBlockTask(() -> {
            if (isDestroy()) return;
            runBlockTask(ptr);
        });
    }

    /**
     * An id of -1 is ignored; the value is converted with its context before it is sent to native.
     */
    public void postEvent(long id, Object tnValue, TNContext tnContext) {
        if (isDestroy()) return;
        if (id == -1) return;
        postEvent(getHandle(), id, TNValueUtils.toTNValue(tnValue, tnContext));
    }

    /**
     * eventing is raised only around the native evaluation, so a destroy() arriving meanwhile
     * defers. If destroy was requested during the event in lazy-event mode, the native release
     * happens here.
     */
    public void runEvent(int index, Object value, TNContext tnContext) {
        if (isDestroy()) return;
        eventing.set(true);
        evalEvent(getHandle(), index, TNValueUtils.toTNValue(value, tnContext));
        eventing.set(false);
        if (lazyEventDestroy && destroy.get()) {
            realDestroy();
        }

    }

    /**
     * Same double check as dispatchOnMainThread, on the element queue.
     */
    private void dispatchOnElementThread(final long ptr) {
        if (isDestroy()) return;
        elementQueue.post(() -> {
            if (isDestroy()) return;
            runTask(ptr);
        });
    }

    /**
     * Timestamps are recorded only while a first-frame wrapper is set, and the start mark is
     * recorded even when the bridge is destroyed and nothing is posted. Each read copies the field
     * to a local, since it can be cleared between check and use.
     */
    private void dispatchOnRenderThread(final long ptr) {
        TraceWrapper wrapper = this.firstFrameWrapper;
        if (wrapper != null) {
            wrapper.record("element_stage.platform_post_render_timestamp");
        }
        if (isDestroy()) return;
        renderQueue.post(() -> {
            if (isDestroy()) return;
            runTask(ptr);
        });
        TraceWrapper endWrapper = this.firstFrameWrapper;
        if (endWrapper != null) {
            endWrapper.record("element_stage.platform_post_render_end_timestamp");
        }
    }

    public SilkUIManager getUiManager() {
        return uiManager;
    }

    public void setUiManager(SilkUIManager uiManager) {
        this.uiManager = uiManager;
    }

    /**
     * Ignored when destroyed or when no UI manager is set.
     */
    public void executeCommands(String commands, String extra) {
        if (isDestroy()) return;
        SilkUIManager manager = this.uiManager;
        if (manager == null) return;
        manager.executeCommands(commands, extra);
    }

    /**
     * Empty hook; only the finish call changes state.
     */
    public void notifyGetFirstFrameStart() {
    }

    /**
     * Clearing the wrapper stops the render-post timestamps in dispatchOnRenderThread.
     */
    public void notifyGetFirstFrameFinish() {
        firstFrameWrapper = null;
    }

    public void setFirstFrameWrapper(TraceWrapper wrapper) {
        firstFrameWrapper = wrapper;
    }

    public void notifyGetRootView() {
        if (isDestroy()) return;
        notifyGetRootView(getHandle());
    }

    public String getDebugJson() {
        if (isDestroy()) return null;
        return getDebugJson(getHandle());
    }

    public void liveConnect() {
        if (isDestroy()) return;
        liveConnect(getHandle());
    }

    public void liveDisconnect() {
        if (isDestroy()) return;
        liveDisconnect(getHandle());
    }

    public void liveError(String msg) {
        if (isDestroy()) return;
        liveError(getHandle(), msg);
    }

    public void liveMessage(String msg) {
        if (isDestroy()) return;
        liveMessage(getHandle(), msg);
    }

    public void loadTransactionFinish(long transactionId) {
        if (isDestroy()) return;
        loadTransactionFinish(getHandle(), transactionId);
    }

    public void requestLayout() {
        if (isDestroy()) return;
        requestLayout(getHandle());
    }

    public void refreshWithoutBuild() {
        if (isDestroy()) return;
        refreshWithoutBuild(getHandle());
    }

    /**
     * Needs non-empty templateId and openScheme; json is passed through even if empty.
     */
    public void dealWithTrackAsync(String templateId, String json, String openScheme) {
        if (isDestroy()) return;
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(openScheme)) return;
        buildWithTrackInfoAsync(getHandle(), templateId, json, openScheme);
    }

    /**
     * Synchronous form of dealWithTrackAsync; returns null if destroyed or if either required
     * string is empty.
     */
    public Object dealWithTrack(String templateId, String json, String openScheme) {
        if (isDestroy()) return null;
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(openScheme)) return null;
        return buildWithTrackInfo(getHandle(), templateId, json, openScheme);
    }

    public void buildAsync(String templateId, String json) {
        if (isDestroy()) return;
        if (TextUtils.isEmpty(templateId)) return;
        buildAsync(getHandle(), templateId, json);
    }

    /**
     * The empty-template check comes before the lock. The destroyed check and the building flag
     * are set together under the lock shared with destroy(). If destroy() was called during the
     * native build in lazy-destroy mode, the instance is released here and null is returned,
     * discarding the built result.
     */
    public Object build(String templateId, String json) {
        if (TextUtils.isEmpty(templateId)) return null;
        synchronized (this) {
            if (isDestroy()) return null;
            building.set(true);
        }
        Object ret = build(getHandle(), templateId, json);
        building.set(false);
        if (lazyDestroy && destroy.get()) {
            realDestroy();
            return null;
        }
        return ret;
    }

    /**
     * Returns -1 when destroyed, without reaching native; the native subscribe call takes the
     * handle last.
     */
    public long cardSub(String templateId, TNValue tNValue) {
        if (isDestroy()) {
            return -1;
        }
        return cardSubscribe(templateId, tNValue, handle);
    }

    public boolean cardUnSub(String templateId, long subId) {
        if (isDestroy()) {
            return false;
        }
        return cardUnsubscribe(templateId, subId, handle);
    }

    /**
     * A destroyed bridge yields Boolean.FALSE, which looks the same as a native false result;
     * arguments are converted with the context first.
     */
    public Object callNew(int id, TNContext tnContext, Object... args) {
        if (isDestroy()) {
            return false;
        }
        TNValue[] tnValues = TNValueUtils.toTNValues(tnContext, args);
        return call(getHandle(), id, tnValues);
    }


    public Object call(int id, TNValue... args) {
        if (isDestroy()) {
            return false;
        }
        return call(getHandle(), id, args);
    }

    /**
     * Arguments are converted with the context into TNValues before the native call; nothing is
     * returned even when destroyed.
     */
    public void callEvent(TNContext tNContext, int callBackId, long blockContextId, Object... args) {
        if (isDestroy()) {
            return;
        }
        TNValue[] tnValues = TNValueUtils.toTNValues(tNContext, args);
        callEventTask(getHandle(), callBackId, blockContextId, tnValues);
    }

    public void updateBridge(String templateId, String json, byte[] bts) {
        if (isDestroy()) return;
        updateTemplate(getHandle(), templateId, json, bts);
    }

    /**
     * Skipped for an empty templateId; urlParam is handed to native as the HashMap itself.
     */
    public void postBuild(String templateId, String json, String openScheme, HashMap<String, String> urlParam) {
        if (isDestroy()) return;
        if (TextUtils.isEmpty(templateId)) return;
        postBuildTask(getHandle(), templateId, json, openScheme, urlParam);
    }

    public void setEnvironment(String api) {
        if (isDestroy()) return;
        if (TextUtils.isEmpty(api)) return;
        setEnvironment(getHandle(), api);
    }

    private static native void setEnvironment(long handle, String api);

    public void updateBridgeWithData(String templateId, String json, byte[] bts, String dataJson, String transId, String handler) {
        if (isDestroy()) return;
        updateTemplateWithData(getHandle(), templateId, json, bts, dataJson, transId, handler);
    }

    /**
     * Converts the varargs with the context, then passes the handle second, after the method name,
     * as executeJSMethod takes it.
     */
    public void cardExecute(String method, int x, int y, int z, TNContext tnContext, Object... args) {
        if (isDestroy()) return;
        TNValue tNValue[] = TNValueUtils.toTNValues(tnContext, args);
        executeJSMethod(method, handle, x, y, z, tNValue);
    }

    public void setBlockStrategy(boolean b) {
        if (isDestroy()) return;
        setBlockStrategy(getHandle(), b);
    }

    /**
     * Also skipped when no handler is set.
     */
    public void fetchRecyclerItems(int start, int end) {
        if (isDestroy()) return;
        if (nativeCall == null) return;
        fetchRecyclerItems(getHandle(), start, end);
    }

    public void recyclerMoreItemAsync(int start, int end) {
        if (isDestroy()) return;
        recyclerBuildMore(getHandle(), start, end);
    }

    /**
     * Synchronous form of recyclerMoreItemAsync; returns the native string, or null when
     * destroyed.
     */
    public String recyclerMoreItem(int start, int end) {
        if (isDestroy()) return null;
        return recyclerBuildMoreSync(getHandle(), start, end);
    }

    public void onLoad(long timestamp) {
        if (isDestroy()) return;
        onLoad(getHandle(), timestamp);
    }

    private native Object call(long handle, int id, TNValue... args);

    private native Object build(long handle, String templateId, String json);

    private native void buildAsync(long handle, String templateId, String json);

    private native void updateTemplate(long handle, String templateId, String json, byte[] bts);

    private native void updateTemplateWithData(long handle, String templateId, String json, byte[] bts, String dataJson, String transId, String handler);

    private native void postBuildTask(long handle, String templateId, String json, String openScheme, HashMap<String, String> urlParam);

    private native long cardSubscribe(String templateId, TNValue callback, long handle);

    private native boolean cardUnsubscribe(String templateId, long subId, long handle);

    private native void executeJSMethod(String method, long handle, int x, int y, int z, TNValue... args);

    private native void requestLayout(long handle);

    private native void callEventTask(long handle, int callBackId, long blockContextId, TNValue... tnValues);

    private static native boolean setEnv(String environment);

    private static native void setLanguage(long handle, String language);

    private static native void setExtra(long handle, String extra);

    private native void loadTransactionFinish(long handle, long transactionId);

    private native void onLoad(long handle, long timestamp);

    private native String getTemplateInfo(long handle);

    private static native void logStatus(boolean logStatus);

    private static native void setFlag(boolean flag);

    private static native void useMsgpack(boolean useMessagePack);

    private static native void refreshWithoutBuild(long handle);

    private static native void recyclerBuildMore(long handle, int startIndex, int endIndex);

    private static native String recyclerBuildMoreSync(long handle, int startIndex, int endIndex);

    private native void liveMessage(long handle, String msg);

    private native void liveError(long handle, String msg);

    private native void liveConnect(long handle);

    private native void liveDisconnect(long handle);

    private native Object buildWithTrackInfo(long handle, String templateId, String json, String openScheme);

    private native void buildWithTrackInfoAsync(long handle, String templateId, String json, String openScheme);

    private static native void fetchRecyclerItems(long handle, int start, int end);

    private native void markDirty(long handle, long id);

    private static native void useJSDataProcessorImmediately(boolean immediately);

    private native long createDebugNewProtocol(String templateId, String debugUrl, byte[] content, long startUpTime, String cachePath);

    private native long createUseNewProtocol(String templateId, byte[] content, byte[] origin, long startUpTime, String cachePath);

    private static native boolean createInstance(String templateId, byte[] content);

    /**
     * Returns an empty string, not null, when destroyed.
     */
    public String getTemplateInfo() {
        if (isDestroy()) return "";
        return getTemplateInfo(handle);
    }

    private native long createWithDirectJSON(int x, String templateId, String json, boolean outJson, long startUpTime);

    private native long createWithBinary(int x, String templateId, byte[] content, boolean outJson, long startUpTime);

    private native long createWithCache(int x, String templateId, boolean outJson, long startUpTime);

    /**
     * Called only from realDestroy.
     */
    private native boolean destroy(long handle);

    private native long createLiveBridge(int x, String templateId, String debugUrl, long startUpTime);

    /**
     * Static, so a template can be checked without a bridge instance.
     */
    private static native boolean checkTemplateExists(int x, String templateId);

    private native void evalEvent(long handle, int eventId, TNValue value);

    public static native String getDebugJson(long l);
}
