/*
 * Named message record with no state beyond BaseRecord; code starts at 0.
 */
package com.weltetia.jdma.records;

/**
 * 消息类
 */
public class MessageRecord extends BaseRecord {

    public MessageRecord(String name) {
        super(name);
    }
}
