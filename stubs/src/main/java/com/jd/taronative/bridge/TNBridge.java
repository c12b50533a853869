/*
 * Stand-in for the Taro Native engine's script bridge (com.jd.taronative.bridge.TNBridge; the project's copy stays
 * held with the engine, whose JNI bridge is not in the tree). With no script running, a layout request has nothing
 * to lay out again, and a call of a script function or an event for the script reaches none (a call answers null).
 */
package com.jd.taronative.bridge;

import com.jd.taronative.api.TNValue;
import com.jd.taronative.base.TNContext;

public class TNBridge {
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
