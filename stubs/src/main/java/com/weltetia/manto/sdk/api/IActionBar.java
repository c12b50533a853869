/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.app.Activity;

public interface IActionBar {
    boolean hideCapsule();

    boolean onMoreBtnClick(Activity activity, String appId, String path, IMenuBtnClickCallBack callback);

    /** The SDK's answer to the host's more-menu entries. */
    interface IMenuBtnClickCallBack {
        void clickDebugSwtich();
    }
}
