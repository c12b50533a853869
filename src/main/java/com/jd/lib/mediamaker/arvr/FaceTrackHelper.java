/*
 * Thin wrapper over the Recorder singleton. feedFrame passes camera frames in, start attaches an
 * empty marker, stop detaches it and release flushes. init does no work and reports success at
 * once.
 */
package com.jd.lib.mediamaker.arvr;

import android.content.Context;

import androidx.annotation.NonNull;

import app.events.EventHandler;
import app.events.Recorder;

import com.jd.lib.mediamaker.utils.LogUtils2;

public class FaceTrackHelper {

    public FaceTrackCallback callback;
    public final EventHandler.Marker faceResultCallback = new EventHandler.Marker() {
    };


    /**
     * The context and sizes are not used. onSuccess runs synchronously on the caller's thread.
     */
    public void init(Context context, int width, int height, @NonNull EventHandler.Listener listener) {
        listener.onSuccess();

    }

    public void setCallback(FaceTrackCallback callback) {
        this.callback = callback;
    }

    public void feedFrame(byte[] dataArray, int width, int height, int frameRate, int format) {
        if (dataArray == null) {
            return;
        }
        // Recorder.write receives height before width.
        Recorder.getInstance().write(dataArray, height, width, frameRate, format);
    }

    public void start() {
        LogUtils2.logInfo("FaceTrackHelper:start() faceResultCallback:" + faceResultCallback);
        Recorder.getInstance().attach(faceResultCallback);
    }

    public void stop() {
        LogUtils2.logInfo("FaceTrackHelper:stop() ");
        Recorder.getInstance().attach(null);
    }

    public void release() {
        LogUtils2.logInfo("FaceTrackHelper:release() ");
        Recorder.getInstance().flush();
    }

    public interface FaceTrackCallback {
    }

}
