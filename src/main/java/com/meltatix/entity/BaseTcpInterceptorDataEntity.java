package com.meltatix.entity;

/**
 * An account error that a request ran into (code and message), as it is posted on the RxBus.
 */
public class BaseTcpInterceptorDataEntity {
    public int resultCode;
    public String errorMsg;
}
