/*
 * A bound Android service that plays one looping audio track through a single MediaPlayer, created
 * on first use. Clients bind, reach the service through MusicBinder.getService, then call play
 * with a file path. play resets the player, prepares it asynchronously, seeks to seekPosition once
 * prepared, and starts playback when the seek completes unless paused is set. seekPosition and
 * paused are volatile because callers and the player callbacks both use them. pause, resume and
 * start toggle paused, and release or destroyPlayer free the player so the next play builds a new
 * one.
 */
package com.jd.lib.mediamaker.editer.video.media;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

public class MusicService extends Service {
    /**
     * Null before the first play and again after release or destroyPlayer; most methods skip their
     * work while it is null.
     */
    public MediaPlayer mediaPlayer;
    public MusicBinder binder = new MusicBinder();
    /**
     * Set to "" when play gets an empty path, so an empty value means nothing is loaded.
     */
    public String dataSource;
    /**
     * Offset in milliseconds, as MediaPlayer.seekTo expects, used both after preparing and on
     * resume.
     */
    public volatile int seekPosition;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Throws and only logs if release() or destroyPlayer() already nulled the player; the field is
     * cleared only when release succeeds.
     */
    public void release() {
        try {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setSeekPosition(int position) {
        this.seekPosition = position;
    }

    /**
     * Read by the seek-complete listener, so a seek that finishes after pause does not restart the
     * sound.
     */
    public volatile boolean paused = false;

    public void play(String path) {
        // A null or empty path only stops the player if a track was loaded, then clears
        // dataSource; the player itself is kept.
        if (TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(dataSource)) {
                try {
                    mediaPlayer.stop();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            dataSource = "";
            return;
        }

        dataSource = path;
        paused = false;

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // For example, seekPosition 3000 makes playback begin 3 s in; the actual start
                    // happens in the seek-complete listener below.
                    mediaPlayer.seekTo(seekPosition);
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (!paused) {
                        mediaPlayer.start();
                    }
                }
            });
            // Returns at once; onPrepared fires later, so play never blocks on loading the file.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives 0 when there is no player or getDuration is not allowed in the player's current state.
     */
    public int getDuration() {
        int duration = 0;
        try {
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return duration;
    }

    public String getDataSource() {
        return dataSource;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public void pause() {
        if (mediaPlayer != null)
            try {
                paused = true;
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
    }

    /**
     * Frees the player without stopping it first; when the player is already null nothing happens,
     * so repeated calls do no harm.
     */
    public void destroyPlayer() {
        if (mediaPlayer != null) {
            paused = true;
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void resume() {
        if (mediaPlayer != null)
            try {
                // Playback continues from seekPosition, not from the point where pause left off,
                // because the seek-complete listener starts it.
                mediaPlayer.seekTo(seekPosition);
                paused = false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
    }

    public void start() {
        if (mediaPlayer != null) {
            paused = false;
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves the player stopped; start alone cannot restart it, so a new play call is needed.
     */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}
