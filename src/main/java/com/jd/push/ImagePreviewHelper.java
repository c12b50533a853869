package com.jd.push;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher;

import java.util.ArrayList;

/** Shows picked pictures in the app's image browser (absent from the tree, written from the appeal form). */
public final class ImagePreviewHelper {

    private ImagePreviewHelper() {
    }

    public static void showPreview(Context context, ArrayList<ImageContent> images, View view, int position) {
        if (context instanceof Activity) {
            ImageBrowseLauncher.launchListFromView((Activity) context, images, view, position, ImageContent.MODE_LIST);
        }
    }
}
