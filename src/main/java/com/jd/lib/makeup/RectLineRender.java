package com.jd.lib.makeup;

import android.opengl.GLES20;

import com.jd.lib.makeup.utils.GLTools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the face rectangles (left, top, right, bottom in camera pixels, four values a face) as
 * green outlines over the frame, for checking the tracker.
 */
class RectLineRender {
    private static final String VERTEX = "attribute vec2 a_Position;\nvoid main() { gl_Position = vec4(a_Position, 0.0, 1.0); }\n";
    private static final String FRAGMENT = "precision mediump float;\nvoid main() { gl_FragColor = vec4(0.0, 1.0, 0.0, 1.0); }\n";
    private int program = -1;
    private int positionLocation;
    private int width;
    private int height;

    void initGL(int width, int height) {
        this.width = width;
        this.height = height;
        if (program == -1) {
            program = GLTools.createProgram(VERTEX, FRAGMENT);
            positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        }
    }

    void updateRect(float[] rects) {
        if (rects == null || program <= 0 || width <= 0 || height <= 0) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glLineWidth(3f);
        for (int i = 0; i + 3 < rects.length; i += 4) {
            float l = rects[i] / width * 2f - 1f;
            float t = 1f - rects[i + 1] / height * 2f;
            float r = rects[i + 2] / width * 2f - 1f;
            float b = 1f - rects[i + 3] / height * 2f;
            float[] line = {l, t, r, t, r, b, l, b};
            FloatBuffer buffer = ByteBuffer.allocateDirect(line.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(line).position(0);
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, buffer);
            GLES20.glEnableVertexAttribArray(positionLocation);
            GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
        }
        GLES20.glDisableVertexAttribArray(positionLocation);
    }

    void releaseGL() {
        if (program > 0) {
            GLES20.glDeleteProgram(program);
        }
        program = -1;
    }
}
