/*
 * Off-screen GL target: a texture and a framebuffer created together at the given size. bind
 * redirects drawing into the texture. release deletes both and resets the ids to -1, so a second
 * release does nothing. Construction leaves the new framebuffer bound.
 */
package com.jd.lib.mediamaker.arvr;

import android.opengl.GLES20;

public class RenderTarget {
    public int textureId = -1;
    public int framebufferId = -1;
    public int width;
    public int height;

    public RenderTarget(int width, int height) {
        // The texture must exist before createFramebuffer allocates its storage and attaches it.
        this.textureId = GlUtils.createTexture();
        this.framebufferId = GlUtils.createFramebuffer(textureId, width, height);
        this.width = width;
        this.height = height;
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
    }

    public int getTextureId() {
        return textureId;
    }

    public void release() {
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
        if (framebufferId != -1) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
            framebufferId = -1;
        }
    }
}
