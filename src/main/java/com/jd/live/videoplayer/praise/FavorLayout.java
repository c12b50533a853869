package com.jd.live.videoplayer.praise;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.live.R;

import java.util.Random;

/** The praise layer: each like floats a heart (one of the room's praise pictures) up from the bottom right. */
public class FavorLayout extends RelativeLayout {

    private final Random random = new Random();
    private Bitmap[] bitmaps;

    public FavorLayout(Context context) {
        super(context);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        if (bitmaps != null && bitmaps.length > 0 && bitmaps[0] != null) {
            heart.setImageBitmap(bitmaps[random.nextInt(bitmaps.length)]);
        } else {
            heart.setImageResource(R.drawable.viewer_photo);
        }
        LayoutParams params = new LayoutParams(60, 60);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(heart, params);
        heart.animate().translationY(-getHeight()).alpha(0f).setDuration(2000)
                .withEndAction(() -> removeView(heart)).start();
    }
}
