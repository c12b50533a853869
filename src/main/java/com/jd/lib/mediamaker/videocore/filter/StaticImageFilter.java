/*
 * Loads a still image for each frame and sets the frame's timestamp from its index.
 */
package com.jd.lib.mediamaker.videocore.filter;

import com.jd.lib.mediamaker.utils.MediaFileUtils;

/**
 * 加载静态图片的滤镜
 */
public class StaticImageFilter extends VideoFilter {

    public final String tag = "StaticImagesFilter";

    public StaticImageFilter() {
    }

    @Override
    public void processFrame() {
        super.processFrame();
        String path = MediaFileUtils.getTemplatePath(frameInfo.source);
        // When the resolved template path does not exist, the texture and the timestamp are both
        // left unchanged.
        if (!MediaFileUtils.isPathExists(path)) {
            return;
        }

        // The timestamp below is the frame index times 41666 plus startTime, so frame 3 gets
        // startTime + 124998.
        loadImage(path);

        //设置时间戳
        frameInfo.timestamp = frameInfo.frameIndex * 41666L + frameInfo.startTime;
    }

    public void loadImage(String path) {
        setTextureId(loadImageTexture(path, getTextureId()));
    }

}
