/*
 * Runs on its own thread to merge audio and video into one MPEG-4 file through MediaMuxer. run
 * validates the input list and output path, creates the muxer, then starts an audio and a video
 * runnable that call back into this object: each adds its track, feeds samples through writeSample
 * and reports completion. The muxer starts only once both tracks are registered, and writers block
 * on muxLock until then. When both runnables finish, the muxer is released and onFinish fires;
 * errors cancel both runnables, release the muxer and reach onError.
 */
package muxer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.text.TextUtils;

import album.logging.AppRuntime;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.mediacodec.audio.AudioRunnable;
import com.jd.lib.mediamaker.editer.video.mediacodec.video.VideoRunnable;
import com.jd.lib.mediamaker.utils.LogUtils2;

import media.ExportConfig;
import media.ExtractorState;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 合成音视频到文件
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaMixer extends Thread {
    /// 状态|音频 Type
    public static final int TYPE_AUDIO = 1;
    /// 状态|视频 Type
    public static final int TYPE_VIDEO = 2;

    /// 音频轨道索引
    private int audioTrackIndex = -1;
    /// 视频轨道索引
    private int videoTrackIndex;
    /// 混合器
    private MediaMuxer muxer;

    /// 视频轨道已添加
    private boolean videoTrackAdded = false;
    /// 音频轨道已添加
    private boolean audioTrackAdded = false;
    /// 混合器已启动
    private boolean muxerStarted = false;

    /// 锁
    private final Object muxLock = new Object();

    /// 监听回调
    public interface MixListener {
        void onStart();
        /**
         * onThread true means the caller skipped the cleanup in handleError; cmd is the numeric
         * code the reporter passes.
         */
        void onError(boolean onThread, int cmd, Throwable throwable);
        void onProgress(long current, long max);
        void onFinish();
    }

    /// 监听
    private MixListener listener;

    /// 视频设置
    private ExportConfig effectConfig;
    /// 媒体信息列表
    private List<VideoInfo> videoInfos;
    /// 起始时间
    private long startTime = 0L;
    /// 输出地址
    private String outputPath;
    /// 速度
    private float speed;
    /// 视频任务
    private VideoRunnable videoTask;
    /// 音频任务
    private AudioRunnable audioTask;
    /// 音频信息
    private ExtractorState settings;
    /// 音量
    private float volume = 0f;
    /// 视频已完成
    private boolean videoFinished = false;
    /// 音频已完成
    private boolean audioFinished = false;

    /**
     * @param speed 速度
     */
    public MediaMixer(float speed) {
        // speed is handed only to the audio runnable.
        super();
        this.speed = speed;
    }

    /**
     * 添加轨道至muxer
     * @param type
     * @param mediaFormat
     */
    public void addTrack(int type, MediaFormat mediaFormat) {
        // An audio call with a null format still marks audio as added without adding a track, so
        // the muxer can start with video alone while audioTrackIndex stays -1.
        synchronized (muxLock) {
            if (type == TYPE_AUDIO) {
                // After a release or a failed setup the muxer is null, and the call is ignored.
                if (muxer == null) { return; }

                // audio
                audioTrackAdded = true;

                if (mediaFormat != null) {
                    audioTrackIndex = muxer.addTrack(mediaFormat);
                }
            } else if (type == TYPE_VIDEO) {
                if (muxer == null) { return; }

                // video
                videoTrackIndex = muxer.addTrack(mediaFormat);
                videoTrackAdded = true;
            }

            // 需两轨道都添加
            if (audioTrackAdded && videoTrackAdded) {
                // MediaMuxer accepts no tracks after start, so start waits for both flags;
                // notifyAll then wakes writers blocked in writeSample.
                muxer.start();
                muxerStarted = true;

                // 通知等待
                muxLock.notifyAll();

                LogUtils2.logDefaultTagged("muxer", "start media muxer waiting for data...");
            }
        }
    }

    /**
     * 配置
     * @param settings
     * @param volume
     */
    public void setConfig(ExtractorState settings, float volume) {
        // Must be set before start(), since run passes settings and volume to the audio runnable
        // when building it.
        this.settings = settings;
        this.volume = volume;
    }

    /**
     * 设置视频滤镜效果
     * @param effectConfig
     */
    public void setFilter(ExportConfig effectConfig) {
        this.effectConfig = effectConfig;
    }

    /**
     * 输入数据
     * @param videoInfos
     */
    public void setInput(List<VideoInfo> videoInfos, String output) {
        // An empty list or empty output path makes run fail validation with code 1102.
        this.videoInfos = videoInfos;
        this.outputPath = output;
    }

    /**
     * 写入媒体数据到Muxer
     * @param type
     * @param byteBuf
     * @param bufferInfo
     */
    public void writeSample(int type, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        // The flag is checked without the lock first, then again under it before waiting. An
        // interrupted wait goes to handleError with code 1104, which cancels both runnables and
        // releases the muxer.
        if (!muxerStarted) {
            synchronized (muxLock) {
                if (!muxerStarted) {
                    try {
                        muxLock.wait();
                    } catch (Throwable th) {
                        th.printStackTrace();
                        handleError(false, 1104, th);
                    }
                }
            }
        }

        // The muxer is null after a release, for instance when releaseMuxer woke this writer, so
        // the sample is dropped; other type values are ignored too.
        if (muxer != null) {
            if (type == TYPE_AUDIO) {
                muxer.writeSampleData(audioTrackIndex, byteBuf, bufferInfo);
            } else if (type == TYPE_VIDEO) {
                muxer.writeSampleData(videoTrackIndex, byteBuf, bufferInfo);
            }
        }
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setListener(MixListener listener) {
        this.listener = listener;
    }

    /**
     * 进度通知
     * @param current
     * @param max
     */
    public void onProgress(final long current, final long max) {
        if (listener != null) {
            listener.onProgress(current, max);
        }
    }

    @Override
    public void run() {
        // 开始时间
        startTime = System.currentTimeMillis();

        // onStart fires before validation, so a listener may see onStart followed at once by
        // onError; startTime feeds the cost log in tryFinish.
        if (listener != null) {
            listener.onStart();
        }
        // 1.校验及初始化muxer
        try {
            // setupMuxer reports its own failure with code 1102 and leaves muxer null, so run just
            // returns.
            setupMuxer();
            if (muxer == null) {
                return;
            }
            // 2.初始化音轨处理Runnable
            audioTask = new AudioRunnable(videoInfos, settings, speed, volume, this);
            // 3.初始化视频处理Runnable
            videoTask = new VideoRunnable(videoInfos, effectConfig, this);
            // Both runnables get this object as their callback target; errors building or starting
            // them are reported with code 1101.
            audioTask.start();
            videoTask.start();
        } catch (Throwable error) {
            error.printStackTrace();
            handleError(false, 1101, error);
        }
    }

    ///// private functions

    /**
     * 校验输入及初始化muxer
     */
    private void setupMuxer() {
        // Validation errors and MediaMuxer construction errors, such as an unusable output path,
        // both land in this catch.
        try {
            // 校验
            validateInputs();
            // muxer初始化
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Throwable th) {
            th.printStackTrace();
            handleError(false, 1102, th);
        }
    }

    /**
     * 释放muxer
     */
    private void releaseMuxer() {
        synchronized (muxLock) {
            try {
                if (muxer != null) {
                    try {
                        // stop is guarded separately so that release still runs when stop throws,
                        // as it does when the muxer never started.
                        muxer.stop();
                    } catch (Throwable st) {
                        st.printStackTrace();
                    }
                    muxer.release();
                }
            }catch (Throwable t) {
                t.printStackTrace();
            }
            // With the flags and muxer cleared, later addTrack and writeSample calls do nothing.
            audioTrackAdded = false;
            videoTrackAdded = false;
            muxer = null;
            // wakes a writer still waiting for the muxer to start
            muxLock.notifyAll();
        }
    };

    /**
     * 校验输入
     */
    private void validateInputs() {
        // The message is read from the application's resources, or stays empty when no application
        // is available; setupMuxer reports it as error 1102.
        if (videoInfos == null || videoInfos.size() == 0) {
            String errorMsg = "";
            if (AppRuntime.getApplication4() != null) {
                errorMsg = AppRuntime.getApplication4().getString(2131824833);
            }
            throw new IllegalStateException(errorMsg);
        }

        if (TextUtils.isEmpty(outputPath)) {
            String errorMsg = "";
            if (AppRuntime.getApplication4() != null) {
                errorMsg = AppRuntime.getApplication4().getString(2131824832);
            }
            throw new IllegalStateException(errorMsg);
        }
    }

    /**
     * 子线程任务结束回调
     */
    public void onAudioFinished() {
        // Either runnable may finish first; tryFinish acts only once both have reported.
        audioFinished = true;
        tryFinish();
    }

    /**
     * 子线程任务结束回调
     */
    public void onVideoFinished() {
        videoFinished = true;
        tryFinish();
    }

    /**
     * 合成结束
     */
    public void tryFinish() {
        // Holding muxLock means only one of the two finishing callbacks sees both flags set.
        // Clearing audioFinished keeps a later onVideoFinished from finishing again. The cost is
        // logged only when a listener is set.
        synchronized (muxLock) {
            if (audioFinished && videoFinished) {
                audioFinished = false;
                releaseMuxer();

                if (listener != null) {
                    listener.onFinish();

                    long costTime = System.currentTimeMillis() - startTime;
                    LogUtils2.logTagged("MIX_TAG", "合成音视频cost : " + costTime + "ms");
                }
            }
        }
    }

    /**
     * 错误处理
     * @param th
     */
    public void handleError(boolean onThread, int cmd, Throwable th) {
        // With onThread false this object cleans up, cancelling both runnables and releasing the
        // muxer before the listener hears; with onThread true only the listener is told.
        if (!onThread) {
            if (audioTask != null) {
                audioTask.cancel();
            }

            if (videoTask != null) {
                videoTask.cancel();
            }

            releaseMuxer();
        }

        if (listener != null) {
            listener.onError(onThread, cmd, th);
        }
    }
}
