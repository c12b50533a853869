/*
 * Opens a WebSocket to a given URL and relays its events to a PreviewSocketListener. A GET request
 * is built, a new OkHttpClient is wrapped by ShooterOkhttp3Instrumentation, and an anonymous
 * OkHttp WebSocketListener forwards open, text, binary, failure and closed events to the preview
 * listener. The closing handshake is not forwarded. The returned WebSocket is the caller's handle
 * for sending and closing.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.jd.taronative.utils.WebSocketConnector;
import com.jd.taronative.utils.PreviewSocketListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 预览Taro实现类
 */
public class TNPreviewNetRequestIml implements WebSocketConnector {

    private String TAG = TNPreviewNetRequestIml.class.getSimpleName();

    @Override
    public WebSocket webSocketConnect(@NonNull String wsUrl,@NonNull PreviewSocketListener previewSocketListener) {
        // OkHttp's url(String) rewrites ws and wss to http and https, and throws
        // IllegalArgumentException for a string it cannot parse, before any connection starts.
        Request request = new Request.Builder().get().url(wsUrl).build();
        // Every call creates its own OkHttpClient, so separate connections share no pool or
        // dispatcher.
        return ShooterOkhttp3Instrumentation.newInstance(new OkHttpClient()).newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket,code,reason);
                previewSocketListener.onClosed();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // The preview listener hears nothing at this stage and is notified only once
                // onClosed runs.
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                // OkHttp delivers no further callbacks after onFailure, so the preview listener
                // gets this instead of onClosed.
                previewSocketListener.onFailure(t);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                previewSocketListener.onMessage(text);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The handshake response is dropped, and the listener gets only the signal that
                // the socket is open.
                previewSocketListener.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                previewSocketListener.onBytesMessage(bytes);
            }
        });

    }

}
