package com.weltetia.common.widget.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable picture of the unified widgets by its address: the media library's touch image view,
 * its picture drawn by the host's image loader (UnImageLoader).
 */
public class UnNetTouchImageView extends com.jd.lib.mediamaker.widget.UnNetTouchImageView {

    public UnNetTouchImageView(Context context) {
        super(context);
    }

    public UnNetTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        UnImageLoader.getUnImageLoader().load(getOriginView(), url);
    }

    public boolean isZoomed() {
        return getOriginView().getScaleX() > 1f;
    }
}
