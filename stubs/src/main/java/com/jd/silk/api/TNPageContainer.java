/*
 * Stand-in for the Taro Native renderer's page container (com.jd.silk.api.TNPageContainer; the project's
 * TNPageContainer.kt stays held with the renderer, whose engine core, Litho and JNI bridge are not in the tree).
 * Its cards draw nothing: each keeps an empty view and answers a load with the engine's absence, so the chat
 * shows its card's error view, as on a device without the engine.
 */
package com.jd.silk.api;

import android.view.View;
import android.widget.FrameLayout;

import com.jd.taronative.api.TNContainerConfig;
import com.jd.taronative.api.interfaces.LoadCallback;

public class TNPageContainer implements ITNPageContainer {
    public static final Companion Companion = new Companion();

    private final TNPageContainerConfig config;

    TNPageContainer(TNPageContainerConfig config) {
        this.config = config;
    }

    @Override
    public ITNCardContainer createCardContainer(TNContainerConfig cardConfig) {
        final View root = new FrameLayout(config.getActivityRef().get());
        return new ITNCardContainer() {
            @Override
            public void loadData(TNDataWrapper data, LoadCallback callback) {
                if (callback != null) {
                    callback.onFail(new LoadCallback.ErrorInfo(-1, "Taro Native engine absent"));
                }
            }

            @Override
            public View getRootView() {
                return root;
            }

            @Override
            public void refreshWithoutBuild() {
            }
        };
    }

    public static final class Companion {
        public ITNPageContainer createPageContainer(TNPageContainerConfig config) {
            return new TNPageContainer(config);
        }
    }
}
