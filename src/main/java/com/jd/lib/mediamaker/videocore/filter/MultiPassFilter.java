/*
 * Chains filters so each one draws the previous one's result, ping-ponging between two textures
 * attached in turn to one framebuffer with a shared depth renderbuffer. Filters can be queued from
 * any thread through the concurrent queue; they are created, sized and moved into the pass list on
 * the GL thread, at the next size change or draw. onSizeChanged must run before draw, because it
 * allocates the framebuffer and textures at the view size. After draw, getOutputTexture returns
 * the texture the last pass wrote, or the input texture when no filter was ever added.
 */
package com.jd.lib.mediamaker.videocore.filter;

import static android.opengl.GLES20.*;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import gl.MatrixUtils;

/**
 * 多通道滤镜
 */
public class MultiPassFilter extends GlFilter {

    public int viewWidth = 0;
    public int viewHeight = 0;
    public int renderedCount = 0;
    public int textureCount = 2;
    public int[] framebufferIds = new int[1];
    public int[] renderbufferIds = new int[1];
    /**
     * The two ping-pong targets; pass n writes textureIds[n % 2].
     */
    public int[] textureIds = new int[textureCount];
    public int passIndex = 0;

    public List<GlFilter> passes = new ArrayList<>();    // 多通道滤镜列表
    /**
     * Concurrent queue so addFilter can be called off the GL thread while draw drains it.
     */
    public Queue<GlFilter> pendingFilters = new ConcurrentLinkedQueue<>();   // 待处理滤镜列表

    public MultiPassFilter(Resources res) {
        super(res);
    }

    public void addFilter(GlFilter filter) {
        // The filter's matrix is flipped vertically before it is queued, so its output is stored
        // upside down in the framebuffer texture.
        MatrixUtils.flip(filter.getMatrix(), false, true);
        pendingFilters.add(filter);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void initBuffer() {
        // Do Nothing
    }

    // 创建FBO
    public final boolean createFramebuffer() {

        // Old objects are deleted first, so a second size change does not leak the previous
        // framebuffer, renderbuffer and textures.
        deleteFramebuffer();

        glGenFramebuffers(1, framebufferIds, 0);
        glGenRenderbuffers(1, renderbufferIds, 0);

        createTextures();

        glBindFramebuffer(GL_FRAMEBUFFER, framebufferIds[0]);
        glBindRenderbuffer(GL_RENDERBUFFER, renderbufferIds[0]);
        glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH_COMPONENT16, viewWidth, viewHeight);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureIds[0], 0);
        glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, renderbufferIds[0]);
        unbindFramebuffer();

        return false;
    }

    // 删除FBO
    public final void deleteFramebuffer() {
        glDeleteRenderbuffers(1, renderbufferIds, 0);
        glDeleteFramebuffers(1, framebufferIds, 0);
        if (textureIds != null && textureIds.length > 0) {
            glDeleteTextures(textureIds.length, textureIds, 0);
        }
    }

    // 创建纹理
    public final void createTextures() {
        glGenTextures(textureCount, textureIds, 0);
        for (int i = 0; i < textureCount; i++) {
            glBindTexture(GL_TEXTURE_2D, textureIds[i]);
            // Null data allocates storage of the view size without filling it.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, viewWidth, viewHeight, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        }
    }

    // 解绑FBO
    public final void unbindFramebuffer() {
        glBindRenderbuffer(GL_RENDERBUFFER, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Queued filters are created before the framebuffer so they get the new width and height.
        drainPendingFilters();
        createFramebuffer();
    }

    public final void drainPendingFilters() {
        GlFilter filter;
        // Each filter runs create and setSize once, on the GL thread, before joining the pass
        // list; renderedCount counts every filter ever added.
        while ((filter = pendingFilters.poll()) != null) {
            filter.create();
            filter.setSize(viewWidth, viewHeight);
            passes.add(filter);
            renderedCount++;
        }
    }

    @Override
    public void draw() {
        drainPendingFilters();
        passIndex = 0;
        glViewport(0, 0, viewWidth, viewHeight);
        for (GlFilter filter : passes) {
            glBindFramebuffer(GL_FRAMEBUFFER, framebufferIds[0]);
            // The colour attachment alternates per pass: with three passes the targets are
            // textures 0, 1, 0.
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureIds[passIndex % 2], 0);
            glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, renderbufferIds[0]);
            // The first pass reads this filter's input; every later pass reads the texture the
            // pass before it wrote.
            if (passIndex == 0) {
                filter.setTextureId(getTextureId());
            } else {
                filter.setTextureId(textureIds[(passIndex - 1) % 2]);
            }
            filter.draw();
            unbindFramebuffer();
            passIndex++;
        }
    }

    @Override
    public int getOutputTexture() {
        int textureId;
        if (renderedCount == 0) {
            textureId = getTextureId();
        } else {
            // After draw, passIndex equals the pass count, so three passes give textureIds[2 % 2],
            // texture 0, the last one written; before any draw it is 0 and texture 0 is returned.
            textureId = passIndex <= 0 ? textureIds[passIndex] : textureIds[(passIndex - 1) % 2];
        }
        return textureId;
    }
}
