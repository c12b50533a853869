/*
 * Builds a new SpeechEngine on each call, choosing the class by EngineType, and reports a fixed
 * SDK version string.
 */
package com.jd.ai.manager;

import android.content.Context;

import com.jd.ai.asr.AsrEngine;

public class SpeechEngineFactory {
    private static final String VERSION = "2.2.100";

    public static SpeechEngine createEngine(Context context, EngineType type) {
        switch (type) {
            case ASR: return new AsrEngine(context);
            case WAKEUP: return new wakeup.WakeupEngine(context);
            case KWS: return new kws.KwsEngine(context);
        }
        // Reached by any type without a case above, which then gets an ASR engine; a null type
        // throws in the switch before getting here.
        return new AsrEngine(context);
    }

    public static String getVersion() {
        return VERSION;
    }
}
