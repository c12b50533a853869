/*
 * Stand-in for the Taro Native engine's script bridge (com.jd.taronative.bridge.TNBridge; the project's copy stays
 * held with the engine, whose JNI bridge is not in the tree). With no script running, a layout request has nothing
 * to lay out again.
 */
package com.jd.taronative.bridge;

public class TNBridge {
    public void requestLayout() {
    }
}
