package com.jd.live.videoplayer.request;

/** A live API request that failed: no answer, or an answer that is not JSON. */
public class ApiError extends Exception {

    public ApiError(Throwable cause) {
        super(cause);
    }
}
