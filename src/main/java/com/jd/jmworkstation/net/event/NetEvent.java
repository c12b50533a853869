package com.jd.jmworkstation.net.event;

import com.meltatix.protocol.http.HttpPacket;

/**
 * An answer of the open gateway for the older app's screens (absent from the tree, written with
 * what they read): the request's code and the packet that was sent, which holds the parsed reply
 * (success and the packet's own fields).
 */
public class NetEvent {
    public final int code;
    public final HttpPacket data;

    public NetEvent(int code, HttpPacket data) {
        this.code = code;
        this.data = data;
    }
}
