package com.jd.jmworkstation.net;

import android.content.Context;

import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;

/**
 * JMService's network client (absent from the tree, written with the members it calls): sends a
 * request packet to the app's gateway through the built HTTP layer (HttpRequests, which hands the
 * answer to the packet's callback); once released it sends nothing more.
 */
public class HttpRequest {
    private volatile boolean released;

    public void send(Context context, HttpPacket packet) {
        if (!released && packet != null) {
            HttpRequests.postAsync(packet);
        }
    }

    public void release() {
        released = true;
    }
}
