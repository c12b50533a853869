/*
 * Callbacks through which the speech board hands recognition results outward.
 */
package jd.dd.waiter.ui.widget.speech;

public interface OnSpeechRecognizeListener {

    void onRecognize(String content);

    void onRecognizeEnd();

    void onRecognizeStart();

}
