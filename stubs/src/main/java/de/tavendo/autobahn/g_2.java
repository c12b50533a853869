package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Stand-in for the Autobahn WebSocket client's connection, under the names its caller (the live
 * message SDK's SocketClient) uses: {@code b} connects to a ws:// address with a handler,
 * {@code a} sends bytes, {@code c} sends text. It runs on OkHttp's WebSocket and calls the
 * handler on the main thread.
 */
public class g_2 implements WebSocket {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private okhttp3.WebSocket mSocket;
    private volatile boolean mConnected;

    @Override
    public void b(URI uri, final h_2 handler) throws WebSocketException {
        if (uri == null || uri.getScheme() == null
                || !(uri.getScheme().equals("ws") || uri.getScheme().equals("wss"))) {
            throw new WebSocketException("unsupported scheme: " + uri);
        }
        if (mConnected) {
            throw new WebSocketException("already connected");
        }
        String url = (uri.getScheme().equals("wss") ? "https" : "http") + uri.toString().substring(uri.getScheme().length());
        mSocket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, Response response) {
                mConnected = true;
                mMain.post(handler::onOpen);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                mMain.post(() -> handler.b(text));
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                boolean wasConnected = mConnected;
                mConnected = false;
                WebSocketConnectionObserver.WebSocketCloseNotification why = code == 1000
                        ? WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL
                        : WebSocketConnectionObserver.WebSocketCloseNotification.SERVER_ERROR;
                mMain.post(() -> handler.c(wasConnected ? why : WebSocketConnectionObserver.WebSocketCloseNotification.CANNOT_CONNECT, reason));
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                boolean wasConnected = mConnected;
                mConnected = false;
                mMain.post(() -> handler.c(wasConnected
                        ? WebSocketConnectionObserver.WebSocketCloseNotification.CONNECTION_LOST
                        : WebSocketConnectionObserver.WebSocketCloseNotification.CANNOT_CONNECT, String.valueOf(t.getMessage())));
            }
        });
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public void disconnect() {
        if (mSocket != null) {
            mSocket.close(1000, "bye");
        }
    }

    @Override
    public void a(byte[] data) {
        if (mSocket != null) {
            mSocket.send(ByteString.of(data));
        }
    }

    @Override
    public void c(String text) {
        if (mSocket != null) {
            mSocket.send(text);
        }
    }
}
