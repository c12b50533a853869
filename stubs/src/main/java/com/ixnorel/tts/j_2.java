// Stand-in for the speech synthesis SDK's engine (online text-to-speech: the synthesis service
// and its player, absent from the tree and not served). There is no synthesis service on this
// machine: each text to speak is answered, on the main thread, with the listener's error callback
// (errno -1, "speech synthesis not available"); nothing is played.
package com.ixnorel.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j_2 {
    public static final int ERROR_NOT_AVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TTSMode mode;
    private l_2 params;
    private k_2 listener;
    private boolean playOnline = true;
    private int utterances;

    public j_2(Context context, TTSMode mode) {
        this.mode = mode;
    }

    /** Sets the engine's parameters. */
    public void f(l_2 params) {
        this.params = params;
    }

    /** Turns the play switch on or off. */
    public void v(boolean on) {
        playOnline = on;
    }

    /** Starts the engine. */
    public void r() {
    }

    /** Sets the listener. */
    public void g(k_2 listener) {
        this.listener = listener;
    }

    /** Speaks the text; answers with an error, as no synthesis service is reachable. */
    public String a(String text) {
        final String id = String.valueOf(++utterances);
        handler.post(() -> {
            if (listener != null) {
                listener.a(id, new TTSErrorCode(ERROR_NOT_AVAILABLE, "speech synthesis not available"));
            }
        });
        return id;
    }

    /** Stops playback (nothing plays). */
    public int stop() {
        return 0;
    }
}
