package de.tavendo.autobahn;

/** Stand-in for the Autobahn WebSocket client's failure to start a connection. */
public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
