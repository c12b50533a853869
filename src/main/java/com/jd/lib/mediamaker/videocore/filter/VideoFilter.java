package com.jd.lib.mediamaker.videocore.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.jd.lib.mediamaker.easyclip.EditModel;

/**
 * A layer that the video renderer draws over a clip, frame by frame, from a GL texture (run on
 * the GL thread). processFrame advances the frame; a subclass puts the frame's picture into the
 * texture and stamps it (frameInfo.timestamp, in microseconds).
 */
public abstract class VideoFilter {

    /** The frame being drawn: the layer's source (a resource name), its index and times. */
    public static class FrameInfo {
        public String source;
        public int frameIndex = -1;
        public long startTime;
        public long timestamp;
    }

    public final FrameInfo frameInfo = new FrameInfo();
    /** The template effect this layer draws. */
    public EditModel.EffectElement effect;
    private int textureId = 0;

    public void processFrame() {
        frameInfo.frameIndex++;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * Loads the picture at path into the texture (a new one when textureId is 0) and gives the
     * texture's id; an unreadable picture leaves the texture as it was.
     */
    public static int loadImageTexture(String path, int textureId) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return textureId;
        }
        if (textureId == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textureId;
    }

    /** Frees the texture (on the GL thread). */
    public void release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
