package com.jd.push;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.File;

/**
 * The camera page's animations (buttons slide in from the side, the title slides up) and its media-store scan.
 */
public class RecordUtils {
    public static Animation createButtonAnimation(float fromXDelta, Animation.AnimationListener listener) {
        return slide(fromXDelta, 0, listener);
    }

    public static Animation createTitleAnimation(int toYDelta, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        return animation;
    }

    private static Animation slide(float fromXDelta, float toXDelta, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromXDelta, Animation.RELATIVE_TO_PARENT, toXDelta,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        return animation;
    }

    public static void scanFile(Context context, File file) {
        FileUtil.scanFile(context, file);
    }
}
