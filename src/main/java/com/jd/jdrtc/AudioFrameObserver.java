package com.jd.jdrtc;

/**
 * 共享音频数据的回调听过
 */
public interface AudioFrameObserver {
    /**
     * 麦克风采集到的pcm音频数据。
     *
     * 注意
     * - 不要存储此对象，该对象在callback 中可以进行临时读访问。
     * - 请不要修改此帧buffer，也不要在代码中对该音频帧执行耗时操作(长时间阻塞)，否则会影响RTC SDK的工作状态，从而出现RTC 音频问题。
     *
     * @param frame 麦克风采集到的pcm音频数据
     */
    default void onRecordAudioFrame(RtcAudioFrame frame) {

    }

    /**
     * 获取订阅和混音后的 PCM 音频数据回调。
     *
     * 注意
     * - 不要存储此对象，该对象在callback 中可以进行临时读访问。
     * - 请不要修改此帧buffer，也不要在代码中对该音频帧执行耗时操作(长时间阻塞)，否则会影响RTC SDK的工作状态，从而出现RTC 音频问题。
     *
     * @param frame 订阅和混音后的 PCM 音频数据
     */
    default void onPlaybackAudioFrame(RtcAudioFrame frame) {

    }

}
