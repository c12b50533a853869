package com.jd.lib.mediamaker.easyclip;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Display;
import android.view.Surface;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.media.VideoPlayer;

import java.io.IOException;
import java.util.List;

/**
 * The quick-clip preview's player: the editor's VideoPlayer (clips in a loop, with a background
 * music), under the names the quick-clip viewer calls, and able to start again after release.
 */
public class ClipPlayer extends VideoPlayer {

    /** Player events as the viewer takes them. */
    public interface PlayerListener {
        void onPrepared();

        void onStart();

        void onStop();

        void onError(int what, String msg);

        void onVideoInfo(VideoInfo videoInfo);
    }

    public ClipPlayer(Context context, Display display) {
        super(context, display);
    }

    public void setListener(final PlayerListener listener) {
        setListener(listener == null ? null : new VideoPlayer.PlayerListener() {
            @Override
            public void onPlaybackStarted() {
                listener.onStart();
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
            }

            @Override
            public void onPrepared() {
                listener.onPrepared();
            }

            @Override
            public void onPlaybackPaused() {
                listener.onStop();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onVideoChanged(VideoInfo video) {
                listener.onVideoInfo(video);
            }
        });
    }

    public void setDataSource(List<String> files, boolean visible) {
        addVideos(files, visible);
    }

    public void setSurface(Surface surface) {
        setSurface2(surface);
    }

    public void prepare() throws IOException {
        prepareFirst();
    }

    /** Plays on; a released player loads its first clip again. */
    public void start() {
        if (currentPlayer == null) {
            restart();
        } else {
            resume();
        }
    }

    /** Back to the first clip, which then plays from its start. */
    public void reset() {
        restart();
    }

    public VideoInfo getCurrentInfo() {
        return getCurrentVideo();
    }

    public List<VideoInfo> getVideoListInfo() {
        return getVideos();
    }

    public int getVideoListSize() {
        return getVideoCount();
    }

    /** The template's music under the clips; an empty path stops it (MusicService.play). */
    public void setMusicPath(String path) {
        setMusicSource(path);
    }
}
