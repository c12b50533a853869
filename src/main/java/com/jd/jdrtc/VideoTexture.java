/*
 * Holds one integer texture id together with a processing status, a processing result and two
 * timestamps for a frame passing through video processing. Nothing enforces an order between the
 * states; callers move the status and the result with the setters.
 */
package com.jd.jdrtc;

import android.os.SystemClock;

public class VideoTexture {
    public enum TextureStatus {
        IDLE,
        FILLED, // 采集的数据已填充入纹理
        PROCESSED, // 已经处理过一轮
    }

    public enum TextureResult {
        SUCCESS, // 处理成功
        USE_SRC, // 使用原始数据，不处理
        DROP, // 丢弃该帧
    }

    private int mTexture2D;
    private long mFrameCaptureTime;
    private long mCaptureTime;
    private TextureStatus mTextureStatus;
    private TextureResult mTextureResult;

    /**
     * A new texture starts IDLE and reports DROP until a result is set.
     */
    public VideoTexture(int tex2D) {
        mTexture2D = tex2D;
        mTextureStatus = TextureStatus.IDLE;
        mTextureResult = TextureResult.DROP;
    }

    public TextureStatus getTextureStatus(){
        return mTextureStatus;
    }

    public int getTexture2D() {
        return mTexture2D;
    }

    /**
     * Stamps SystemClock.elapsedRealtime, in milliseconds since boot, separately from the frame
     * time passed to setFrameCaptureTime.
     */
    public void setCaptureTime() {
        mCaptureTime = SystemClock.elapsedRealtime();
    }

    public long getCaptureTime() {
        return mCaptureTime;
    }

    void setFrameCaptureTime(long captureTime) {
        mFrameCaptureTime = captureTime;
    }

    long getFrameCaptureTime() {
        return mFrameCaptureTime;
    }

    public void setTextureStatus(TextureStatus status){
        mTextureStatus = status;
    }

    public void setTextureResult(TextureResult result){
        mTextureResult = result;
    }

    public TextureResult getTextureResult() {
        return mTextureResult;
    }
}
