package com.obdanor.arch.compose

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main-thread dispatcher (and the Choreographer it holds) live as long as the test
 * process, but Robolectric empties the main looper after each test: a test that ended with the
 * dispatcher's message or frame still queued leaves it waiting for them for ever, and the next
 * compose test's effects and recompositions never run. Tests that drive compose frames call
 * [reset] before they open their screen, when nothing of theirs is queued yet.
 */
object ComposeDispatcherReset {
    @JvmStatic
    fun reset() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        val type = AndroidUiDispatcher::class.java
        synchronized(field(type, "lock").get(dispatcher)) {
            (field(type, "toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
            (field(type, "toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            field(type, "scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field(type, "scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        field(Choreographer::class.java, "mFrameScheduled").setBoolean(dispatcher.choreographer, false)
    }
}
