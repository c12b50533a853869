/*
 * Plays a list of video clips one after another on a single Surface, alongside background music
 * from a bound MusicService. Two MediaPlayers take turns: currentPlayer plays while nextPlayer
 * prepares the following clip in the background and seeks it to its trimStart. When a clip ends,
 * or checkTrimEnd finds the trimmed end, onPlaybackComplete either loops the clip or swaps
 * nextPlayer in and preloads the one after. The switchDone flag and the lock monitor make pause()
 * and loadVideo() wait until a swap has finished. Callers add clips with addVideos and set the
 * surface before prepareFirst; switchTo and restart jump to a clip and move the music to the
 * matching position.
 */
package com.jd.lib.mediamaker.editer.video.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Surface;

import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaDataSourceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayer {
    public Context context;
    public final Display display;
    public final List<VideoInfo> videoList;
    public MediaPlayer currentPlayer;
    public MediaPlayer nextPlayer;
    public VideoInfo currentVideo;
    public int currentIndex;
    /**
     * Applied by setVolume, and again whenever onPlaybackComplete or loadVideo installs a new
     * current player.
     */
    public float volume = 0.5f;
    public Surface surface;
    /**
     * Volatile because seek callbacks and onPlaybackComplete read it to decide whether to start or
     * pause the player they are handling.
     */
    public volatile boolean paused = false;
    /**
     * When true, onPlaybackComplete seeks the same player back to trimStart instead of moving to
     * the next clip; switchTo sets it, and loadVideo clears it.
     */
    public boolean repeatCurrent = false;
    public PlayerListener listener;
    public MusicService musicService;
    /**
     * Guards every swap of currentPlayer and nextPlayer, and is also the monitor that pause() and
     * loadVideo() wait on.
     */
    public final Object lock = new Object();
    /**
     * False only while onPlaybackComplete runs; each exit from that method sets it back to true
     * and calls notifyAll.
     */
    public boolean switchDone = true;
    /**
     * In repeat mode, ends onPlaybackComplete right after onCompletion is reported, without
     * seeking back or restarting.
     */
    public boolean holdOnCompletion = false;
    /**
     * Only the seek-complete callback installed by prepareFirst reads this flag.
     */
    public boolean autoStart = true;

    public interface PlayerListener {
        void onPlaybackStarted();

        void onCompletion(MediaPlayer mp);

        void onPrepared();

        void onPlaybackPaused();

        void onError(int code, String msg);

        void onVideoChanged(VideoInfo video);
    }

    /**
     * Attached to currentPlayer by prepareNext once the next player is prepared, and to each
     * player built by loadVideo.
     */
    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            onPlaybackComplete(mp);
        }
    };

    /**
     * musicService stays null until binding completes, so every music call below checks for null
     * and does nothing before then.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    public String getMusicName() {
        if (musicService != null) {
            return musicService.getDataSource();
        } else {
            return "";
        }
    }

    /**
     * Moves only the video; the music position is changed separately through seekMusic.
     */
    public void seekTo(int msec) {
        synchronized (lock) {
            if (currentPlayer != null) {
                currentPlayer.seekTo(msec);
            }
        }
    }

    public int getDuration() {
        if (currentPlayer == null) {
            return 0;
        }
        return currentPlayer.getDuration();
    }

    /**
     * Music position captured by the first switchTo, or -1 while unset; getOffsetBefore adds it,
     * and restart seeks the music back to it and clears it.
     */
    public int baseOffset = -1;

    public void seekMusic(int msec) {
        MusicService service = musicService;
        if (service != null) {
            service.setSeekPosition(msec);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentPosition() {
        synchronized (lock) {
            if (currentPlayer == null) {
                return 0;
            }
            return currentPlayer.getCurrentPosition();
        }
    }

    public VideoInfo getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Wraps to the first clip after the last; with 3 clips and currentIndex 2 it returns 0.
     */
    public int getNextIndex() {
        if (currentIndex == videoList.size() - 1) {
            return 0;
        }
        return currentIndex + 1;
    }

    /**
     * Sums the full file lengths, not the trimmed lengths, and throws while no clip has been
     * added.
     */
    public int getTotalDuration() {
        if (videoList.size() == 0) {
            throw new IllegalStateException("please set video src first");
        }
        int totalDuration = 0;
        for (int i = 0; i < videoList.size(); i++) {
            totalDuration += videoList.get(i).totalDuration;
        }
        return totalDuration;
    }

    public List<VideoInfo> getVideos() {
        return videoList;
    }

    public int getVideoCount() {
        return videoList.size();
    }

    public boolean isPlaying() {
        synchronized (lock) {
            return currentPlayer != null && currentPlayer.isPlaying();
        }
    }

    /**
     * Has to be called repeatedly during playback, because MediaPlayer reports completion only at
     * the real end of the file; it ends the clip early through the normal completion path.
     * Example: totalDuration 10000, tempEnd 6000, position 6010 leads to onPlaybackComplete.
     */
    public void checkTrimEnd() {
        if (currentVideo != null && currentVideo.tempEnd < currentVideo.totalDuration) {
            int currentPosition = getCurrentPosition();
            if (currentPosition >= currentVideo.tempEnd) {
                onPlaybackComplete(currentPlayer);
            }
        }
    }

    public void pause() {
        // Checks twice, once outside and once inside the lock, so the common case does not block;
        // the wait lets an ongoing clip switch finish before pausing.
        if (!switchDone) {
            synchronized (lock) {
                if (!switchDone) {
                    try {
                        if(LogUtils2.debugEnabled) {
                            LogUtils2.logTagged("media pause: ", "wait complate");
                        }
                        // wait() releases the lock so that onPlaybackComplete can enter, and
                        // returns on its notifyAll; the wait happens once and is not retried in a
                        // loop.
                        lock.wait();
                        if(LogUtils2.debugEnabled) {
                            LogUtils2.logTagged("media pause: ", "pause continue");
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        synchronized (lock) {
            MusicService service = musicService;
            if (service != null) {
                service.pause();
            }
            if (currentPlayer != null) {
                if(LogUtils2.debugEnabled) {
                    LogUtils2.logTagged("media pause: ", "pause start");
                }
                currentPlayer.pause();
                if(LogUtils2.debugEnabled) {
                    LogUtils2.logTagged("media pause: ", "pause end");
                }
                // paused is set only when a player exists, but the listener is told about the
                // pause in every case.
                paused = true;
            }
            if (listener != null) {
                listener.onPlaybackPaused();
            }
        }
    }

    /**
     * Builds the first player for clip 0, prepares it synchronously, and preloads the next clip.
     * Its listeners chain prepared, then seek to trimStart, then seek complete, which starts
     * playback when autoStart is set. Any failure, including an empty list, is caught and reported
     * as error 2104 instead of being thrown.
     */
    public void prepareFirst() throws IOException {
        try {
            currentIndex = 0;
            currentVideo = videoList.get(0);
            currentPlayer = new MediaPlayer();
            MediaDataSourceUtils.setMediaDataSource(context, currentPlayer, videoList.get(currentIndex).filePath);
            currentPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onVideoChanged(currentVideo);
                        }
                        paused = false;
                        if (autoStart) {
                            currentPlayer.start();
                        }
                        if (listener != null) {
                            listener.onPlaybackStarted();
                        }
                    }
                }
            });
            currentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    synchronized (lock) {
                        if (currentPlayer != null && currentVideo != null) {
                            if (currentVideo.trimStart >= 0) {
                                currentPlayer.seekTo((int) currentVideo.trimStart);
                            }
                        }
                        if (listener != null) {
                            listener.onPrepared();
                        }
                    }
                }
            });
            currentPlayer.prepare();
            currentPlayer.setSurface(surface);
            // With a single clip getNextIndex returns 0, so the same file gets a second player for
            // looping through the swap path.
            prepareNext(getNextIndex());
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(2104, e.toString());
        }
    }

    /**
     * Stops and frees both players, tears down the music player, then unbinds and stops the
     * service; the object cannot be used again afterward.
     */
    public void release() {
        synchronized (lock) {
            if (currentPlayer != null) {
                currentPlayer.stop();
                currentPlayer.release();
                currentPlayer = null;
            }
            if (nextPlayer != null) {
                nextPlayer.stop();
                nextPlayer.release();
                nextPlayer = null;
            }
            MusicService service = musicService;
            if (service != null) {
                service.destroyPlayer();
            }
            try {
                // unbindService throws when the connection is not bound, for example after an
                // earlier release, so the exception is ignored.
                context.unbindService(serviceConnection);
            } catch (Exception e) {

            }
            Intent intent = new Intent(context, MusicService.class);
            context.stopService(intent);
        }
    }

    /**
     * Moves the music back to the position saved before the first switchTo, then reloads clip 0
     * from its trimStart.
     */
    public void restart() {
        MusicService service = musicService;
        if (service != null) {
            if(baseOffset != -1) {
                service.setSeekPosition(baseOffset);
                baseOffset = -1;
            }
        }
        loadVideo(0);
        // loadVideo released nextPlayer, so a new one has to be preloaded for automatic advancing
        // to work again.
        prepareNext(getNextIndex());
    }

    public void resume() {
        synchronized (lock) {
            MusicService service = musicService;
            if (service != null) {
                service.start();
            }
            if (currentPlayer != null) {
                // The surface is set again in case setSurface2 replaced it while playback was
                // paused.
                currentPlayer.setSurface(surface);
                paused = false;
                currentPlayer.start();
            }

            if (listener != null) {
                listener.onPlaybackStarted();
            }
        }

    }

    /**
     * Stops without releasing; a stopped MediaPlayer has to be prepared again before start works,
     * so resume() cannot restart it.
     */
    public void stop() {
        synchronized (lock) {
            if (currentPlayer != null) {
                currentPlayer.stop();
            }
            MusicService service = musicService;
            if (service != null) {
                service.stop();
            }
        }
    }

    /**
     * Music position at which clip index starts: baseOffset, or 0 when unset, plus the trimmed
     * lengths of the earlier clips. Example: baseOffset -1, clips trimmed 0..4000 and 1000..3000,
     * index 2 gives 4000 + 2000 = 6000. Null entries are skipped.
     */
    public final int getOffsetBefore(int index){
        int result = baseOffset==-1?0:baseOffset;
        for(int i=0;i<index;i++){
            if(videoList.get(i) != null){
                result += (videoList.get(i).trimEnd - videoList.get(i).trimStart);
            }
        }
        return result;
    }

    public void playMusic() {
        if (musicService != null) {
            musicService.release();
        }
    }


    public void setMusicVolume(float volume) {
        if (musicService != null) {
            musicService.setVolume(volume, volume);
        }
    }

    /**
     * The seek is issued before the listener is set, and the new listener stays in place for later
     * seeks as well.
     */
    public void seekWithListener(int msec, MediaPlayer.OnSeekCompleteListener listener) {
        synchronized (lock) {
            if (currentPlayer != null) {
                currentPlayer.seekTo(msec);
                currentPlayer.setOnSeekCompleteListener(listener);
            }
        }
    }

    /**
     * Error codes used here: 2101 from prepareNext, 2104 from prepareFirst, 2105 from loadVideo,
     * 2106 from addVideos.
     */
    public final void notifyError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    /**
     * Starts the service and binds to it; binding completes asynchronously, so musicService is
     * still null when the constructor returns.
     */
    public VideoPlayer(Context context, Display display) {
        this.context = context;
        this.display = display;
        videoList = new ArrayList<>();
        Intent intent = new Intent(context, MusicService.class);
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The first call saves the current music position as baseOffset, and each call moves the music
     * to where the target clip begins. Example: baseOffset 2000 and clip 0 trimmed 0..5000, so
     * switchTo(1, false) seeks the music to 7000.
     */
    public void switchTo(int index, boolean repeat) {
        MusicService service = musicService;
        if (service != null && baseOffset==-1) {
            baseOffset = service.getSeekPosition();
        }
        seekMusic(getOffsetBefore(index));

        loadVideo(index);
        // Assigned after loadVideo because loadVideo clears repeatCurrent.
        repeatCurrent = repeat;
    }

    public final void onPlaybackComplete(final MediaPlayer iplayer) {
        // Cleared before taking the lock so that callers of pause() and loadVideo() already see
        // the switch and wait for it.
        switchDone = false;
        if(LogUtils2.debugEnabled) {
            LogUtils2.logTagged("media pause: ", "complateFinish start");
        }
        synchronized (lock) {
            if(LogUtils2.debugEnabled) {
                LogUtils2.logTagged("media pause: ", "complateFinish synchronized lock");
            }
            if (repeatCurrent) {
                if (!paused) {
                    MusicService service = musicService;
                    if (service != null) {
                        // The music is resumed only when playback is not paused, so looping a clip
                        // does not restart music the user paused.
                        service.resume();
                    }
                }
                if (listener != null) {
                    listener.onCompletion(iplayer);
                    if (holdOnCompletion) {
                        switchDone = true;
                        lock.notifyAll();
                        return;
                    }
                }
                // Replaces the seek-complete listener on each loop. Once the seek lands, the
                // player is paused or started to match the paused flag.
                iplayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (listener != null) {
                            listener.onVideoChanged(videoList.get(currentIndex));
                        }
                        if (paused) {
                            if (mp.isPlaying()) {
                                mp.pause();
                            }
                        } else {
                            if (!mp.isPlaying()) {
                                iplayer.start();
                                if (listener != null) {
                                    listener.onPlaybackStarted();
                                }
                            }
                        }
                    }
                });
                iplayer.seekTo((int) currentVideo.trimStart);
            } else {
                // nextPlayer is null after loadVideo until prepareNext runs again; restart calls
                // it but switchTo does not, so a clip reached through switchTo stays on its last
                // frame when it ends.
                if (nextPlayer == null) {
                    switchDone = true;
                    lock.notifyAll();
                    return;
                }
                if (listener != null) {
                    listener.onCompletion(iplayer);
                }
                // After the last clip the index wraps to 0, and only this wrap resumes the music.
                if (currentIndex >= videoList.size() - 1) {
                    currentIndex = 0;
                    if (!paused) {
                        MusicService service = musicService;
                        if (service != null) {
                            service.resume();
                        }
                    }
                } else {
                    currentIndex = currentIndex + 1;
                }
                currentVideo = videoList.get(currentIndex);
                try {
                    // The finished player is released before the swap; any failure is ignored so
                    // the swap still happens.
                    currentPlayer.release();
                } catch (Exception e) {

                }
                // nextPlayer was already seeked to trimStart in prepareNext, so start() begins at
                // the trim point; the field keeps the same object until prepareNext replaces it
                // below.
                currentPlayer = nextPlayer;
                currentPlayer.setSurface(surface);
                if (listener != null) {
                    listener.onVideoChanged(videoList.get(currentIndex));
                }
                if (!paused) {
                    currentPlayer.start();
                    currentPlayer.setVolume(volume, volume);

                    if (listener != null) {
                        listener.onPlaybackStarted();
                    }
                }


                // Preloads the clip after the new current one, which also attaches the completion
                // listener to the new current player once that clip is ready.
                prepareNext(getNextIndex());
            }
            switchDone = true;
            if(LogUtils2.debugEnabled) {
                LogUtils2.logTagged("media pause: ", "complateFinish synchronized notify");
            }
            // Wakes every thread blocked in pause() or loadVideo(); it must come after switchDone is
            // set back to true so each thread's recheck passes.
            lock.notifyAll();
        }
    }

    public void setSurface2(Surface surface) {
        this.surface = surface;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Every clip receives the same ReBean instance.
     */
    public void setExtraInfo(ReBean extra) {
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).reBean = extra;
        }
    }

    /**
     * Restarts the music from position 0 with the new source; it does nothing while the service is
     * unbound.
     */
    public void setMusicSource(String musicSource) {
        MusicService service = musicService;
        if (service != null) {
            service.stop();
            service.setSeekPosition(0);
            service.play(musicSource);
        }
    }

    /**
     * Reads size, rotation, duration, color transfer and video MIME type for each path, with the
     * trim and temp range covering the whole file. One retriever is shared across all files. A
     * file that fails is still added with whatever fields were set before the failure, and reports
     * error 2106.
     */
    public void addVideos(List<String> fileList, boolean visual) {
        MediaMetadataRetriever mediaMetadataRetriever1 = new MediaMetadataRetriever();
        for (int i = 0; i < fileList.size(); i++) {
            VideoInfo info = new VideoInfo();
            String videoSrc = fileList.get(i);
            try {
                MediaDataSourceUtils.setMediaDataSource(context, mediaMetadataRetriever1, videoSrc);
                String rotation = mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                String videoWidth = mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeight = mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String duration = mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String colorTransfer = mediaMetadataRetriever1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COLOR_TRANSFER);
                info.filePath = videoSrc;
                info.width = Integer.parseInt(videoWidth);
                info.height = Integer.parseInt(videoHeight);
                info.rotation = Integer.parseInt(rotation);
                info.totalDuration = Long.parseLong(duration);
                info.trimStart = 0;
                info.trimEnd = Long.parseLong(duration);
                info.tempStart = 0;
                info.tempEnd = Long.parseLong(duration);
                info.visible = visual;
                try {
                    // Parsed separately because the color-transfer key may be missing, and a
                    // missing value should not drop the clip.
                    info.quality = Integer.parseInt(colorTransfer);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // getHdrCapabilities exists only from API 24, which is why the version
                        // check is needed.
                        info.speed = display.getHdrCapabilities().getDesiredMaxLuminance();
                    }
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }

                MediaExtractor extractor = new MediaExtractor();
                try {
                    MediaDataSourceUtils.setMediaDataSource(context, extractor, videoSrc);
                    for (int j = 0; j < extractor.getTrackCount(); j++) {
                        final MediaFormat mc = extractor.getTrackFormat(j);
                        String mime = mc.getString(MediaFormat.KEY_MIME);
                        // When a file has several video tracks, the last one found sets tag.
                        if (mime.startsWith("video/")) {
                            info.tag = mime;
                        }
                    }
                } finally {
                    extractor.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(2106, e.toString());
            }


            videoList.add(info);
        }
        try {
            mediaMetadataRetriever1.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public int getMusicDuration() {
        int result = 0;
        if(musicService != null){
            result = musicService.getDuration();
        }
        return result;
    }

    public void setVolume(float volume){
        this.volume = volume;
        synchronized (lock) {
            if (currentPlayer != null) {
                this.currentPlayer.setVolume(this.volume, this.volume);
            }
        }
    }

    /**
     * Creates a player for clip index and prepares it asynchronously. Once it is prepared, it is
     * seeked to trimStart and the completion listener is attached to whichever player is current
     * at that moment. Until then, the current clip ending does not trigger a switch.
     */
    public final void prepareNext(final int index) {
        nextPlayer = new MediaPlayer();
        final VideoInfo video = videoList.get(index);
        try {
            MediaDataSourceUtils.setMediaDataSource(context, nextPlayer, video.filePath);
            nextPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    nextPlayer.seekTo((int) video.trimStart);
                    if (completionListener != null) {
                        currentPlayer.setOnCompletionListener(completionListener);
                    }
                }
            });
            nextPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(2101, e.toString());
        }
    }

    public void setHoldOnCompletion(boolean holdOnCompletion) {
        this.holdOnCompletion = holdOnCompletion;
    }

    public int getMusicPosition() {
        int result = 0;
        if(musicService != null){
            result = musicService.getSeekPosition();
        }
        return result;
    }

    /**
     * Jumps to clip index and waits first for any clip switch in progress. It pauses the current
     * player and drops the preloaded one, then prepares a new player synchronously; prepared, then
     * seek to trimStart, then seek complete starts both video and music. Errors are reported as
     * 2105.
     */
    public final void loadVideo(final int index) {
        repeatCurrent = false;
        if (!switchDone) {
            synchronized (lock) {
                if (!switchDone) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        synchronized (lock) {
            if (currentPlayer != null) {
                currentPlayer.pause();
            }

            if (nextPlayer != null) {
                // Released without stop(), because a player that is still preparing asynchronously
                // cannot be stopped.
                nextPlayer.release();
                nextPlayer = null;
                // do not stop nextPlayer
            }

            currentIndex = index;
            currentVideo = videoList.get(index);

            try {
                final MediaPlayer newPlayer = new MediaPlayer();
                MediaDataSourceUtils.setMediaDataSource(context, newPlayer, currentVideo.filePath);
                newPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        synchronized (lock) {
                            newPlayer.seekTo((int) currentVideo.trimStart);
                        }
                    }
                });
                newPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        synchronized (lock) {
                            if (listener != null) {
                                listener.onVideoChanged(videoList.get(index));
                            }
                            paused = false;
                            newPlayer.start();
                            if (listener != null) {
                                listener.onPlaybackStarted();
                            }
                            if (!paused) {
                                MusicService service = musicService;
                                if (service != null) {
                                    service.resume();
                                }
                            }
                        }
                    }
                });
                newPlayer.prepare();
                newPlayer.setOnCompletionListener(completionListener);
                try {
                    // Wrapped so that a null or already released current player does not interrupt
                    // the swap to newPlayer.
                    currentPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                currentPlayer = newPlayer;
                currentPlayer.setSurface(surface);
                currentPlayer.setVolume(volume, volume);
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(2105, e.toString());
            }
        }
    }
}
