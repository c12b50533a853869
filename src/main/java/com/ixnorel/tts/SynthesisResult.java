/*
 * Holds the outcome of one synthesis: text, audio bytes, duration, speed, volume and an error
 * code, all read and written through plain getters and setters.
 */
package com.ixnorel.tts;

public class SynthesisResult{

    public String getText() {
        return text;
    }

    public TTSErrorCode getErrorCode(){
        return this.errorCode;
    }
    public int getSpeed(){
        return this.speed;
    }
    public byte[] getAudio(){
        return this.audio;
    }
    public double getDuration(){
        return this.duration;
    }
    public int getVolume(){
        return this.volume;
    }

    public void setErrorCode(TTSErrorCode errorCode){
        this.errorCode = errorCode;
    }
    public void setSpeed(int speed){
        this.speed = speed;
    }
    /**
     * Stores the caller's array reference without copying it, so later changes to that array also
     * show through getAudio.
     */
    public void setAudio(byte[] audio){
        this.audio = audio;
    }
    public void setDuration(double duration){
        this.duration = duration;
    }
    public void setVolume(int volume){
        this.volume = volume;
    }
    public void setText(String text){
        this.text = text;
    }


    private TTSErrorCode errorCode;
    private int speed;
    private byte[] audio = null;
    private double duration;
    private int volume;
    private String text;
    private boolean done = false;
    private int retryCount = 0;
    private String requestId;

    /**
     * A new result reports the OK_NO code, speed and volume of 1, zero duration and null audio
     * until the setters fill them in.
     */
    public SynthesisResult() {
        speed = 1;
        volume = 1;
        duration = 0.0;
        done = false;
        retryCount = 0;
        requestId = "";
        errorCode = TTSErrorCode.OK_NO;
    }
}
