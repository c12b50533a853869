/*
 * Runs online text-to-speech playback. parseParamsAndStart reads the JSON options and starts a
 * fresh TtsPlayThread, then a synthesis task (a CascaderOption on a single-thread executor, or a
 * TNErrorReporter started directly) sends audio chunks to synthesizeCallback, which decodes each
 * chunk to PCM, reports it to the listener and queues it on the player. Player callbacks and task
 * end codes become TTS_* events, and the finished flag makes TTS_SYNTHESIZE_FINISH go out at most
 * once until the next accepted start clears it. init must come before a start so the tasks receive
 * a Context.
 */
package com.jd.ai.tts;

import android.content.Context;
import android.media.AudioManager;

import com.jd.ai.asr.jni.JDOpusJni;
import com.jd.ai.manager.SpeechEvent;
import com.jd.ai.manager.SpeechListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

import utils.LogUtils;

public class OnlineTtsEngine implements TtsEngine {
    private static final String DEFAULT_URL = "http://tts-api.speech.example/synthesis";

    /**
     * 0: wav
     * 1: pcm
     * 2: opus
     */
    private final static int FORMAT_WAV = 0;
    private final static int FORMAT_PCM = 1;
    private final static int FORMAT_OPUS = 2;

    String url;
    private Context context;
    private TtsPlayThread player = null;
    private SpeechListener listener = null;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    //0: wav 1: pcm 2: opus
    private int audioFormat = 2;
    private boolean finished = false;
    /**
     * Checked only for the opus format; WAV and PCM accept any rate.
     */
    private int[] sampleRates = {8000, 12000, 16000, 24000 };
    private void closePlayer() {
        if (player != null) {
            player.cancelPlayback();
        }
    }

    private boolean isSupportedSampleRate(int sampleRate) {
        for(int i: sampleRates) {
            if (i == sampleRate) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the finish payload, e.g. error(-2002) gives {"err_code":-2002,"err_msg":<text from
     * TtsErrorCode>}; the player's onEnd passes its own code through here too.
     */
    private String error(int err_code) {
        Map<String, Object> params = new HashMap<>();
        params.put("err_code", err_code);
        params.put("err_msg", TtsErrorCode.getErrorMessage(err_code));

        JSONObject json_object = new JSONObject(params);

        return json_object.toString();
    }

    /**
     * wav: to pcm
     * pcm: as is
     * opus: decode to pcm
     */
    private byte[] decodeAudio(byte[] data) {
        // Each chunk passed in is treated as starting with a 44-byte header, so a WAV chunk
        // shorter than 44 bytes makes copyOfRange throw.
        switch (audioFormat) {
            case FORMAT_WAV:
                // strip the 44-byte WAV header
                return Arrays.copyOfRange(data, 44, data.length);
            case FORMAT_PCM:
                return data;
            case FORMAT_OPUS:
                // Uses the JNI decoder that parseParamsAndStart initialised with the session
                // sample rate and one channel.
                return JDOpusJni.process(data, data.length, false);
            default:
                return null;
        }
    }

    /**
     * Returns true only when a new player thread was started; defaults are the music stream, 16000
     * Hz and opus. Any parse exception emits the -2002 finish, unless finished is still set from
     * the last task.
     */
    private boolean parseParamsAndStart(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            int mStreamType   = json.optInt("STREAM", AudioManager.STREAM_MUSIC);
            url = json.optString("URL", DEFAULT_URL);
            int mSampleRate = json.optInt("SAMPLE", 16000);
            String text = json.optString("TEXT", "");
            audioFormat = json.optInt("AUDIO_FORMAT", FORMAT_OPUS);
            // Reset after the busy check, so a rejected start leaves the finish guard of the
            // running task untouched.
            if (player != null && player.isPlaying()) {
                return false;
            }
            finished = false;

            // For example, SAMPLE 44100 with opus emits the -2002 finish and returns false, while
            // 44100 with PCM continues.
            if (!isSupportedSampleRate(mSampleRate) && audioFormat == FORMAT_OPUS) {
                notifySynthesizeFinish(error(-2002));

                return false;
            }

            if (audioFormat == FORMAT_OPUS){
                JDOpusJni.Initial(mSampleRate,1);
            }

            // Every accepted start replaces the player reference, so later pause, resume and stop
            // calls reach only the newest one.
            player = new TtsPlayThread(false);
            player.setCacheDir(null);
            player.setPlaybackListener(playerCallback);
            player.setStreamType(mStreamType);
            player.setSampleRate(mSampleRate);
            player.start();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            notifySynthesizeFinish(error(-2002));
        }

        return false;
    }


    /**
     * Translates player events into listener events; pause, resume and stop produce no events.
     */
    private PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onPlayStart() {
            notifyPlayStart();
        }

        @Override
        public void onProgress(double progress) {
            notifyProgress(progress);
        }

        @Override
        public void onResume() { }

        @Override
        public void onPause() { }

        @Override
        public void onPlayEnd() {
            notifyPlayEnd();
        }
        @Override
        public void onEnd(int err_no) {
            notifySynthesizeFinish(error(err_no));
        }
        @Override
        public void onStop() { }
    };

