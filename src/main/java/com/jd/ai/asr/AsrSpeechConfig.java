/*
 * Adds audio source and record-file settings to the shared speech config and picks the recognition
 * mode subclass, either from a type or from a JSON string. These settings are read in loadConfig,
 * which the SpeechConfig constructor calls after the base keys are applied.
 */
package com.jd.ai.asr;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AsrSpeechConfig extends SpeechConfig {

    /**
     * These have no initializers because they are set during the superclass constructor via
     * loadConfig; an initializer here would run afterwards and overwrite what was loaded.
     */
    private String audioSource;
    private boolean needRecordFile;
    private String recordFilePath;

    AsrSpeechConfig(Context context, String json) {
        super(context, json);
    }

    public static AsrSpeechConfig create(Context context , RECOGNIZE_TYPE type) {
        // WAKEUP falls through to the one-sentence config and TTS reaches the fallback below, so
        // only ASR_REAL_TIME yields a RealTimeConfig.
        switch (type) {
            case ASR_ONE_SENTENCE:
                case WAKEUP:
                return new OneSentenceConfig(context , null);
            case ASR_REAL_TIME:
                return new RealTimeConfig(context , null);
        }
        return new OneSentenceConfig(context , null);
    }

    public static AsrSpeechConfig fromJson(Context context , String json) throws JSONException {
        int recognizeType = new JSONObject(json).getInt("RECOGNIZE_TYPE");
        // 0 selects real time and any other number one sentence, matching the 0 and 1 each
        // toString writes; a missing key throws JSONException.
        if (recognizeType != 0) {
            return new OneSentenceConfig(context , json);
        } else {
            return new RealTimeConfig(context,json);
        }
    }

    private void applyConfig(Context context, String json) throws JSONException {
        // Without JSON only the record path gets a default under the app cache dir; the audio
        // source stays null and no record file is needed.
        if(json == null) {
            setRecordFilePath(context.getCacheDir().getAbsolutePath() + "/aiAsr.pcm");
            return;
        }

        JSONObject object = new JSONObject(json);
        setAudioSource(object.isNull("AUDIO_SOURCE") ? audioSource : object.getString("AUDIO_SOURCE"));

        boolean recordNeed = object.isNull("IS_NEED_RECORD_FILE") ? needRecordFile : object.getInt("IS_NEED_RECORD_FILE") == 1;
        setNeedRecordFile(recordNeed);

        boolean recordPathIsNull = object.isNull("RECORD_FILE_PATH");
        // Thrown as NullPointerException, not JSONException, so it escapes the catch in the
        // SpeechConfig constructor.
        if(this.needRecordFile && (recordPathIsNull || TextUtils.isEmpty(object.getString("RECORD_FILE_PATH")))) {
            throw new NullPointerException("You should set RECORD_FILE_PATH !!");
        }
        setRecordFilePath(recordPathIsNull ? context.getCacheDir().getAbsolutePath() + "/aiAsr.pcm" : object.getString("RECORD_FILE_PATH"));
    }

    public String getAudioSource() {
        return audioSource;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public boolean isNeedRecordFile() {
        return needRecordFile;
    }

    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }

    public void setNeedRecordFile(boolean needRecordFile) {
        this.needRecordFile = needRecordFile;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    @Override
    protected void loadConfig(Context context, String json) throws JSONException {
        applyConfig(context, json);
    }

}
