package com.jd.vrplayer;

/**
 * 播放源: the video that a {@link GvrVideoView} plays (the view keeps it; the native renderer draws it).
 */
class VideoSource {
}
