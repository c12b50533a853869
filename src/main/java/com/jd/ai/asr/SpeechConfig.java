/*
 * Holds the settings common to every recognition mode: sample rate, domain, endpoint, credentials,
 * protocol, server VAD flag and the derived audio chunk size. The constructor fills defaults,
 * overrides them from a JSON string when one is given, then calls the subclass loadConfig with the
 * same JSON, so subclasses read their own keys during construction. Any key that is missing or
 * JSON null keeps its current value.
 */
package com.jd.ai.asr;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpeechConfig {

    private SAMPLE sampleRate;
    private String domain;
    private String url;
    private String appKey;
    private String secretKey;
    private String appId;
    private String protocol;
    private boolean vadEnabled = false;
    /**
     * Bytes per audio chunk, tied to the sample rate: 16000 * 16 * 1 / 8 / 5 = 6400 at 16000 Hz,
     * 3200 at 8000 Hz.
     */
    private int chunkSize;

    public SpeechConfig(Context context, String json) {
        sampleRate = SAMPLE.RATE_16000;
        domain = "search";
        url = "https://speech-api.example/asr";
        appKey = "";
        secretKey = "";
        appId = "";
        protocol = "0";
        chunkSize = getSampleRateHz() * 16 * 1 / 8 / 5 ;

        try {
            if (json != null) {
                applyJson(json);
            }
            // Called even with null JSON so subclasses can set their own defaults; as a virtual
            // call from the constructor it runs before subclass field initializers and constructor
            // bodies.
            loadConfig(context, json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Recomputed so chunk size matches whatever sample rate applyJson set before the
            // failure; other fields keep the values reached so far.
            chunkSize = getSampleRateHz() * 16 * 1 / 8 / 5 ;
        }
    }

    private void applyJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        setVadEnabled(jsonObject.isNull("SERVER_VAD_ENABLE") ? vadEnabled : jsonObject.getInt("SERVER_VAD_ENABLE") == 1);
        // Only 8000 selects RATE_8000; any other integer, e.g. 44100, falls to 16000 Hz.
        setSampleRate(jsonObject.isNull("SAMPLE_RATE") ? sampleRate : jsonObject.getInt("SAMPLE_RATE") == 8000 ? SAMPLE.RATE_8000 : SAMPLE.RATE_16000);
        setDomain(jsonObject.isNull("DOMAIN") ? domain : jsonObject.getString("DOMAIN"));
        setUrl(jsonObject.isNull("URL") ? url : jsonObject.getString("URL"));
        setAppKey(jsonObject.isNull("APPKEY") ? appKey : jsonObject.getString("APPKEY"));
        setSecretKey(jsonObject.isNull("SECRETKEY") ? secretKey : jsonObject.getString("SECRETKEY"));
        setAppId(jsonObject.isNull("APPID") ? appId : jsonObject.getString("APPID"));
        setProtocol(jsonObject.isNull("PROTOCOL") ? protocol : jsonObject.getString("PROTOCOL"));

        // bytes of 200 ms of 16-bit mono audio
        chunkSize = getSampleRateHz() * 16 * 1 / 8 / 5 ;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public String getDomain() {
        return domain;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * Anything but RATE_8000, including a null set through setSampleRate, reports 16000.
     */
    public int getSampleRateHz() {
        return sampleRate == SAMPLE.RATE_8000 ? 8000 : 16000;
    }

    public abstract RECOGNIZE_TYPE getRecognizeType();

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * Returns the same flag as isVadEnabled; both reflect SERVER_VAD_ENABLE.
     */
    public boolean isServerVad() {
        return vadEnabled;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVadEnabled() {
        return vadEnabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Does not recompute chunkSize, so after a rate change getChunkSize still gives the size for
     * the earlier rate.
     */
    public void setSampleRate(SAMPLE sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setVadEnabled(boolean vadEnabled) {
        this.vadEnabled = vadEnabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected abstract void loadConfig(Context context, String json) throws JSONException;


    public enum RECOGNIZE_TYPE {
        ASR_ONE_SENTENCE, ASR_REAL_TIME, TTS, WAKEUP
    }

    public enum SAMPLE {
        RATE_16000, RATE_8000
    }

    public enum DOMAIN {
        search
    }

}
