/*
 * Plays a list of video clips through OpenGL, with this view acting as its own GLSurfaceView
 * renderer and ClipRenderer supplying the SurfaceTexture that ClipPlayer decodes into. Each new
 * frame on that texture requests a render, and onDrawFrame passes the player's position and
 * duration to the renderer before drawing. init must run first, since it creates the player and
 * renderer that nearly every other method uses. Renderer changes are queued onto the GL thread,
 * while player calls run on the caller's thread, and player callbacks are passed on to the
 * optional PlayerListener.
 */
package com.jd.lib.mediamaker.easyclip;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.videocore.filter.VideoFilter;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EasyClipPlayerViewer extends GLSurfaceView implements GLSurfaceView.Renderer, ClipPlayer.PlayerListener {
    /** What the screen hears from the player (named apart from an activity's own onStart/onStop). */
    public interface PlayerListener {
        void onVideoPrepare2();

        void onVideoStart();

        void onVideoPause2();

        void onVideoChanged2(VideoInfo info);

        void onError(int errCode, String message);
    }

    public ClipPlayer player;
    public ClipRenderer renderer;
    public PlayerListener listener;
    /**
     * When true, onDrawFrame skips both the progress update and the draw.
     */
    public boolean paused = false;

    public EasyClipPlayerViewer(Context context) {
        super(context, null);
    }

    public EasyClipPlayerViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    /**
     * GLSurfaceView requires the EGL version and config chooser to be set before setRenderer, and
     * the render mode after it, because the GL thread only exists once a renderer is set. In
     * RENDERMODE_WHEN_DIRTY a frame is drawn only on requestRender, which the frame-available
     * listener calls.
     */
    public void init(Display mDisplay, boolean fromCamera, int index) {
        setEGLContextClientVersion(2);
        configureSurface();
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        // With the context not preserved, a pause can drop it. onSurfaceCreated then runs again
        // and gives the player a new Surface and another prepare call.
        setPreserveEGLContextOnPause(false);
        renderer = new ClipRenderer(getResources(), fromCamera, index);
        player = new ClipPlayer(getContext(), mDisplay);
        player.setListener(this);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void reset() {
        player.reset();
    }

    public VideoInfo getCurrentInfo() {
        return player.getCurrentInfo();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getVideoDuration() {
        return player.getDuration();
    }

    public List<VideoInfo> getVideoListInfo() {
        return player.getVideoListInfo();
    }

    public int getVideoListSize() {
        return player.getVideoListSize();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Pauses the renderer first and then the player, under the view's lock, so onDrawFrame cannot
     * run in between.
     */
    public void pausePlayback() {
        synchronized (this) {
            if (renderer != null) {
                renderer.onPause();
            }
            player.pause();
        }
    }

    public void releasePlayer() {
        synchronized (this) {
            player.release();
        }
    }

    public void configureSurface() {
        // Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil. The alpha
        // channel and the transparent holder format let what lies behind the view show where
        // nothing is drawn.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * The filter change is queued to the GL thread, while the reset, music, volumes and restart
     * below run at once on the caller's thread. Playback may therefore restart before the renderer
     * holds the new intros. The music path, music volume and video volume all come from
     * ClipInfoUtils helpers on the project, and the seek back to 0 happens only when the position
     * is past 1 ms.
     */
    public void applyTemplate(final List<VideoFilter> intros, final EditModel.EditProject project) {
        queueEvent(new Runnable() {
            public void run() {
                synchronized (this) {
                    renderer.setFilters(intros, project.introStart, project.introEnd);
                }
            }
        });
        reset();
        setBackgroundMusic(ClipInfoUtils.getFirstClipPath(project));
        setBackgroundMusicVolume(ClipInfoUtils.getFirstClipSpeed(project));
        LogUtils2.logInfo("easyPlayer:changeTamplateInfo()mMediaPlayer.start()");
        player.setVolume(ClipInfoUtils.getMotionVideoScale(project));
        if (player.getCurrentPosition()>1) {
            player.seekTo(0);
        }
        player.start();
    }

    /**
     * The renderer is primed with the first clip's info. A null or empty info list, or a missing
     * renderer, leaves the renderer unchanged.
     */
    public void setVideoList(List<String> list, boolean isSupportMp4) {
        player.setDataSource(list, isSupportMp4);
        List<VideoInfo> videoInfos = player.getVideoListInfo();
        if (renderer != null && videoInfos != null && videoInfos.size() > 0) {
            VideoInfo next = videoInfos.get(0);
            renderer.initVideoInfo(next);
        }
    }

    public void startPlayback() {
        synchronized (this) {
            player.start();
        }
    }

    /**
     * Runs on the GL thread under the view's lock, which pausePlayback, releasePlayer and
     * startPlayback also take.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        synchronized (this) {
            if (!paused) {
                renderer.updateProgress(player.getCurrentPosition(), player.getDuration());
                renderer.onDrawFrame(gl10);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        synchronized (this) {
            renderer.onSurfaceChanged(gl10, width, height);
        }
    }

    @Override
    public void onError(int what, String msg) {
        if (null != listener) {
            listener.onError(what, msg);
        }
    }

    @Override
    public void onStart() {
        if (null != listener) {
            listener.onVideoStart();
        }
    }

    /**
     * A stop from the player is reported to the listener as a pause.
     */
    @Override
    public void onStop() {
        if (null != listener) {
            listener.onVideoPause2();
        }
    }

    /**
     * Creates the GL objects and ties each available frame to requestRender. It then hands the
     * player a Surface over that texture and prepares it, so prepare is only called once the
     * player has its Surface. An IOException goes through onError and so reaches the listener.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        renderer.onSurfaceCreated(gl10, eGLConfig);
        SurfaceTexture surface = renderer.getSurfaceTexture();
        surface.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                EasyClipPlayerViewer.this.requestRender();
            }
        });
        player.setSurface(new Surface(surface));
        try {
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            onError(2201, e.toString());
        }
    }

    public void setBackgroundMusic(String audio) {
        player.setMusicPath(audio);
    }

    /**
     * The null check makes a volume call before init a no-op instead of a crash.
     */
    public void setBackgroundMusicVolume(float volume) {
        if (player != null) {
            player.setMusicVolume(volume);
        }
    }

    public static ClipRenderer getRenderer(EasyClipPlayerViewer easyClipPlayerViewer) {
        return easyClipPlayerViewer.renderer;
    }

    public void setIMediaCallback(PlayerListener listener) {
        this.listener = listener;
    }

    public void setVideoVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void onPrepared() {
        if (null != listener) {
            listener.onVideoPrepare2();
        }
    }

    /**
     * The renderer update is queued to the GL thread, but the listener is told at once on the
     * calling thread, possibly before the renderer holds the new info.
     */
    @Override
    public void onVideoInfo(final VideoInfo videoInfo) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    renderer.updateVideoInfo(videoInfo);
                }
            }
        });
        if (null != listener) {
            listener.onVideoChanged2(videoInfo);
        }
    }
}
