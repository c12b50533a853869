/*
 * Marks the config as real-time recognition and serializes it to JSON with RECOGNIZE_TYPE 0, the
 * value fromJson maps back to this class; the keys otherwise match OneSentenceConfig.
 */
package com.jd.ai.asr;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeConfig extends AsrSpeechConfig {

    RealTimeConfig(Context context, String json) {
        super(context, json);
    }

    @Override
    public RECOGNIZE_TYPE getRecognizeType() {
        return RECOGNIZE_TYPE.ASR_REAL_TIME;
    }

    /**
     * Only delegates, so real-time configs parse the same audio and record-file keys; it runs
     * inside the SpeechConfig constructor, before this class's constructor body.
     */
    @Override
    protected void loadConfig(Context context, String json) throws JSONException {
        super.loadConfig(context, json);
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SERVER_VAD_ENABLE" , isVadEnabled() ? 1 : 0);
            jsonObject.put("AUDIO_SOURCE" , getAudioSource());
            jsonObject.put("IS_NEED_RECORD_FILE" , isNeedRecordFile() ? 1 : 0);
            jsonObject.put("RECORD_FILE_PATH" , getRecordFilePath());
            jsonObject.put("SAMPLE_RATE" , getSampleRateHz());
            jsonObject.put("DOMAIN" , getDomain());
            jsonObject.put("URL" , getUrl());
            jsonObject.put("APPKEY" , getAppKey());
            jsonObject.put("SECRETKEY" , getSecretKey());
            jsonObject.put("APPID" , getAppId());
            jsonObject.put("PROTOCOL" , getProtocol());
            // Must stay 0, since fromJson treats every nonzero value as one sentence.
            jsonObject.put("RECOGNIZE_TYPE" ,  0);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
}
