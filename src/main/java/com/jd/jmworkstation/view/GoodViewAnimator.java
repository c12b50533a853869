package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The little rise of a "+1" (or a picture) above a tapped view (absent from the tree, written with
 * the calls its screen makes): the text or picture set last floats up from the view and fades out.
 */
public class GoodViewAnimator {
    private static final long DURATION = 800;

    private final Context context;
    private final PopupWindow popup;
    private View content;

    public GoodViewAnimator(Context context) {
        this.context = context;
        popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setClippingEnabled(false);
    }

    /** The text to rise, its colour and size (sp). */
    public void setText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        content = view;
    }

    /** The picture to rise. */
    public void setImage(int resId) {
        ImageView view = new ImageView(context);
        view.setImageResource(resId);
        content = view;
    }

    /** Lets the text or picture rise from above the view. */
    public void show(View anchor) {
        if (content == null || anchor.getWindowToken() == null) {
            return;
        }
        popup.dismiss();
        popup.setContentView(content);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - anchor.getHeight());
        content.setAlpha(1f);
        content.setTranslationY(0);
        content.animate().translationY(-anchor.getHeight()).alpha(0f).setDuration(DURATION)
                .withEndAction(popup::dismiss).start();
    }
}
