// Stand-in for the speech SDK's recogniser engine (JD AI speech ASR: a native voice-activity
// detector and the recognition service, absent from the tree and not served). There is no
// recognition service on this machine: a start is answered with SPEECH_START and no speech is
// ever heard, so no text comes back; a stop or cancel ends the session with SPEECH_END. The
// events are delivered on the main thread.
package com.jd.ai.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jd.ai.manager.SpeechEvent;
import com.jd.ai.manager.SpeechListener;
import com.jd.ai.manager.c;

public class f_2 implements c {
    private static int logLevel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechListener listener;
    private boolean running;

    public f_2(Context context) {
    }

    /** Sets the SDK's log level. */
    public static void r(int level) {
        logLevel = level;
    }

    @Override
    public void a(SpeechListener listener) {
        this.listener = listener;
    }

    @Override
    public void c(String command, String params) {
        if (AsrActions.START.equals(command)) {
            running = true;
            post(SpeechEvent.SPEECH_START);
        } else if (AsrActions.STOP.equals(command) || AsrActions.CANCEL.equals(command)) {
            if (running) {
                running = false;
                post(SpeechEvent.SPEECH_END);
            }
        }
    }

    private void post(SpeechEvent event) {
        handler.post(() -> {
            if (listener != null) {
                listener.onEvent(event, null, null);
            }
        });
    }
}
