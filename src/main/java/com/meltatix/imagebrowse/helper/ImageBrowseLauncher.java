/*
 * Opens the image browser activity for one image or a list by packing the ImageContent items, a
 * start position and a type into an Intent. The view-based launchers first store the tapped view's
 * screen rectangle in the item's bounds; every launcher ends in startBrowser. A holder-created
 * singleton keeps a view map that only clearCache and getViewCache touch.
 */
package com.meltatix.imagebrowse.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.ui.JMImageBrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageBrowseLauncher {
    private ImageBrowseLauncher() {

    }

    private Map<String, View> viewCache = new HashMap<>();

    public static void launchFromView(Activity ourActivity, ImageContent imageContent, View view) {
        if (null == ourActivity) {
            return;
        }
        ArrayList<ImageContent> imageList = new ArrayList<>();
        imageList.add(imageContent);
        if (null != view) {
            Rect rect = getViewRect(view);
            // A fully hidden view gives a zero-width rect from getViewRect, so bounds keep
            // whatever they held before.
            if (rect.width() > 0) {
                imageContent.bounds = rect;
            }
        }
        startBrowser(ourActivity, imageList, 0, 0);
    }

    public static void launchListFromView(Activity ourActivity, ArrayList<ImageContent> imageList, View view, int position, int type) {
        if (null == ourActivity) {
            return;
        }
        // Only positions past the end stop here, e.g. with three items position 3 returns without
        // launching.
        if (position > imageList.size() - 1) {
            return;
        }
        ImageContent imageContent = imageList.get(position);
        if (null != imageContent) {
            // Unlike launchFromView, the rect is stored here even when it has zero width.
            imageContent.bounds=getViewRect(view);
        }
        startBrowser(ourActivity, imageList, position, type);
    }

    public static void launchSingleImage(Context context, ImageContent imageContent) {
        ArrayList<ImageContent> imageList = new ArrayList<>();
        imageList.add(imageContent);
        startBrowser(context, imageList, 0, 0);
    }

    public static void launchImageList(Activity activity, ArrayList<ImageContent> imageInfos, int imageUrlPos) {
        if (null == activity || null == imageInfos) {
            return;
        }
        startBrowser(activity, imageInfos, imageUrlPos, 0);
    }

    public static ImageBrowseLauncher getInstance() {
        return ImageBrowseLauncher.SingletonHolder.INSTANCE;
    }

    interface SingletonHolder {
        ImageBrowseLauncher INSTANCE = new ImageBrowseLauncher();
    }


    /**
     * The top-left corner comes from screen coordinates; the size is added only if part of the
     * view is visible, e.g. a visible 200x100 view at (40, 300) gives (40, 300, 240, 400), a
     * hidden one gives the empty (40, 300, 40, 300).
     */
    public static Rect getViewRect(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        boolean visible = view.getGlobalVisibleRect(new Rect());
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        if (visible) {
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        } else {
            rect.right = rect.left;
            rect.bottom = rect.top;
        }
        return rect;
    }

    /**
     * The extras are keyed JM_IMAGE_LIST, JM_IMAGE_START_POS and type, so the receiving activity
     * has to read these same keys.
     */
    private static void startBrowser(Context context, ArrayList<ImageContent> imageList, int position, int type) {
        Intent intent = new Intent(context, JMImageBrowserActivity.class);
        intent.putParcelableArrayListExtra("JM_IMAGE_LIST", imageList);
        intent.putExtra("JM_IMAGE_START_POS", position);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; window
        // transitions are switched off both by the flag above and by overridePendingTransition(0,
        // 0) after the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public void clearCache() {
        getViewCache().clear();
    }

    public Map<String, View> getViewCache() {
        return viewCache;
    }
}
