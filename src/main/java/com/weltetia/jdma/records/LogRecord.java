/*
 * Named log record with no state beyond BaseRecord; code starts at 0.
 */
package com.weltetia.jdma.records;

public class LogRecord extends BaseRecord {

    public LogRecord(String name) {
        super(name);
    }
}
