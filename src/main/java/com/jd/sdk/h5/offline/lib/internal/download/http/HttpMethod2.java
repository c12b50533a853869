package com.jd.sdk.h5.offline.lib.internal.download.http;

public enum HttpMethod2 {
    GET,
    POST
}
