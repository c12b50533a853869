package com.jd.jmworkstation.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jd.jmworkstation.data.entity.ImageContent;
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher;

import java.util.ArrayList;

/**
 * Shows the older screens' picked pictures in the app's image browser (absent from the tree,
 * written with the call they make), from the tapped one on.
 */
public final class ImagePreviewHelper {
    private ImagePreviewHelper() {
    }

    public static void preview(Context context, ArrayList<ImageContent> images, View view, int position) {
        if (!(context instanceof Activity) || images == null) {
            return;
        }
        ArrayList<com.meltatix.imagebrowse.entity.ImageContent> list = new ArrayList<>();
        for (ImageContent image : images) {
            com.meltatix.imagebrowse.entity.ImageContent item = new com.meltatix.imagebrowse.entity.ImageContent(
                    image.path, com.meltatix.imagebrowse.entity.ImageContent.MODE_LIST);
            item.filePath = image.path;
            list.add(item);
        }
        ImageBrowseLauncher.launchListFromView((Activity) context, list, view, position,
                com.meltatix.imagebrowse.entity.ImageContent.MODE_LIST);
    }
}
