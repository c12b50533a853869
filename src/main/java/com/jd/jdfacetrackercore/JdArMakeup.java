/*
 * Declares static native entry points into a face-tracking and AR makeup engine; none has a Java
 * body, so each call goes through JNI and fails with UnsatisfiedLinkError unless a native library
 * providing it is loaded first. init returns an int, and most other calls take an int named
 * context as their first argument.
 */
package com.jd.jdfacetrackercore;

import android.content.res.AssetManager;

public class JdArMakeup {

    public static native int init(Object context, String contextPath, int width, int height);

    public static native void resize(int context, int width, int height);

    public static native void uninit(int context);

    public static native int setInputTexture(int context, int texture);

    public static native void applyMakeup(int context, int m, boolean isFront, String path);

    public static native void onDraw(int context, int gesture, int frameTime, float[] matrix);

    public static native void applyExtendRender(int context, int postEffectId, int beautifyLevel);

    /**
     * Unlike most methods here, this takes no context argument.
     */
    public static native void glReadPixels(int x, int y, int width, int height, int mode, int mode2);

    public static native int arAnimationCreate(AssetManager manager);

    public static native int arGlassCreate(AssetManager manager);

    public static native void updateFaceFeaturePoints(int context, float[] featurePoints, int pointsNum, float[] matrix, float fov);

    public static native boolean setImageCaptureFunction(int context, Object appid, String returnListener, boolean server);

    public static native int skinPeelingCreate(Object mContext, String mRootLisenter, Object appData, String server);
    public static native int mouthTypeDetectorCreate(Object appid, String returnListener);
}
