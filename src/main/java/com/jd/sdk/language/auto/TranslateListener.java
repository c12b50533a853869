/*
 * Callback contract for translation progress: start, refresh with a restore flag, and completion.
 */
package com.jd.sdk.language.auto;

public interface TranslateListener {

    void onStart();

    void onRefresh(boolean restore);

    void onComplete();
}
