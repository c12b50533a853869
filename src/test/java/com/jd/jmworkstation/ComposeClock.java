package com.jd.jmworkstation;

import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import org.robolectric.util.ReflectionHelpers;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * Compose's UI dispatchers (AndroidUiDispatcher.Main and the one of the main thread) live once per
 * JVM: they keep the Choreographer of the first test that used them, which Robolectric replaces for
 * each test, and a test that ends with a dispatch posted leaves them waiting on a queue that is
 * dropped. Then no later test recomposes. This points them at the test's Choreographer with nothing
 * scheduled, as a new process would have them.
 */
public final class ComposeClock {
    private ComposeClock() {
    }

    public static void reset() {
        for (CoroutineContext context : new CoroutineContext[]{AndroidUiDispatcher.Companion.getMain(), AndroidUiDispatcher.Companion.getCurrentThread()}) {
            AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) context.get(ContinuationInterceptor.Key);
            ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance());
            ReflectionHelpers.setField(dispatcher.getFrameClock(), "choreographer", Choreographer.getInstance());
            ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
            ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        }
    }
}
