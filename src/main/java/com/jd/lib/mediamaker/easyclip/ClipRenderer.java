package com.jd.lib.mediamaker.easyclip;

import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.videocore.filter.VideoFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the quick-clip preview on the GL thread: the decoded video frame (an external texture that
 * the player fills through getSurfaceTexture), fitted whole into the view by the clip's size and
 * rotation, and over it the template's layers (VideoFilter textures, in list order) while the
 * playback position lies in the template's range [start, end] (ms).
 */
public class ClipRenderer {
    private static final String VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uMvp;\n"
            + "uniform mat4 uTex;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMvp * aPosition;\n"
            + "  vTexCoord = (uTex * aTexCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    private static final String FRAGMENT_2D = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /** Pictures are stored top row first, so layers are drawn with t flipped. */
    private static final float[] TEX_FLIPPED = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public final Resources resources;
    public final boolean fromCamera;
    public final int index;
    private final FloatBuffer quad = buffer(QUAD);
    private final FloatBuffer tex = buffer(TEX);
    private final FloatBuffer texFlipped = buffer(TEX_FLIPPED);
    private final float[] identity = new float[16];
    private final float[] videoMvp = new float[16];
    private final float[] textureMatrix = new float[16];
    private SurfaceTexture surfaceTexture;
    private int oesTexture;
    private int oesProgram;
    private int imageProgram;
    private int viewWidth;
    private int viewHeight;
    private volatile VideoInfo videoInfo;
    private List<VideoFilter> filters;
    private long filterStart;
    private long filterEnd;
    private volatile int position;
    private boolean paused;

    public ClipRenderer(Resources resources, boolean fromCamera, int index) {
        this.resources = resources;
        this.fromCamera = fromCamera;
        this.index = index;
        Matrix.setIdentityM(identity, 0);
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(videoMvp, 0);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** (Re)creates the texture, its SurfaceTexture and the programs: the GL context is new. */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        oesTexture = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(oesTexture);
        oesProgram = program(VERTEX, FRAGMENT_OES);
        imageProgram = program(VERTEX, FRAGMENT_2D);
        paused = false;
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        updateFit();
    }

    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surfaceTexture == null || paused) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(textureMatrix);
        draw(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture, videoMvp, textureMatrix, tex);
        List<VideoFilter> layers = filters;
        if (layers == null || position < filterStart || position > filterEnd) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        for (VideoFilter filter : layers) {
            if (filter.effect != null && filter.frameInfo.source == null) {
                filter.frameInfo.source = filter.effect.resource;
            }
            filter.processFrame();
            if (filter.getTextureId() != 0) {
                draw(imageProgram, GLES20.GL_TEXTURE_2D, filter.getTextureId(), identity, identity, texFlipped);
            }
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /** Stops drawing new frames until the surface is created again. */
    public void onPause() {
        paused = true;
    }

    /** Replaces the layers (on the GL thread); the old ones give back their textures. */
    public void setFilters(List<VideoFilter> filters, long start, long end) {
        List<VideoFilter> old = this.filters;
        if (old != null && old != filters) {
            for (VideoFilter filter : old) {
                filter.release();
            }
        }
        this.filters = filters;
        this.filterStart = start;
        this.filterEnd = end;
    }

    public void updateProgress(int position, int duration) {
        this.position = position;
    }

    public void initVideoInfo(VideoInfo info) {
        updateVideoInfo(info);
    }

    public void updateVideoInfo(VideoInfo info) {
        videoInfo = info;
        updateFit();
    }

    /** Scales the quad so the clip (its displayed size, after rotation) fits whole into the view. */
    private void updateFit() {
        Matrix.setIdentityM(videoMvp, 0);
        VideoInfo info = videoInfo;
        if (info == null || info.width <= 0 || info.height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        boolean sideways = info.rotation % 180 != 0;
        float clipRatio = sideways ? (float) info.height / info.width : (float) info.width / info.height;
        float viewRatio = (float) viewWidth / viewHeight;
        if (clipRatio > viewRatio) {
            Matrix.scaleM(videoMvp, 0, 1f, viewRatio / clipRatio, 1f);
        } else {
            Matrix.scaleM(videoMvp, 0, clipRatio / viewRatio, 1f, 1f);
        }
    }

    private void draw(int program, int target, int texture, float[] mvp, float[] texMatrix, FloatBuffer texCoords) {
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        quad.position(0);
        texCoords.position(0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }

    private static int program(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, vertex));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }
}
