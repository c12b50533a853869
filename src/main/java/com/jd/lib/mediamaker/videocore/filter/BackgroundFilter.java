/*
 * Clears the render target to solid black or white, chosen by a flag that can be switched between
 * frames, and builds its program from the base vertex and fragment shaders.
 */
package com.jd.lib.mediamaker.videocore.filter;

import android.content.res.Resources;
import android.opengl.GLES20;

/**
 * 背景滤镜
 */
public class BackgroundFilter extends GlFilter {

    /**
     * True clears to opaque black and false to opaque white; read on every clear.
     */
    public boolean blackBackground = true;

    public BackgroundFilter(Resources res) {
        super(res);
    }

    public void setBlackBackground(boolean b) {
        blackBackground = b;
    }

    @Override
    public void onCreate() {
        createProgramByAssetsFile("shader/base_vertex.vert",
                "shader/base_fragment.frag");
    }

    @Override
    public void onClear() {
        if (blackBackground) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        } else {
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // Depth is cleared along with colour, so the next pass starts with no depth values left
        // from the previous frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

}
