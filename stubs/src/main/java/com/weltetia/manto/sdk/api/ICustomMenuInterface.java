/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.content.Context;

import java.util.ArrayList;

public interface ICustomMenuInterface {
    ArrayList<CustomMenuData> getCustomMenus(Context context);

    void onMenuClicked(Context context, CustomData customData, int menuId, String menuSign);

    boolean disableAbout();

    boolean disableAboutShare();

    boolean disableDebugSwitch();

    boolean disableFeedBack();

    boolean disableMPStore();

    boolean disablePerformanceSwitch();

    boolean disableShare();

    boolean disableShortCut();

    boolean disableToggleFavor();

    /** One entry that the host adds to the capsule menu. */
    class CustomMenuData {
        public int id;
        public String name;
        public boolean task;
        public int iconResId;
    }

    /** The running mini program a menu entry was clicked in. */
    class CustomData {
        public String appId;
        public String path;
    }
}
