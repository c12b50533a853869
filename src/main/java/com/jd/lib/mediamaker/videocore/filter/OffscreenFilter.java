/*
 * Renders the input texture into its own colour texture through a framebuffer with a depth
 * renderbuffer, and exposes that texture as output. The copy is drawn by an inner background
 * filter whose matrix is flipped vertically, so the stored image is flipped relative to a plain
 * draw. GL objects are recreated only when the size actually changes, so onSizeChanged must run
 * before draw.
 */
package com.jd.lib.mediamaker.videocore.filter;

import static android.opengl.GLES20.*;

import android.content.res.Resources;

import glutils.GpuUtils;
import gl.MatrixUtils;

/**
 * 离屏过滤器
 */
public class OffscreenFilter extends GlFilter {

    public int width;
    public int height;
    public int[] framebufferIds = new int[1];
    public int[] renderbufferIds = new int[1];
    public int[] textureIds = new int[1];

    public GlFilter innerFilter;

    public OffscreenFilter(Resources res) {
        super(res);
        innerFilter = new BackgroundFilter(res);
        // Start from the original matrix so the flip is applied to a known base rather than to
        // whatever the inner filter held.
        float[] mtx = MatrixUtils.getOriginalMatrix();
        MatrixUtils.flip(mtx, false, true);
        innerFilter.setMatrix(mtx);
    }

    @Override
    public void onCreate() {
        innerFilter.create();
    }

    public final void releaseBuffers() {
        glDeleteRenderbuffers(1, renderbufferIds, 0);
        glDeleteFramebuffers(1, framebufferIds, 0);
        glDeleteTextures(1, textureIds, 0);
    }

    @Override
    public void initBuffer() {
        // Do Nothing
    }

    @Override
    public void onSizeChanged(int width, int height) {

        // A repeated size skips both the reallocation and the resize of the inner filter.
        if (this.width == width && this.height == height) {
            return;
        }

        this.width = width;
        this.height = height;

        innerFilter.setSize(width, height);
        // Old objects are deleted before new ones are generated at the new size.
        releaseBuffers();

        glGenFramebuffers(1, framebufferIds, 0);
        glGenRenderbuffers(1, renderbufferIds, 0);

        glBindRenderbuffer(GL_RENDERBUFFER, renderbufferIds[0]);
        glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH_COMPONENT16, width, height);
        glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, renderbufferIds[0]);
        glBindRenderbuffer(GL_RENDERBUFFER, 0);

        GpuUtils.genTexturesWithParameter(1, textureIds, 0, GL_RGBA, width, height);
    }

    @Override
    public void draw() {
        // Face culling is turned off for the copy and restored afterwards only if it was on, so
        // the caller's GL state is unchanged.
        boolean enabled = glIsEnabled(GL_CULL_FACE);
        if (enabled) {
            glDisable(GL_CULL_FACE);
        }
        glViewport(0, 0, width, height);
        GpuUtils.bindFrameTexture(framebufferIds[0], textureIds[0]);
        glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, renderbufferIds[0]);
        // The inner filter reads this filter's input and draws into the framebuffer bound just
        // above.
        innerFilter.setTextureId(getTextureId());
        innerFilter.draw();
        GpuUtils.unbindFrameBuffer();
        if (enabled) {
            glEnable(GL_CULL_FACE);
        }
    }

    @Override
    public int getOutputTexture() {
        // Valid only after onSizeChanged has allocated the texture.
        return textureIds[0];
    }
}
