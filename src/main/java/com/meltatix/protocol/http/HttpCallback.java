/*
 * Defines the callback that receives an OkHttp call's outcome together with the HttpPacket that
 * produced it.
 */
package com.meltatix.protocol.http;

import com.meltatix.protocol.ProtocolMarker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpCallback extends ProtocolMarker {
    void onResponse(HttpPacket httppacket, Call call, Response response);
    void onFailure(HttpPacket httppacket,Call call, IOException e);
}
