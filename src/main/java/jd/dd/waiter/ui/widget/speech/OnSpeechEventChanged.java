/*
 * Callbacks a speech engine wrapper uses to report recognition progress.
 */
package jd.dd.waiter.ui.widget.speech;

public interface OnSpeechEventChanged {


    void onRecognize(String content);
    void onRecognizeEnd();
    void onRecognizeStart();

}
