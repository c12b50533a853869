/*
 * Stand-in for the Taro Native renderer's page container settings (com.jd.silk.api.TNPageContainerConfig; the
 * project's TNPageContainerConfig.kt stays held with the renderer): the screen its cards are drawn on.
 */
package com.jd.silk.api;

import android.app.Activity;

public class TNPageContainerConfig {
    public static final Companion Companion = new Companion();

    public final Activity activity;

    TNPageContainerConfig(Activity activity) {
        this.activity = activity;
    }

    public static final class Companion {
        public Builder createBuilder(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public TNPageContainerConfig build() {
            return new TNPageContainerConfig(activity);
        }
    }
}
