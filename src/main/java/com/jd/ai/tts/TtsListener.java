package com.jd.ai.tts;

/**
 * 合成回调接口
 */

public interface TtsListener {
    /**
     * 返回内存中的音频数据
     * @param audioData 内存中的音频
     */
    public void onAudioData(byte[] audioData);

    /**
     * 合成结束接口
     * @param resultCode 错误码
     */
    public void onEnd(int resultCode);

    /**
     * Gives a chunk together with its synthesis progress.
     */
    public void onAudioProgress(byte[] audioData,double progress);
}
