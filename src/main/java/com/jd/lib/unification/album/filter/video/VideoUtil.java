package com.jd.lib.unification.album.filter.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.File;

/**
 * The recorder's and the video editor's helpers: the bars' slide and fade animations, handing a
 * new file to the gallery, the recording's bit and frame rate, turning a photo upright (and
 * cutting it square), and whether the device filters video (it has no filter engine: no).
 */
public class VideoUtil {
    private static final long ANIM_DURATION = 300;

    public static boolean isSupportFilter() {
        return false;
    }

    public static Animation getAlphaAnim(Animation.AnimationListener listener) {
        Animation animation = new AlphaAnimation(1f, 0f);
        return prepare(animation, listener);
    }

    /** Slides out by toY heights (1 down, -1 up). */
    public static Animation getTranslateYAnim(float toY, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, toY);
        return prepare(animation, listener);
    }

    /** Slides in from fromY heights below (1) or above (-1). */
    public static Animation getAppearTranslateYAnim(float fromY, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0);
        return prepare(animation, listener);
    }

    public static Animation getTranslateXAnim(float toX, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setFillAfter(true);
        return prepare(animation, listener);
    }

    private static Animation prepare(Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(ANIM_DURATION);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }

    public static void galleryAddPic(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    public static int getVideoBitRate(int width, int height) {
        return Math.max(1, width * height) * 3;
    }

    public static int getFramRate() {
        return 30;
    }

    /**
     * Turns the photo by degree; square cuts a width x width square starting marginTop down
     * (within the picture).
     */
    public static Bitmap toTurn(Context context, Bitmap bitmap, int degree, boolean square, int width, int marginTop) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (!square) {
            return turned;
        }
        int side = Math.min(turned.getWidth(), turned.getHeight());
        int top = Math.max(0, Math.min(turned.getHeight() - side, marginTop * side / Math.max(1, width)));
        return Bitmap.createBitmap(turned, 0, top, side, side);
    }
}
