package com.jd.jmworkstation.net.event;

import com.meltatix.protocol.http.HttpPacket;

/**
 * An answer of the open gateway for the older app's screens (absent from the tree, written with
 * what they read): the request's code and the packet that was sent, which holds the parsed reply
 * (success and the packet's own fields). Screens of other versions read the code as requestId or
 * type, the packet as response, and its failure text as message.
 */
public class NetEvent {
    public final int code;
    public final HttpPacket data;
    public final int requestId;
    public final int type;
    public final HttpPacket response;
    public final String message;
    /** The tab that a server event names (the older tab host reads it with code 220), null if none. */
    public String tag;

    public NetEvent(int code, HttpPacket data) {
        this.code = code;
        this.data = data;
        this.requestId = code;
        this.type = code;
        this.response = data;
        this.message = data == null ? null : data.r_zh_desc;
    }
}
