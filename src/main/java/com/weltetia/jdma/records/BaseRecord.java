/*
 * Base record holding a name, a code starting at 0 and a message starting empty; only code has a
 * setter, and the no-argument constructor leaves name null.
 */
package com.weltetia.jdma.records;

/**
 *  异常类
 */
public class BaseRecord {
    protected String name;
    protected int code = 0;
    protected String message = "";

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BaseRecord() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BaseRecord(String name) {
        this.name = name;
    }
}
