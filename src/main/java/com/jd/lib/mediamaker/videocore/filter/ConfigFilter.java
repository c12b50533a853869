package com.jd.lib.mediamaker.videocore.filter;

import com.jd.lib.mediamaker.utils.MediaFileUtils;

/**
 * A layer whose pictures change frame by frame: frame n shows the effect's n-th configured
 * resource, round and round, at 24 frames a second.
 */
public class ConfigFilter extends VideoFilter {

    @Override
    public void processFrame() {
        super.processFrame();
        if (effect == null || effect.configList == null || effect.configList.isEmpty()) {
            return;
        }
        frameInfo.source = effect.configList.get(frameInfo.frameIndex % effect.configList.size());
        String path = MediaFileUtils.getTemplatePath(frameInfo.source);
        if (MediaFileUtils.isPathExists(path)) {
            setTextureId(loadImageTexture(path, getTextureId()));
        }
        frameInfo.timestamp = frameInfo.frameIndex * 41666L + frameInfo.startTime;
    }
}
