package com.jd.push;

/** The HTTP status of an answer that arrived (HttpResponse2.code). */
public final class ResultCode {
    public static final int SUCCESS = 200;

    private ResultCode() {
    }
}
