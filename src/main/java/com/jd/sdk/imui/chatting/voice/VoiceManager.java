/*
 * Records and plays voice messages for one bound account key and reports progress to the UI over
 * DDBus. It is a lazily created singleton: bindUI stores the key, sets audio routing from the
 * account's listen mode and subscribes to replay requests, and unBindUI releases the recorder,
 * player, pending play task, executor and observers. Starting a recording and playing a clip run
 * as tasks on a single-thread executor, so they execute one at a time in submission order.
 * Recorder and player callbacks post VoiceRecordEntity and VoicePlayEntity objects to the
 * "voice_record_event" and "voice_play_event" channels on the main thread. Record and play calls
 * return early until bindUI has set a non-empty key.
 */
package com.jd.sdk.imui.chatting.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.account.WaiterManager;
import com.jd.sdk.imlogic.database.setting.TbSetting;
import com.jd.sdk.imui.utils.PhoneCompatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import com.jd.sdk.voice.RecordCallback;
import com.jd.sdk.voice.SpeechCallback;
import com.jd.sdk.voice.SpeechPlayer;
import com.jd.sdk.voice.SpeechRecorder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class VoiceManager {

    private static final String TAG = "VoiceManager";


    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static VoiceManager sInstance;

    private SpeechRecorder mVoiceRecord;
    private SpeechPlayer mVoicePlay;
    /**
     * Created on first use; unBindUI shuts it down and nulls it, so the next call builds a new
     * one.
     */
    private ExecutorService mTaskExecutor;
    /**
     * The latest submitted play task, kept so a newer playVoice or unBindUI can cancel it before
     * it plays.
     */
    private Future<?> mPlayVoiceTask;

    private String mMyKey;
    private boolean mIsPageAlive;

    private VoiceManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static VoiceManager getInstance() {
        if (sInstance == null) {
            synchronized (VoiceManager.class) {
                if (sInstance == null) {
                    sInstance = new VoiceManager();
                }
            }
        }
        return sInstance;
    }

    private ExecutorService getTaskExecutor() {
        if (mTaskExecutor == null) {
            mTaskExecutor = Executors.newSingleThreadExecutor();
            LogUtils2.debug(TAG, ">>>> getTaskExecutor " + mTaskExecutor.hashCode());

        }
        return mTaskExecutor;
    }

    /**
     * The record callback is attached at creation, so a recorder rebuilt after unBindUI nulls this
     * field gets it again.
     */
    private SpeechRecorder getVoiceRecord() {
        if (mVoiceRecord == null) {
            mVoiceRecord = new SpeechRecorder();
            mVoiceRecord.setCallback(mOnRecordStateChangeListener);
        }
        return mVoiceRecord;
    }

    private SpeechPlayer getVoicePlay() {
        if (mVoicePlay == null) {
            mVoicePlay = new SpeechPlayer(mOnPlayStateChangeListener);
        }
        return mVoicePlay;
    }

    /**
     * Both the key and the flag must be set; unBindUI clears both.
     */
    private boolean isPageAlive() {
        return !TextUtils.isEmpty(mMyKey) && mIsPageAlive;
    }

    /**
     * Stops any playback and any running recording first, so only one audio activity is active.
     * The file goes to the audio dir plus the key as a folder, named by a new message id; that id
     * is set as the session id and comes back as msgId in the completed record event. A failure is
     * only logged, and no record event is posted.
     */
    public void startRecord() {
        if (!isPageAlive()) return;

        stopPlayVoiceIfNeeded();
        stopRecordIfNeeded();

        getTaskExecutor().submit(() -> {
            try {
                String audioDir = FileUtils.getAudioDir() + mMyKey + File.separator;

                FileManageUtils.mkdirs(audioDir);

                String sessionId = MessageFactory.createMsgId();
                String outputPath = audioDir + sessionId;
                getVoiceRecord().setSessionId(sessionId);
                getVoiceRecord().start(outputPath);
            } catch (Exception e) {
                LogUtils2.error(TAG, ">>ERROR:  startRecord , ", e);
            }

        });
    }

    /**
     * Does not change the stored listen mode; it stops audio and reapplies routing from it.
     * Example: mode 2 calls setEarMode(false) and playNormal, any other mode calls
     * setEarMode(true) and playInCall.
     */
    public void switchPlayMode() {

        stopPlayVoiceIfNeeded();

        stopRecordIfNeeded();

        boolean isLoudSpeaker = isLoudSpeakerMode();

        SensorUtils.getInstance().setEarMode(!isLoudSpeaker);

        if (isLoudSpeaker) {
            SensorUtils.getInstance().playNormal();
        } else {
            SensorUtils.getInstance().playInCall();
        }
    }

    // listen mode 2 is the loudspeaker mode
    public boolean isLoudSpeakerMode() {
        return getListenMode() == 2;
    }

    /**
     * Falls back to 2 when there is no Waiter for the key, so an unknown account counts as
     * loudspeaker mode.
     */
    private int getListenMode() {
        Waiter waiter = getWaiter(mMyKey);
        if (waiter == null) return 2;
        TbSetting setting = waiter.getSetting();
        return setting.listenMode;
    }

    /**
     * Cancels an active recording with STATE_CANCELED and a duration of -1.
     */
    private void stopRecordIfNeeded() {
        if (!getVoiceRecord().isRecording()) return;
        stopRecord(VoiceRecordEntity.STATE_CANCELED, -1);
    }

    /**
     * The allowed range 3 to 4 matches STATE_SUCCEED and STATE_CANCELED; both values go to the
     * recorder before stop is called.
     */
    public void stopRecord(@IntRange(from = 3, to = 4) int state, int duration) {
        getVoiceRecord().setSequenceNo(state);
        getVoiceRecord().setSegmentNo(duration);
        getVoiceRecord().stop();
    }

    /**
     * Returns null when the account manager is missing.
     */
    private Waiter getWaiter(String myKey) {
        WaiterManager waiterManager = (WaiterManager) IMLogic.getInstance().getAccountManager();
        if (waiterManager == null) return null;
        return (Waiter) waiterManager.getAccount(myKey);
    }

    /**
     * Toggles playback for one message. Example: while A plays, a tap on B stops A, which posts
     * state 3 for A, then plays B; a tap on A while A plays stops it; a tap on A when it is idle
     * plays it again. Loudspeaker mode plays on STREAM_MUSIC, any other mode on STREAM_VOICE_CALL.
     */
    public void triggerPlayVoice(String myKey, String msgId, String filePath) {

        if (!isPageAlive()) return;

        String currentId = getVoicePlay().getRequestId();

        int streamType = isLoudSpeakerMode() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;

        if (!TextUtils.equals(msgId, currentId)) {
            if (getVoicePlay().isPlaying()) {
                stopPlayVoice(currentId);
            }
            playVoice(myKey, msgId, filePath, streamType);
            return;
        }

        if (getVoicePlay().isPlaying()) {
            stopPlayVoice(msgId);
        } else {
            playVoice(myKey, msgId, filePath, streamType);
        }
    }

    /**
     * Cancels the previous pending task before the alive check, so even a call that returns early
     * drops an older queued request.
     */
    public void playVoice(String myKey, String msgId, String filePath, int streamType) {

        if (mPlayVoiceTask != null) {
            mPlayVoiceTask.cancel(true);
        }

        if (!isPageAlive()) return;

        mPlayVoiceTask = getTaskExecutor().submit(() -> {

            // The key is compared when the task runs, not when it is submitted, so a request
            // queued for a previously bound account does not play.
            if (!AccountUtils.isSameUser(myKey, mMyKey)) {
                LogUtils2.error(TAG, ">>> playVoice \uff0cmyKey is not same user \u3002current my key: " + mMyKey + ",play my key: " + myKey);
                return;
            }

            try {
                // Short delay before playing. Cancelling the task interrupts this sleep, and the
                // request is then dropped without playing.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }

            int listenMode = getListenMode();

            // The toast is shown only when mute reports true and the mode is loudspeaker.
            boolean muteResult = SensorUtils.getInstance().mute(listenMode);
            if (muteResult && isLoudSpeakerMode()) {
                ToastUtils.showToast(2131821828);
            }

            SpeechPlayer voicePlay = getVoicePlay();

            voicePlay.setStreamType(streamType);

            voicePlay.play(msgId, filePath);

            // Focus is requested only after play has been called; it is released through
            // abandonAudioFocus on stop, finish or error.
            requestAudioFocus();

        });
    }

    /**
     * Must run before recording or playback. It applies the same routing rule as switchPlayMode.
     * The replay observer is added with observeForever and is not tied to a lifecycle, so unBindUI
     * has to remove it.
     */
    public void bindUI(String myKey) {
        mMyKey = myKey;
        mIsPageAlive = true;

        boolean playModeNormal = isLoudSpeakerMode();

        SensorUtils.getInstance().setEarMode(!playModeNormal);

        if (playModeNormal) {
            SensorUtils.getInstance().playNormal();
        } else {
            SensorUtils.getInstance().playInCall();
        }

        SensorUtils.getInstance().registerPlayModeSensorEvent();

        DDBus.getInstance().<Integer>with("range_changed_replay_voice").observeForever(mReplayVoiceObserver);
    }

    /**
     * Clears the key first, so a queued start or play task fails its checks. The player and
     * recorder are stopped, their callbacks detached and the fields nulled; the pending play task
     * is cancelled, and shutdownNow interrupts a running task.
     */
    public void unBindUI() {
        mMyKey = null;
        mIsPageAlive = false;

        // 清除事件
        SensorUtils.getInstance().unregisterPlayModeSensorEvent();
        unbindSensor();

        if (mVoicePlay != null) {
            mVoicePlay.stop();
            mVoicePlay.setCallback(null);
            mVoicePlay = null;
        }

        if (mVoiceRecord != null) {
            mVoiceRecord.stop();
            mVoiceRecord.setCallback(null);
            mVoiceRecord = null;
        }

        if (mPlayVoiceTask != null && !mPlayVoiceTask.isDone()) {
            mPlayVoiceTask.cancel(true);
        }

        if (mTaskExecutor != null && !mTaskExecutor.isShutdown()) {
            mTaskExecutor.shutdownNow();
            mTaskExecutor = null;
        }

        DDBus.getInstance().<Integer>with("range_changed_replay_voice").removeObserver(mReplayVoiceObserver);


    }

    /**
     * Replays the player's last request on the stream type carried by the bus value, for example
     * after a range change. It returns when the key, message id or file path is empty, so nothing
     * happens if nothing has been played since the player was created.
     */
    private final Observer<Integer> mReplayVoiceObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer streamType) {
            SpeechPlayer voicePlay = getVoicePlay();
            String msgId = voicePlay.getRequestId();
            String filePath = voicePlay.getFilePath();
            LogUtils2.debug(TAG, ">>> replay voice audio type :" + streamType + ",msgId:" + msgId);
            if (StringUtils.hasEmpty(mMyKey, msgId, filePath)) return;
            stopPlayVoice(msgId);
            playVoice(mMyKey, msgId, filePath, streamType);
        }
    };

    /**
     * Does nothing unless the player is playing and holds a non-empty request id.
     */
    public void stopPlayVoiceIfNeeded() {

        if (!getVoicePlay().isPlaying()) return;

        String currentId = getVoicePlay().getRequestId();

        if (TextUtils.isEmpty(currentId)) return;

        stopPlayVoice(currentId);
    }

    /**
     * With an empty id no event is posted, but focus is still released and the player is still
     * stopped.
     */
    public void stopPlayVoice(String msgId) {
        abandonAudioFocus();
        if (!TextUtils.isEmpty(msgId)) {
            ThreadUtils2.runOnMainThread(() -> {
                VoicePlayEntity voicePlayEntity = new VoicePlayEntity();
                voicePlayEntity.msgId = msgId;
                voicePlayEntity.playState = 3;
                DDBus.getInstance().with("voice_play_event").setData(voicePlayEntity);
            });
        }
        getVoicePlay().stop();
    }

    /**
     * onStart posts play state 2, and onFinish and onError post state 3, the same value
     * stopPlayVoice posts, so the UI sees one end state however playback ends.
     */
    private final SpeechCallback mOnPlayStateChangeListener = new SpeechCallback() {

        @Override
        public void onStart(String msgId) {

            SensorUtils.getInstance().registerScreenSensorEvent();
            SensorUtils.getInstance().registerBlueToothBroadcast();
            // When audio is already connected over Bluetooth, setBluetoothSocOn is called;
            // otherwise startBluetoothSco is called.
            if (SensorUtils.getInstance().checkAudioConnected()) {
                SensorUtils.getInstance().setBluetoothSocOn();
            } else {
                SensorUtils.getInstance().startBluetoothSco();
            }

            ThreadUtils2.runOnMainThread(() -> {
                VoicePlayEntity voicePlayEntity = new VoicePlayEntity();
                voicePlayEntity.msgId = msgId;
                voicePlayEntity.playState = 2;
                DDBus.getInstance().with("voice_play_event").setData(voicePlayEntity);
            });
        }

        @Override
        public void onFinish(String msgId) {
            abandonAudioFocus();
            unbindSensor();
            ThreadUtils2.runOnMainThread(() -> {
                VoicePlayEntity voicePlayEntity = new VoicePlayEntity();
                voicePlayEntity.msgId = msgId;
                voicePlayEntity.playState = 3;
                DDBus.getInstance().with("voice_play_event").setData(voicePlayEntity);
            });
        }

        @Override
        public void onError(String msgId, int errorCode, String errorMsg) {
            abandonAudioFocus();
            unbindSensor();
            ThreadUtils2.runOnMainThread(() -> {
                VoicePlayEntity voicePlayEntity = new VoicePlayEntity();
                voicePlayEntity.msgId = msgId;
                voicePlayEntity.playState = 3;
                DDBus.getInstance().with("voice_play_event").setData(voicePlayEntity);
            });
            LogUtils2.error(TAG, ">>>Play Voice Error :" + errorMsg);
        }
    };

    /**
     * Undoes what onStart registered; called when playback ends or fails and from unBindUI.
     */
    private void unbindSensor() {
        SensorUtils.getInstance().unregisterScreenSensorEvent();
        SensorUtils.getInstance().closeBluetoothSco();
        SensorUtils.getInstance().unregisterBlueToothBroadcast();
    }

    /**
     * Requests transient focus for STREAM_MUSIC, or transient focus that allows ducking when
     * Build.BRAND equals the brand name from PhoneCompatUtils. A failure is only logged and does
     * not stop playback.
     */
    private void requestAudioFocus() {
        try {
            AudioManager am = (AudioManager) IMCoreApp.getApplication().getSystemService(Context.AUDIO_SERVICE);
            int type = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
            if (PhoneCompatUtils.brand.VIVO.toString().equals(Build.BRAND)) {
                type = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
            }
            am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, type);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e", e);
        }
    }

    private void abandonAudioFocus() {
        try {
            AudioManager am = (AudioManager) IMCoreApp.getApplication().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(audioFocusListener);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e", e);
        }
    }

    // focus changes are ignored
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
    };
    
    

    /**
     * onStart posts nothing; levels, completion and errors each become a VoiceRecordEntity on
     * "voice_record_event".
     */
    private final RecordCallback mOnRecordStateChangeListener = new RecordCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void OnRecording(int db) {
            ThreadUtils2.runOnMainThread(() -> {
                VoiceRecordEntity voiceRecordEntity = new VoiceRecordEntity();
                voiceRecordEntity.state = VoiceRecordEntity.STATE_RECORDING;
                voiceRecordEntity.db = db;
                DDBus.getInstance().with("voice_record_event").setData(voiceRecordEntity);
            });
        }

        @Override
        public void onCompleted(String sessionId, String path, int duration, int validDuration) {
            ThreadUtils2.runOnMainThread(() -> {
                VoiceRecordEntity voiceRecordEntity = new VoiceRecordEntity();
                voiceRecordEntity.msgId = sessionId;
                voiceRecordEntity.outputPath = path;
                voiceRecordEntity.format = "opus";
                // Success depends only on validDuration. Example: duration 3 with validDuration 0
                // posts STATE_CANCELED with no duration; validDuration 3 posts STATE_SUCCEED with
                // duration 3.
                if (validDuration > 0) {
                    voiceRecordEntity.state = VoiceRecordEntity.STATE_SUCCEED;
                    voiceRecordEntity.duration = validDuration;
                } else {
                    voiceRecordEntity.state = VoiceRecordEntity.STATE_CANCELED;
                }
                DDBus.getInstance().with("voice_record_event").setData(voiceRecordEntity);
            });
        }

        @Override
        public void onError(int reason, String path) {
            LogUtils2.error(TAG, ">>>Record voice error :" + path);

            ThreadUtils2.runOnMainThread(() -> {
                VoiceRecordEntity voiceRecordEntity = new VoiceRecordEntity();
                voiceRecordEntity.state = VoiceRecordEntity.STATE_ERROR;
                voiceRecordEntity.errorCode = reason;
                // errorMsg carries the file path, not a message text.
                voiceRecordEntity.errorMsg = path;
                DDBus.getInstance().with("voice_record_event").setData(voiceRecordEntity);
            });
        }
    };


}
