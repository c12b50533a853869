package com.jd.lib.mediamaker.editer.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.media.VideoPlayer;
import com.jd.lib.mediamaker.pub.data.ReBean;

import java.util.Collections;
import java.util.List;

/**
 * Surface that plays a list of videos through {@link VideoPlayer}: {@link #init(Display)} makes
 * the player, {@link #setVideoPaths(List, boolean)} hands it the files, and playback starts once
 * the surface exists (if default play is on) or on {@link #startPlayback()}.
 */
public class VideoPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    private VideoPlayer player;
    private VideoPlayer.PlayerListener callback;
    private boolean defaultPlay = true;
    private boolean playOnce;
    private boolean prepared;
    private boolean surfaceReady;
    private boolean startRequested;
    private String backgroundMusic;
    private int backgroundMusicStartTime;

    public VideoPreviewView(Context context) {
        this(context, null);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void init(Display display) {
        if (player == null) {
            player = new VideoPlayer(getContext(), display);
            player.setListener(callback);
            player.setHoldOnCompletion(playOnce);
        }
    }

    public void setVideoPaths(List<String> paths, boolean visual) {
        if (player == null || paths == null || paths.isEmpty()) return;
        player.addVideos(paths, visual);
        prepareIfReady();
    }

    public void setIMediaCallback(VideoPlayer.PlayerListener callback) {
        this.callback = callback;
        if (player != null) player.setListener(callback);
    }

    /** Plays once and holds the last frame, instead of looping. */
    public void setPlayOnce(boolean playOnce) {
        this.playOnce = playOnce;
        if (player != null) player.setHoldOnCompletion(playOnce);
    }

    public void setDefaultPlay(boolean defaultPlay) {
        this.defaultPlay = defaultPlay;
        if (player != null) player.setAutoStart(defaultPlay);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void startPlayback() {
        if (player == null) return;
        startRequested = true;
        player.setAutoStart(true);
        if (prepared) {
            player.resume();
        } else {
            prepareIfReady();
        }
    }

    /**
     * Pauses, keeping the place to go on from (the callers' name: their pause calls this).
     */
    public void resumePlayback() {
        if (player != null && prepared) player.pause();
    }

    /**
     * Ends a pause: plays on from where it stopped, or starts (the callers' play calls this).
     */
    public void stopPlayback() {
        startPlayback();
    }

    public void pauseAndRelease() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void seekTo(int msec) {
        if (player != null && prepared) player.seekTo(msec);
    }

    public List<VideoInfo> getVideoListInfo() {
        return player == null ? Collections.emptyList() : player.getVideos();
    }

    public int getVideoListSize() {
        return player == null ? 0 : player.getVideoCount();
    }

    public VideoInfo getCurrentInfo() {
        return player == null ? null : player.getCurrentVideo();
    }

    public int getCurVideoIndex() {
        return player == null ? 0 : player.getCurrentIndex();
    }

    /** Plays the clip at index; with repeat, that clip loops instead of going on to the next. */
    public void selectVideo(int index, boolean repeat) {
        if (player != null && prepared && index >= 0 && index < player.getVideoCount()) {
            player.switchTo(index, repeat);
        }
    }

    /** Back to the first clip's start (the music too). */
    public void restartVideo() {
        if (player != null && prepared) player.restart();
    }

    /** The chosen filter, kept on every clip (VideoInfo.reBean) for the export. */
    public void updateBean(ReBean bean) {
        if (player != null) player.setExtraInfo(bean);
    }

    public void setVideoVolume(float volume) {
        if (player != null) player.setVolume(volume);
    }

    public void setBackgroundMusic(String path) {
        backgroundMusic = path;
        if (player != null) player.setMusicSource(path);
    }

    /** A new music track, and the video from its start with it. */
    public void setBackgroundMusicRestartVideo(String path) {
        setBackgroundMusic(path);
        restartVideo();
    }

    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusicVolume(float volume) {
        if (player != null) player.setMusicVolume(volume);
    }

    public void setBackgroundMusicStartTime(int msec) {
        backgroundMusicStartTime = msec;
        if (player != null) player.seekMusic(msec);
    }

    public int getBackgroundMusicStartTime() {
        return backgroundMusicStartTime;
    }

    public int getBackgroundMusicDuration() {
        return player == null ? 0 : player.getMusicDuration();
    }

    private void prepareIfReady() {
        if (player == null || prepared || !surfaceReady || player.getVideoCount() == 0) return;
        player.setSurface2(getHolder().getSurface());
        player.setAutoStart(defaultPlay || startRequested);
        try {
            player.prepareFirst();
            prepared = true;
        } catch (Exception e) {
            player.notifyError(2104, e.toString());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) player.setSurface2(holder.getSurface());
        prepareIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null && prepared) player.pause();
    }
}
