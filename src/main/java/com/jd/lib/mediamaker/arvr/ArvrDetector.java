package com.jd.lib.mediamaker.arvr;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Turns the camera's NV21 preview frames into an upright RGBA texture for the camera renderer:
 * the frame's Y and VU planes are uploaded as textures and drawn through a YUV to RGB shader into
 * a RenderTarget, turned clockwise by the display rotation and mirrored for the front camera.
 * The size is the preview as displayed (the renderer's size); the camera's frame is turned from
 * it, e.g. a 720x1280 preview at 90 degrees comes as 1280x720 frames. All calls but the
 * constructor run on the GL thread.
 */
public class ArvrDetector {

    private static final String VERTEX = "attribute vec2 aPosition;\n"
            + "attribute vec2 aCoord;\n"
            + "varying vec2 vCoord;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(aPosition, 0.0, 1.0);\n"
            + "  vCoord = aCoord;\n"
            + "}\n";
    private static final String FRAGMENT = "precision mediump float;\n"
            + "varying vec2 vCoord;\n"
            + "uniform sampler2D uY;\n"
            + "uniform sampler2D uVU;\n"
            + "void main() {\n"
            + "  float y = texture2D(uY, vCoord).r;\n"
            + "  vec4 vu = texture2D(uVU, vCoord);\n"
            + "  float v = vu.r - 0.5;\n"
            + "  float u = vu.a - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}\n";
    // Output corners in strip order: bottom-left, bottom-right, top-left, top-right. Output row 0
    // (the bottom) holds the image's top row, as an uploaded bitmap texture does.
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[][] CORNERS = {{0f, 0f}, {1f, 0f}, {0f, 1f}, {1f, 1f}};

    private int width;
    private int height;
    private int rotation;
    private int program;
    private int yTexture;
    private int vuTexture;
    private RenderTarget target;
    private final FloatBuffer positions = GlUtils.createFloatBuffer(QUAD);

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = ((rotation % 360) + 360) % 360;
    }

    /** The texture of the last converted frame, or 0 before the first one. */
    public int getTextureId() {
        return target == null ? 0 : target.getTextureId();
    }

    /**
     * Texture coordinates into the camera frame for each output corner: (u, v) of the upright
     * image, v down, turned back by the rotation, then mirrored across the frame for the front
     * camera.
     */
    static float[] frameCoords(int rotation, boolean mirror) {
        float[] coords = new float[8];
        for (int i = 0; i < 4; i++) {
            float u = CORNERS[i][0];
            float v = CORNERS[i][1];
            float s;
            float t;
            switch (rotation) {
                case 90:
                    s = v;
                    t = 1f - u;
                    break;
                case 180:
                    s = 1f - u;
                    t = 1f - v;
                    break;
                case 270:
                    s = 1f - v;
                    t = u;
                    break;
                default:
                    s = u;
                    t = v;
                    break;
            }
            coords[i * 2] = mirror ? 1f - s : s;
            coords[i * 2 + 1] = t;
        }
        return coords;
    }

    /**
     * Converts one NV21 frame of the set size. A frame shorter than the size needs (one left over
     * from before a camera switch) is skipped and the last texture stays.
     */
    public void updateFrame(byte[] nv21, boolean mirror) {
        int outWidth = width;
        int outHeight = height;
        boolean turned = rotation == 90 || rotation == 270;
        int w = turned ? outHeight : outWidth;
        int h = turned ? outWidth : outHeight;
        if (nv21 == null || w <= 0 || h <= 0 || nv21.length < w * h * 3 / 2) {
            return;
        }
        if (program == 0) {
            program = GlUtils.createProgram(VERTEX, FRAGMENT);
            yTexture = GlUtils.createTexture();
            vuTexture = GlUtils.createTexture();
        }
        if (target == null || target.width != outWidth || target.height != outHeight) {
            if (target != null) {
                target.release();
            }
            target = new RenderTarget(outWidth, outHeight);
        }
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(nv21, 0, w * h));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vuTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, w / 2, h / 2, 0,
                GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(nv21, w * h, w * h / 2).slice());

        target.bind();
        GLES20.glViewport(0, 0, outWidth, outHeight);
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uY"), 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uVU"), 1);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0,
                GlUtils.createFloatBuffer(frameCoords(rotation, mirror)));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
