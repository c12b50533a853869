/*
 * Callback contract for voice events: volume changes, speech recognition start, results and
 * errors, initialisation, and the end of speech synthesis or playback.
 */
package com.jm.dd;

interface AiHelperVoiceCallBack {
    void changVolum(byte vol);

    void onTemp(String text);

    void phoneticRecognitionResult(String text, boolean isFinish);

    void recognitionError(int code);

    void phoneticRecognitionStart();

    void initComplete(byte id);

    void speechSynthesisStop(int code);

    void speakStop();

    // 取消播放
    void speakCancel();

}
