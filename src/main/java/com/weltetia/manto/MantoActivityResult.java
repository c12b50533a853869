/*
 * Host contract exposing its Activity and a replaceable callback that receives onActivityResult's
 * request code, result code and Intent.
 */
package com.weltetia.manto;

import android.app.Activity;
import android.content.Intent;

public interface MantoActivityResult {
    void setResultCallback(ResultCallback callback);
    ResultCallback getResultCallback();
    void restoreResultCallback();
    Activity getActivity();

    interface ResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
