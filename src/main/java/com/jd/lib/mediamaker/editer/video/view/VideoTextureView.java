package com.jd.lib.mediamaker.editer.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;

import com.jd.lib.mediamaker.editer.video.media.VideoPlayer;

import java.util.List;

/**
 * A texture that plays video files through {@link VideoPlayer} (the follow panel's pages, which fade
 * it in and out): {@link #setDisplay(Display)} makes the player, {@link #setVideoPath(List)} hands
 * it the files, and it is prepared as soon as both the files and the texture exist.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private VideoPlayer player;
    private VideoPlayer.PlayerListener callback;
    private Surface surface;
    private boolean prepared;
    private float volume = 1f;

    public VideoTextureView(Context context) {
        this(context, null);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setDisplay(Display display) {
        if (player == null) {
            player = new VideoPlayer(getContext(), display);
            player.setListener(callback);
        }
    }

    public void setVideoPath(List<String> paths) {
        if (player == null || paths == null || paths.isEmpty()) return;
        player.addVideos(paths, true);
        prepareIfReady();
    }

    public void setIMediaCallback(VideoPlayer.PlayerListener callback) {
        this.callback = callback;
        if (player != null) player.setListener(callback);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void start() {
        if (player == null) return;
        player.setAutoStart(true);
        if (prepared) {
            player.resume();
        } else {
            prepareIfReady();
        }
    }

    public void pause() {
        if (player != null && prepared) player.pause();
    }

    public void seekTo(int msec, MediaPlayer.OnSeekCompleteListener listener) {
        if (player != null && prepared) player.seekWithListener(msec, listener);
    }

    public void setVideoVolume(float volume) {
        this.volume = volume;
        if (player != null) player.setVolume(volume);
    }

    private void prepareIfReady() {
        if (player == null || prepared || surface == null || player.getVideoCount() == 0) return;
        player.setSurface2(surface);
        player.setVolume(volume);
        try {
            player.prepareFirst();
            prepared = true;
        } catch (Exception e) {
            player.notifyError(2104, e.toString());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        prepareIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player keeps its files: a texture made again (the page shown again) prepares them anew.
        if (player != null && prepared) {
            player.release();
        }
        prepared = false;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
