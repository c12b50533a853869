/*
 * An eagerly created shared recorder whose write, attach and flush methods have empty bodies, so
 * calls to them change nothing.
 */
package app.events;

import app.events.EventHandler.Marker;

public class Recorder {

    public static Recorder instance;

    static {
        instance = new Recorder();
    }

    public static Recorder getInstance() {
        return instance;
    }

    public void write(byte[] buffer, int offset, int size, int dstPlanes, int bytesRead) {
    }

    public void attach(Marker marker) {
    }

    public void flush() {
    }
}
