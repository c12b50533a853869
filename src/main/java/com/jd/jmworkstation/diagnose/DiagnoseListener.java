package com.jd.jmworkstation.diagnose;

import android.os.AsyncTask;

/**
 * Hears a message diagnose's result (absent from the tree, written with the member the chat list
 * and the diagnose page implement): the task, the request (0) and the list of DiagnoseItem found.
 */
public interface DiagnoseListener {
    void onDiagnoseResult(AsyncTask task, int request, Object data);
}
