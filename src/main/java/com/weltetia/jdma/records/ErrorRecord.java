/*
 * Named error record adding nothing to BaseRecord; code starts at 0.
 */
package com.weltetia.jdma.records;

/**
 * 错误类
 */
public class ErrorRecord extends BaseRecord {

    public ErrorRecord(String name) {
        super(name);
    }
}
