package com.jd.push;

/**
 * How the album widget's editors draw their player and filter previews: the preview's height in dp.
 */
public class PlayerConfig {
    public int previewHeightDp = 80;
}
