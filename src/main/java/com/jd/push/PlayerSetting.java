package com.jd.push;

/**
 * A player setting built for one screen: the preview's height in pixels.
 */
public class PlayerSetting {
    public int previewHeight;
}
