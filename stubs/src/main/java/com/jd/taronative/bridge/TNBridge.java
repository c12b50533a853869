/*
 * Stand-in for the Taro Native engine's script bridge (com.jd.taronative.bridge.TNBridge; the project's copy stays
 * held: its JNI library taro_native_bridge is not in the tree). With no script running, a layout request has nothing
 * to lay out again, and a call of a script function or an event for the script reaches none (a call answers null).
 * It keeps what the view renderer's card container hands it (the card's UI manager, queues and template), and the
 * view commands that the engine sends for the card go to the card's UI manager, as the engine's bridge passes them.
 */
package com.jd.taronative.bridge;

import com.jd.silk.trace.TraceWrapper;
import com.jd.silk.uimanager.SilkUIManager;
import com.jd.taronative.api.TNValue;
import com.jd.taronative.base.TNContext;

import app.thread.MainThreadExecutor;
import app.thread.PriorityExecutor;

public class TNBridge {
    public String templateId;
    public MainThreadExecutor mainQueue;
    public PriorityExecutor renderQueue;
    public PriorityExecutor elementQueue;
    private SilkUIManager uiManager;

    /** The card's script instance; there is none without the engine. */
    public long getHandle() {
        return -1;
    }

    public SilkUIManager getUiManager() {
        return uiManager;
    }

    public void setUiManager(SilkUIManager uiManager) {
        this.uiManager = uiManager;
    }

    /** A batch of the card's view commands from the engine, for the card's UI manager. */
    public void executeCommands(String commands, String extra) {
        SilkUIManager manager = uiManager;
        if (manager != null) {
            manager.executeCommands(commands, extra);
        }
    }

    /** The engine's switches (by name); with no engine they reach none. */
    public static void setSwitch(String name, String value) {
    }

    /** A page's call into its script instance (broadcast, lifecycle, data erased, reset, destroy); with no script it reaches none. */
    public static void pageCall(long pageHandle, String action, Object... args) {
    }

    /** A card's script function run with the host's values (answered to the callback id); with no script it reaches none. */
    public void cardExecute(String method, int timeout, int retry, int callbackId, TNContext tnContext, Object... args) {
    }

    /** The container asks for its root, the first frame starts and ends, its trace, the block strategy: with no script they reach none. */
    public void notifyGetRootView() {
    }

    public void notifyGetFirstFrameStart() {
    }

    public void notifyGetFirstFrameFinish() {
    }

    public void setFirstFrameWrapper(TraceWrapper wrapper) {
    }

    public void setBlockStrategy(boolean block) {
    }

    /** The script engine's library is not in the tree: there is nothing to load. */
    public static void load() {
    }

    /** The script engine's log switch; with no engine it reaches none. */
    public static void setLogStatus(boolean logStatus) {
    }

    /** Whether the script engine holds a template in memory; with no engine none is held. */
    public static boolean checkTemplateStatus(String templateId) {
        return false;
    }

    public static boolean checkNewTemplateStatus(String templateId) {
        return false;
    }

    public Object call(int id, TNValue... args) {
        return null;
    }

    public void runEvent(int index, Object value, TNContext tnContext) {
    }

    /** A display frame's time for the script's timers; with no script there is none to tick. */
    public static void onVSync(long frameTimeMillis) {
    }

    public void requestLayout() {
    }

    /** A script callback answered with values; with no script it reaches none. */
    public void callEvent(TNContext tnContext, int callBackId, long blockContextId, Object... args) {
    }

    /** A list's next items asked of the script; with no script none come. */
    public void fetchRecyclerItems(int start, int end) {
    }

    /** The page's load (its time) told to the script; with no script it reaches none. */
    public void onLoad(long timestamp) {
    }

    /** A card's template built with its data by the script; with no script nothing is built (null). */
    public Object build(String templateId, String json) {
        return null;
    }

    /** A loaded card laid out again without a build; with no script there is nothing to lay out. */
    public void refreshWithoutBuild() {
    }

    /** The live preview's connection, messages and errors for the script; with no script they reach none. */
    public void liveConnect() {
    }

    public void liveDisconnect() {
    }

    public void liveMessage(String msg) {
    }

    public void liveError(String msg) {
    }
}
