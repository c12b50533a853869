package com.selroza.risk.identity.face.biz;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Starts and stops the face check's waiting animation: the animated drawable of its image view.
 */
public class FaceAnimHelper {

    public static void startAnim(ImageView view) {
        Drawable drawable = view == null ? null : view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static void stopAnim(ImageView view) {
        Drawable drawable = view == null ? null : view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
