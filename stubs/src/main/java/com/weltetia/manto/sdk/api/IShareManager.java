/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public interface IShareManager {
    /** Shares a mini program ("title", "desc", "url", "imageUrl") from the SDK's share entry. */
    void share(Activity activity, Bundle data, ShareCallback callback);

    /** Tells the mini program how a share ended. */
    interface ShareCallback {
        void onShareSuccess(Bundle bundle);

        void onShareFailed(Bundle bundle);

        void onShareCancel();

        void onShareClickChannel(Bundle bundle);
    }
}
