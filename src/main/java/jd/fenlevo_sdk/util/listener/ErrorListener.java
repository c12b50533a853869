package jd.fenlevo_sdk.util.listener;

import jd.fenlevo_sdk.model.ErrorResult;

/** Hears a request that failed: its HTTP code (or -1) and message. */
public interface ErrorListener {
    void onError(ErrorResult error);
}
