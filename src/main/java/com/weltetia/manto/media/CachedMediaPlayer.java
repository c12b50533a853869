/*
 * Plays a file through an AudioPlayer that init creates, while the download task loaded by
 * setDataSource passes each received chunk to onDataReceived. When a cache size is set, the chunks
 * are counted, and each time the count reaches that size the matching byte range of the file at
 * path is read on one background thread and given to the listener through onBufferData. stop sends
 * one last range flagged as final and clears the counters. init must run before setDataSource and
 * the playback calls, since they all use its player.
 */
package com.weltetia.manto.media;

import com.weltetia.manto.compat.FileRangeReader;
import com.weltetia.manto.playback.MediaPlayer2;
import com.weltetia.manto.playback.MediaUtils;
import com.weltetia.manto.playback.PlayerListener;
import com.weltetia.manto.player.AudioPlayer;
import com.weltetia.manto.player.DataSources;
import com.weltetia.manto.player.MediaDownloader;
import com.weltetia.manto.player.PlayerFactory;
import com.weltetia.manto.player.sources.RequestConfig;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedMediaPlayer implements MediaPlayer2 {
    /**
     * Threshold in bytes for handing out a range; 0 or less turns range delivery off.
     */
    private int cacheSize;
    /**
     * Bytes received since the last range was handed out.
     */
    private long cachedBytes;
    private ExecutorService executor;
    private PlayerListener listener;
    private AudioPlayer player;
    private String path;
    int sampleRate;
    /**
     * File offset where the next range starts; it grows by each range's length.
     */
    private long writtenOffset;
    int bufferSize;
    int mode = 0;

    public CachedMediaPlayer(PlayerListener playerListener) {
        this.listener = playerListener;
    }

    /**
     * Reads run on a lazily created single-thread executor, so ranges reach the listener in
     * request order and the download callback never waits on file reads. The parameters are final
     * copies, so later counter changes do not alter a queued read.
     */
    private void fetchRange(final String path, final long offset, final long length, final boolean isLast) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] readRange = FileRangeReader.readRange(path, offset, length);
                // The listener is checked when the read runs, and a null read result delivers
                // nothing.
                if (CachedMediaPlayer.this.listener == null || readRange == null) {
                    return;
                }
                CachedMediaPlayer.this.listener.onBufferData(readRange, isLast);
            }
        });
    }

    // Hands out a chunk of the file once enough new bytes have been written.
    private void onDataReceived(byte[] data) {
        if (this.cacheSize <= 0) {
            return;
        }
        // Example: with a cache size of 65536 and chunks of 40000 bytes, the first chunk leaves
        // the count at 40000. The second brings it to 80000, so offset 0 with length 80000 is
        // requested and the offset moves to 80000.
        long length = this.cachedBytes + data.length;
        this.cachedBytes = length;
        if (length >= this.cacheSize) {
            fetchRange(this.path, this.writtenOffset, length, false);
            this.writtenOffset += this.cachedBytes;
            this.cachedBytes = 0L;
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public int getDuration() {
        // Reads the sample rate stored by setDataSource, so setDataSource must be called first.
        return MediaUtils.getDuration(this.path, this.sampleRate, 2, 1);
    }

    @Override
    public void init() {
        this.player = PlayerFactory.createAudioPlayer();
    }

    @Override
    public void pause() {
        // Any Throwable is reported through onError as its message, including one raised when init
        // was never called; with no listener it is dropped.
        try {
            this.player.pause();
        } catch (Throwable error) {
            PlayerListener playerListener = this.listener;
            if (playerListener != null) {
                playerListener.onError(error.getMessage());
            }
        }
    }

    @Override
    public void release() {
        // The executor is shut down before the reference is cleared; a read already queued may
        // still deliver data after release.
        if (this.executor != null) {
            this.executor.shutdown();
        }
        // Clearing the field lets a later fetchRange create a fresh executor.
        this.executor = null;
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume() {
        try {
            this.player.resume();
        } catch (Throwable error) {
            PlayerListener playerListener = this.listener;
            if (playerListener != null) {
                playerListener.onError(error.getMessage());
            }
        }
    }

    @Override
    public void setCacheSize(int sizeKb) {
        if (sizeKb > 0) {
            // Non-positive sizes keep the previous threshold; for example 64 gives 65536 bytes.
            this.cacheSize = sizeKb * 1024;
        }
    }

    @Override
    public void setDataSource(String path, int sourceType, int sampleRate, int bufferSize, int mode) {
        this.path = path;
        this.player.setSource(new File(path));
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.mode = mode;
        // Both branches load the same task: status 800 raises onBufferFull and every chunk is
        // passed to onDataReceived.
        if (mode == 1) {
            this.player.load(new MediaDownloader.DownloadTask2(new DataSources.CacheDataSource(new RequestConfig(0, 2, 16, sampleRate)), sourceType, new MediaDownloader.StatusListener() {
                @Override
                public void onStatus(int status) {
                    if (status == 800 && CachedMediaPlayer.this.listener != null) {
                        CachedMediaPlayer.this.listener.onBufferFull();
                    }
                }
            }, new MediaDownloader.DataListener() {
                @Override
                public void onDataReceived(byte[] data) {
                    CachedMediaPlayer.this.onDataReceived(data);
                }
            }));
        } else {
            this.player.load(new MediaDownloader.DownloadTask2(new DataSources.CacheDataSource(new RequestConfig(0, 2, 16, sampleRate)), sourceType, new MediaDownloader.StatusListener() {
                @Override
                public void onStatus(int status) {
                    if (status == 800 && CachedMediaPlayer.this.listener != null) {
                        CachedMediaPlayer.this.listener.onBufferFull();
                    }
                }
            }, new MediaDownloader.DataListener() {
                @Override
                public void onDataReceived(byte[] data) {
                    CachedMediaPlayer.this.onDataReceived(data);
                }
            }));
        }
    }

    @Override
    public void start() {
        try {
            this.player.start();
        } catch (Throwable error) {
            PlayerListener playerListener = this.listener;
            if (playerListener != null) {
                playerListener.onError(error.getMessage());
            }
        }
    }

    @Override
    public void stop() {
        try {
            this.player.stop();
            // The final range starts at the current offset, spans a full cache size and is queued
            // before the reset. Setting cacheSize to 0 makes later chunks be ignored until
            // setCacheSize is called again.
            if (this.cacheSize > 0) {
                fetchRange(this.path, this.writtenOffset, this.cacheSize, true);
                this.cachedBytes = 0L;
                this.cacheSize = 0;
                this.writtenOffset = 0L;
            }
        } catch (Throwable error) {
            PlayerListener playerListener = this.listener;
            if (playerListener != null) {
                playerListener.onError(error.getMessage());
            }
        }
    }
}
