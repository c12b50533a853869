/*
 * Draws a sticker, either a single image or a timed sequence of frames, blended over the current
 * target. Frame textures are loaded lazily, at most one per bind, in frame order, so a long
 * sequence is not decoded all at once. Elapsed wall-clock time against each frame's duration picks
 * the frame, and the sequence wraps to the start. Crop values come from the view size, so
 * onSizeChanged should run before addImage or setFrames.
 */
package com.jd.lib.mediamaker.videocore.filter;

import static android.opengl.GLES20.*;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.jd.lib.mediamaker.maker.CameraRateEnum;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import album.logging.AppRuntime;
import texture.TextureUtils;

/**
 * 贴纸滤镜
 */
public class StickersFilter extends GlFilter {

    public final String tag = "StickersFilter";
    public final int maxFrames = 10;
    public List<SequenceFramesEntity> frames = new ArrayList<>();
    /**
     * GL texture ids in frame order; index i holds frames[i], or -1 when loading it failed.
     */
    public List<Integer> textureIds = new ArrayList<>();
    public int viewWidth, viewHeight;
    public long lastFrameTime = 0;
    public int frameIndex = 0;

    //计算图片裁剪
    public int cropX;
    public int cropWidth;

    public StickersFilter(Resources resources) {
        super(resources);
    }

    /**
     * The bitmap is recycled once uploaded; any exception is logged and yields -1.
     */
    public final int loadTexture(String path) {
        try {
            Bitmap bitmap = BitmapUtils2.loadBitmapSafely(AppRuntime.getApplication4(), path);
            int textureId = TextureUtils.loadTexture(bitmap, -1, true);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return textureId;
        } catch (Exception e) {
            LogUtils2.logDefaultTagged(tag, e.getMessage());
        }
        return -1;
    }

    /**
     * Clears the frame list as well, so callers must refill it after releasing.
     */
    public void releaseTextures() {
        frames.clear();
        if (textureIds != null && textureIds.size() > 0) {
            int[] ids = new int[textureIds.size()];
            for (int i = 0; i < textureIds.size(); i++) {
                ids[i] = textureIds.get(i);
            }
            GLES20.glDeleteTextures(textureIds.size(), ids, 0);
            textureIds.clear();
        }
    }

    /**
     * The ratio is width over height, 3:4 unless the mode is 1:1, 9:16 or 16:9.
     */
    public final void computeCrop(CameraRateEnum rate) {
        float rateValue = 3f / 4f;
        switch (rate) {
            case MODE_POR_1_1:
                rateValue = 1f;
                break;
            case MODE_POR_9_16:
                rateValue = 9f / 16f;
                break;
            case MODE_POR_16_9:
                rateValue = 16f / 9f;
                break;
        }
        // With a 1080x1920 view and 1:1, width is 1080 and cropX is (1920 - 1080) / 2 = 420; with
        // 9:16, width is 1920 and cropX is 0.
        float width = viewWidth / rateValue;
        int height = viewHeight;
        cropX = (int) ((height - width) / 2);
        cropWidth = (int) width;
    }

    public void addImage(String path, CameraRateEnum rate) {
        releaseTextures();
        computeCrop(rate);
        int textureId = loadTexture(path);
        textureIds.add(textureId);
    }

    /**
     * Timing and index restart so a new sequence begins at frame 0, and only its first texture is
     * loaded now.
     */
    public void setFrames(List<SequenceFramesEntity> frames, CameraRateEnum rate) {
        releaseTextures();
        this.frames.clear();
        this.frames.addAll(frames);
        lastFrameTime = 0;
        frameIndex = 0;
        computeCrop(rate);
        loadNextFrame();
    }

    public final int getCurrentFrameIndex() {
        if (textureIds == null || textureIds.size() == 0) {
            return this.frameIndex;
        }
        if (frames == null || frames.size() == 0) {
            return 0;
        }
        // The first call after a reset starts the clock and shows frame 0.
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis();
            return this.frameIndex = 0;
        }
        // Duration is compared with milliseconds: a frame lasting 100 advances once 100 ms have
        // passed, and the last frame wraps back to 0.
        int duration = frames.get(this.frameIndex).getDuration();
        if (System.currentTimeMillis() - lastFrameTime >= duration) {
            lastFrameTime = System.currentTimeMillis();
            this.frameIndex = (this.frameIndex + 1) % this.frames.size();
        }
        return this.frameIndex;
    }

    public final void loadNextFrame() {
        // Stops once every frame has a texture; the next frame to load is the one at index
        // textureIds.size().
        if (frames == null || frames.isEmpty() || textureIds.size() >= frames.size()) {
            return;
        }
        //尝试加载下一帧
        int textureId = loadTexture(frames.get(textureIds.size()).getPath());
        textureIds.add(textureId);
    }

    @Override
    public void draw() {
        if (textureIds == null || textureIds.size() == 0) {
            return;
        }
        glEnable(GL_BLEND);
        // Source colour is added unscaled, and the destination is scaled by one minus source
        // alpha.
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        onUseProgram();
        onBindTexture();
        onDraw();
        glDisable(GL_BLEND);
    }

    @Override
    public void onBindTexture() {
        // A single image from addImage has an empty frame list, so the index is always 0.
        int currentIndex = getCurrentFrameIndex();
        if (currentIndex >= textureIds.size()) {
            loadNextFrame();
        }
        if (currentIndex >= 0 && currentIndex <= textureIds.size() && textureIds.size() > 0) {
            // A fixed texture unit 10 is used rather than the filter's usual unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE10);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds.get(currentIndex));
            GLES20.glUniform1i(textureHandle, 10);//使用纹理单元10
        }
    }

    @Override
    public void onCreate() {
        createProgramByAssetsFile("shader/stickers/vertex.vert", "shader/stickers/fragment.frag");
        loadNextFrame();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }
}
