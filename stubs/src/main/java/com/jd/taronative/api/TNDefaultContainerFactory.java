/*
 * Stand-in for the Taro Native engine's default card container factory (the engine's renderer is not in the tree
 * and not served; see bridge/TNBridge here): the host hands it to the engine's builder; it makes a card's container on a page
 * context in the container's activity (else the host's application), with the script bridge (no script runs).
 */
package com.jd.taronative.api;

public class TNDefaultContainerFactory implements TNContainerFactory {
    @Override
    public TNContainer createContainer(TNContainerConfig config) {
        android.content.Context context = config.activity != null ? config.activity.get() : null;
        if (context == null && TaroNative.INSTANCE.getController() != null) {
            context = TaroNative.INSTANCE.getController().getContext();
        }
        if (context == null) {
            return null;
        }
        return new TNContainer(config, new com.jd.taronative.base.TNContext(context, new com.jd.taronative.bridge.TNBridge()));
    }
}
