/*
 * Public-field carrier of an account key, a session key and a blackMark value.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

public class EventMsgBean implements Serializable {
    public String myKey;
    public String sessionKey;
    public int blackMark;
    public EventMsgBean() {
    }
}
