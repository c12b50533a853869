/*
 * Stand-in for the mini-program SDK (not in the tree and not rebuilt): a host type of it that the
 * host's implementations name; only the members that they use.
 */
package com.weltetia.manto.sdk.api;

import android.content.Intent;

import com.weltetia.manto.MantoActivityResult;

import java.util.ArrayList;

/** The host's media picker and image preview for chooseImage/chooseVideo/chooseMedia/previewImage. */
public abstract class AbsChooseMedia {
    public abstract void onChooseMedia(MantoActivityResult activityResult, Intent data, int requestCode);

    public abstract void onChooseImage(MantoActivityResult activityResult, Intent data, int requestCode);

    public abstract void onChooseVideo(MantoActivityResult activityResult, Intent data, int requestCode);

    public abstract void onPreviewImages(MantoActivityResult activityResult, ArrayList<String> paths, int currentIndex);
}
