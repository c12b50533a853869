package com.meltatix.utils;

import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.tcp.TcpFailException;

/**
 * 对于失败数据进行校验和转换
 */

public class FailureCasts {

    /**
     * Returns null for any error that is not a HttpFailException.
     */
    public static HttpFailException castToHttpFailException(Throwable error) {
        if (error instanceof HttpFailException) {
            return (HttpFailException) error;
        }
        return null;
    }
}
