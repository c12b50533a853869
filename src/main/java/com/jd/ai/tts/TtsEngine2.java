/*
 * Streaming speech engine that turns a JSON parameter string into one streamed synthesis request
 * and plays the returned audio. startStreamTask reads the options, replaces any previous
 * TtsPlayThread, builds request headers and hands the text to a TtsStreamClient. Each audio chunk
 * from the stream callback is reported to the SpeechListener and queued on the play thread, and
 * the play thread's PlayerCallback events come back here as SpeechEvents. init supplies the
 * Context that header building reads, so it must be called before startStreamTask.
 */
package com.jd.ai.tts;

import android.content.Context;

import com.jd.ai.manager.SpeechEvent;
import com.jd.ai.manager.SpeechListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音合成引擎实现类
 */

public class TtsEngine2 implements TtsEngine {

    /**
     * 合成接口
     */
    private static final String SYNTHESIS_URL = "https://tts-api.acme.example/synthesis";

    private static final int CONST_1 = 1;
    private static final int CONST_2 = 2;
    private static final int CONST_3 = 3;
    private static final int CONST_4 = 4;
    private static final int CONST_5 = 5;
    private static final int CONST_6 = 6;
    private static final int CONST_13 = 13;
    private static final int CONST_14 = 14;
    private static final int CONST_16 = 16;
    private static final int CONST_17 = 17;

    private TtsPlayThread playThread = null;
    private TtsStreamClient streamClient = null;
    private SpeechListener listener = null;
    private String cacheDir;

    private Context context;

    /**
     * Converts play thread callbacks into listener events; the end code is sent as decimal text,
     * so PLAY_ERROR arrives as "-2007" in the TTS_SYNTHESIZE_FINISH event, while stop, progress,
     * pause and resume are not forwarded.
     */
    private PlayerCallback playbackListener = new PlayerCallback() {
        @Override
        public void onStop() {
        }

        @Override
        public void onPlayStart() {
            notifyPlayStart();
        }

        @Override
        public void onEnd(int code) {
            notifyFinish("" + code);
        }

        @Override
        public void onProgress(double progress) {
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPlayEnd() {
            notifyPlayEnd();
        }
    };


    private void notifyPlayEnd(){
        if(listener != null){
            listener.onEvent(SpeechEvent.TTS_PLAY_END,null,null);
        }
    }

    private void notifyPlayStart(){
        if(listener != null){
            listener.onEvent(SpeechEvent.TTS_PLAY_START,null,null);
        }
    }

    private void notifyAudioData(byte[] data){
        if(listener != null){
            listener.onEvent(SpeechEvent.TTS_SYNTHESIZE_DATA,null,data);
        }
    }

    private void notifyFinish(String data){
        if(listener != null){
            listener.onEvent(SpeechEvent.TTS_SYNTHESIZE_FINISH,data,null);
        }
    }

    /**
     * Each chunk is first reported as raw bytes to the listener and then queued for playback, so
     * listeners see data before it is played.
     */
    private TtsStreamClient.TtsStreamCallback streamCallback = new TtsStreamClient.TtsStreamCallback() {
        @Override
        public void onAudio(byte[] data) {
            notifyAudioData(data);
            pushAudio(data);
        }

        @Override
        public void onError(Exception error) {
            // A null error is handled as the normal end of the stream: the play thread plays what
            // is queued and then ends by itself.
            if (error == null) {
                if (playThread != null) {
                    playThread.requestEnd();
                }
            } else {
                // cancelPlayback clears the play thread's listener before stopping it, so that
                // thread's own end callback is dropped and the finish event carries only this
                // error text.
                cancelPlayback();
                notifyFinish(error.toString());
            }
        }
    };

    private void cancelPlayback() {
        if (playThread != null) {
            playThread.cancelPlayback();
        }
    }

    @Override
    public void startStreamTask(String param) {
        try {
            JSONObject options = new JSONObject(param);

            // Defaults when a key is absent: stream type 3, the built-in synthesis address, 16000
            // Hz and empty text.
            int streamType = options.optInt(TtsParamKeys.STREAM, 3);
            String url = options.optString(TtsParamKeys.URL, SYNTHESIS_URL);
            int sampleRate = options.optInt(TtsParamKeys.SAMPLE, 16000);
            String text = options.optString(TtsParamKeys.TEXT, "");
            // The old thread is stopped but its listener is kept, so its end events can still
            // reach this engine's listener after the new task begins.
            if (playThread != null) {
                playThread.stopThread();
            }
            // Passing true allows saving, but the play thread writes a file only when cacheDir is
            // non-empty.
            playThread = new TtsPlayThread(true);
            playThread.setCacheDir(cacheDir);
            playThread.setSampleRate(sampleRate);
            playThread.setStreamType(streamType);
            playThread.setPlaybackListener(playbackListener);
            // The thread is started before the request so it is already buffering; it does not
            // start playback until enough audio arrives or an end is requested.
            playThread.start();

            //网络请求相关
            Map<String, String> headers = TtsHeaderUtils.buildHeaders(context, param);
            streamClient = new TtsStreamClient(url, headers);
            // With empty text no request is sent; requestEnd makes the play thread skip playback
            // with nothing buffered and report SUCCESS, which reaches the listener as finish data
            // "0".
            if (!text.equals("")) {
                streamClient.synthesize(text, streamCallback);
            } else {
                playThread.requestEnd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFinish(e.toString());
        }
    }

    private void pushAudio(byte[] data) {
        if (playThread != null) {
            playThread.enqueueAudio(data);
        }
    }

    @Override
    public void startSynthesizeTask(String param) {

    }

    /**
     * Same as the stream error path: the play thread's listener is cleared first, so no play-end
     * or finish event follows a cancel.
     */
    @Override
    public void cancel() {
        if (playThread != null) {
            playThread.cancelPlayback();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;

    }

    @Override
    public boolean isPlaying() {
        // Reports false before any task has started.
        return playThread != null ? playThread.isPlaying() : false;
    }

    @Override
    public void pause() {
        if (playThread != null) {
            playThread.pause();
        }
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    @Override
    public void resume() {
        if (playThread != null) {
            playThread.resumeThread();
        }
    }

    @Override
    public void setListener(SpeechListener l) {
        listener = l;
    }

    /**
     * Unlike cancel, stopping keeps the play thread's listener, so its end events can still be
     * delivered.
     */
    @Override
    public void stop() {
        if (playThread != null) {
            playThread.stopThread();
        }
        TaskExecutor.shutdown();

    }
}