    /**
     * Receives synthesis output. onAudioProgress runs decode, then notify, then enqueue, so
     * listeners see each chunk before it is queued for playback.
     */
    private TtsListener synthesizeCallback = new TtsListener() {
        @Override
        public void onAudioData(byte[] bytes) { }

        @Override
        public void onAudioProgress(byte[] data, double progress) {
            byte[] buffer = decodeAudio(data);
            notifySynthesizeData(buffer);
            writePlayerAudio(buffer, progress);
        }

        @Override
        public void onEnd(int errNo) {
            LogUtils.e("tts", "tts listener onEnd: err_no " + errNo);
            // On success the player is told the data is complete and drains its queue, and the
            // finish event then arrives through the player's onEnd; on error playback is cancelled
            // and the error finishes the task at once.
            if (errNo == 0) {
                if (player != null) {
                    LogUtils.e("tts", "tts playThread dataOver " + player.hashCode());
                    player.requestEnd();
                }
            } else {
                closePlayer();
                notifySynthesizeFinish(error(errNo));
            }
        }
    };

    private void notifyPlayEnd() {
        if (listener != null) {
            listener.onEvent(SpeechEvent.TTS_PLAY_END, null, null);
        }
    }

    private void notifyProgress(double progress) {
        if (listener != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("progress", progress);

            JSONObject json_object = new JSONObject(params);
            listener.onEvent(SpeechEvent.TTS_PLAY_PROGRESS, json_object.toString(), null);
        }
    }

    private void notifyPlayStart() {
        if (listener != null) {
            listener.onEvent(SpeechEvent.TTS_PLAY_START, null, null);
        }
    }

    private void notifySynthesizeData(byte[] data) {
        if (listener != null) {
            listener.onEvent(SpeechEvent.TTS_SYNTHESIZE_DATA, null, data);
        }
    }

    private void notifySynthesizeFinish(String value) {
        // The check-and-set runs under the lock because the synthesis thread and the player thread
        // can both call this; the listener is called outside the lock.
        synchronized (this) {
            LogUtils.e("tts", "tts isFinish : " + finished);
            if (finished) {
                return ;
            }

            finished = true;
        }
        if (listener != null) {
            listener.onEvent(SpeechEvent.TTS_SYNTHESIZE_FINISH, value, null);
        }
    }

    private void writePlayerAudio(byte[] data, double progress) {
        if (player != null) {
            player.enqueueAudioWithProgress(data, progress);
        }
    }

    /**
     * Hold only the most recent task of each kind, which is what stop can reach.
     */
    CascaderOption synthesizeTask = null;
    TNErrorReporter streamTask = null;
    /**
     * Grows by one per synthesize task and is emptied only by stop.
     */
    private List<Future> futures = new ArrayList<>();

    @Override
    public void setListener(SpeechListener l) {
        this.listener = l;
    }

    @Override
    public void startSynthesizeTask(String jsonStr) {
        // On failure no task is started; a finish event may already have been sent.
        if (!parseParamsAndStart(jsonStr)) {
            return;
        }

        synthesizeTask = new CascaderOption(context, jsonStr);
        synthesizeTask.setListener(synthesizeCallback);
        // The single-thread executor runs submitted tasks one at a time in submission order.
        Future f2 = executor.submit(synthesizeTask);

        futures.add(f2);
    }

    @Override
    public void startStreamTask(String jsonStr) {
        if (!parseParamsAndStart(jsonStr)) {
            return;
        }

        streamTask = new TNErrorReporter(context, jsonStr);
        streamTask.setListener(synthesizeCallback);
        // Started directly rather than through the executor, so it has no Future; stop reaches it
        // only through stopTask.
        streamTask.start();
    }

    @Override
    public void cancel() {
        if (player != null) {
            player.cancelPlayback();
        }

        // Shutdown is permanent, so a later startSynthesizeTask on this engine makes submit throw
        // RejectedExecutionException.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.requestPause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resumeFromPause();
        }
    }

    /**
     * Unlike cancel, leaves the executor usable. Playback stops, each tracked Future is cancelled
     * with interruption, and both the stream task and the synthesize task are told to stop.
     */
    @Override
    public void stop() {
        if (player != null) {
            player.stopPlayback();
        }

        for (Future f : futures) {
            LogUtils.e("tts","mfuture cancel :"+f.hashCode());
            f.cancel(true);
        }

        if (streamTask != null) {
            streamTask.stopTask();
        }

        futures.clear();

        if (synthesizeTask != null) {
            synthesizeTask.stopTask();
        }
    }
}
