package de.tavendo.autobahn;

/**
 * Stand-in for the Autobahn WebSocket client's connection handler, under the names its caller
 * (the live message SDK's SocketClient) uses: {@link #onOpen()}, {@code b} a text message,
 * {@code c} the close with its reason.
 */
public abstract class h_2 {

    public void onOpen() {
    }

    public void b(String text) {
    }

    public void c(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code, String reason) {
    }
}
