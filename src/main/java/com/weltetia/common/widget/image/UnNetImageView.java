package com.weltetia.common.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The unified network image view: a picture by its address (http or file://), drawn by the host's
 * image loader (UnImageLoader), or a picture of the app's resources.
 */
public class UnNetImageView extends ImageView {

    public UnNetImageView(Context context) {
        super(context);
    }

    public UnNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        UnImageLoader.getUnImageLoader().load(this, url);
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }
}
