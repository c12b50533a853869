/*
 * Adapts OkHttp's Callback to a packet's own HttpCallback. Each outcome is forwarded with the
 * packet attached, but only when the packet has a callback set.
 */
package com.meltatix.protocol.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpPacketCallback implements Callback {
    private HttpPacket packet;
    public HttpPacketCallback(HttpPacket httpPacket) {
        packet = httpPacket;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (packet.getRequstCallback() != null) {
            packet.getRequstCallback().onFailure(packet,call, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (packet.getRequstCallback() != null) {
            packet.getRequstCallback().onResponse(packet,call, response);

        }
        // The response is closed once the packet callback returns, so that callback must read the
        // body first. Errors from close are only printed.
        if (response != null) {
            try {
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
