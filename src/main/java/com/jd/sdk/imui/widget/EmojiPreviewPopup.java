/*
 * Shows a wrap-content popup holding one image, loaded from a path string and placed just above an
 * anchor view. The constructor inflates the layout and configures the window once; show() loads
 * the image, measures the content to learn its size, then positions the popup in screen
 * coordinates.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jd.jmworkstation.R;

public class EmojiPreviewPopup extends PopupWindow {

    private final Context context;
    private final View mContentView;
    private final ImageView imageView;
    private final WindowManager windowManager;

    public EmojiPreviewPopup(Context context){
        super();
        this.context=context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.emoji_preview, null);
        setContentView(mContentView);
        imageView=mContentView.findViewById(R.id.emoji_preview_image);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchor,String path){
        if (anchor == null) return;
        // A null anchor or an empty path is ignored, so nothing is shown.
        if (TextUtils.isEmpty(path)) return;
        imageView.setImageURI(Uri.parse(path));

        // Zero specs are UNSPECIFIED, so the content reports its natural size before it is placed.
        mContentView.measure(0, 0);
        int popupWidth = mContentView.getMeasuredWidth();
        int popupHeight = mContentView.getMeasuredHeight();
        int[] location=new int[2];
        // Example: an anchor at screen x = 100 that is 80 wide, with a 120-wide popup, gives x =
        // 100 + 40 - 60 = 80; y is the anchor's top minus the popup height.
        anchor.getLocationOnScreen(location);
        // centered horizontally above the anchor
        showAtLocation(anchor, Gravity.NO_GRAVITY,
                (location[0] + anchor.getWidth() / 2) - popupWidth/2 , location[1] - popupHeight);
    }

}
