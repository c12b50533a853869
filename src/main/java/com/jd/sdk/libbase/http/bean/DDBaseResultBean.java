/*
 * Wraps one response's payload together with a status code, an optional exception, and the request
 * id and command. The constructors preset the code: 200 when only data is given and 500 when an
 * exception is passed. The no-argument constructor leaves the code at 0.
 */
package com.jd.sdk.libbase.http.bean;

import java.io.Serializable;

/**
 * 基础返回数据
 */

public class DDBaseResultBean<T> implements Serializable {
    /**
     * 返回码-成功
     */
    public final static int SUCCEED_CODE = 200;
    /**
     * 返回码-失败
     */
    public final static int FAILED_CODE = 500;
    private T data;
    private Exception exception;
    private String id;
    private String cmd;
    private int code;

    /**
     * @param data      返回数据
     * @param exception 异常信息
     */
    public DDBaseResultBean(T data, Exception exception) {
        // The code is 500 even if the exception passed is null, and in that case isFault() still
        // returns false.
        code = FAILED_CODE;
        this.data = data;
        this.exception = exception;
    }

    /**
     * @param data 返回数据
     * @param code 返回码
     */
    public DDBaseResultBean(T data, int code) {
        // Leaves the exception null, so isFault() is false even when the code given is 500.
        this.data = data;
        this.code = code;
    }

    /**
     * @param data 返回数据
     */
    public DDBaseResultBean(T data) {
        code = SUCCEED_CODE;
        this.data = data;
        this.exception = null;
    }

    /**
     * @param exception 异常信息
     */
    public DDBaseResultBean(Exception exception) {
        code = FAILED_CODE;
        this.data = null;
        this.exception = exception;
    }

    /**
     * All fields keep their defaults here, so the code is 0 and not SUCCEED_CODE.
     */
    public DDBaseResultBean() {
    }

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    public String getId() {
        return id;
    }

    public T getResult() {
        return data;
    }

    /**
     * Checks only the exception and ignores the code. For example, new DDBaseResultBean<>(x,
     * 500).isFault() returns false.
     */
    public boolean isFault() {
        return exception != null;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置异常
     *
     * @param exception 异常信息
     * @return 返回当前
     */
    public DDBaseResultBean<T> setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResult(T result) {
        this.data = result;
    }
}
