package de.tavendo.autobahn;

/**
 * Stand-in for the Autobahn Android WebSocket client's connection type (not served by a
 * registry): a text and binary WebSocket connection and the reasons it may close, as the live
 * message SDK's SocketClient uses them. The working connection is {@link g_2}.
 */
public interface WebSocket {

    /** Connects to a ws:// or wss:// address; the handler hears the opening, the text messages and the close. */
    void b(java.net.URI uri, h_2 handler) throws WebSocketException;

    /** Sends bytes. */
    void a(byte[] data);

    /** Sends text. */
    void c(String text);

    boolean isConnected();

    void disconnect();

    interface WebSocketConnectionObserver {
        enum WebSocketCloseNotification {
            NORMAL, CANNOT_CONNECT, CONNECTION_LOST, PROTOCOL_ERROR, INTERNAL_ERROR, SERVER_ERROR, RECONNECT
        }
    }
}
