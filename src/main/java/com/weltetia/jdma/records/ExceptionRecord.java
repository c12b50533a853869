/*
 * Record wrapping a Throwable; super() leaves name null and code 0.
 */
package com.weltetia.jdma.records;

/**
 * 异常类
 */
public class ExceptionRecord extends BaseRecord {
    private Throwable cause = null;

    public ExceptionRecord(Throwable cause) {
        this.cause = cause;
    }

}
