package com.obdanor.arch.window

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.ParameterizedType

/**
 * A window that shows itself as a screen of its own (activity A): the subclass opens that screen
 * in [show], or calls [onDismiss] when it opens none. The window counts as dismissed once a screen
 * of type A that opened after [show] is destroyed, so that the next waiting window may show.
 */
abstract class ActivityWindow<A : Activity> : PopupView {

    /** Ends this window; set when the window is queued, called at most once. */
    protected var onDismiss: (() -> Unit)? = null
        private set

    private var watcher: Application.ActivityLifecycleCallbacks? = null
    private var watchedApplication: Application? = null

    /** Opens the window's screen from activity; false when it is not shown. */
    abstract fun show(activity: FragmentActivity): Boolean

    override fun show(activity: Activity): Boolean {
        val fragmentActivity = activity as? FragmentActivity ?: return false
        val screen = screenClass()
        val application = activity.application
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            var opened: Activity? = null
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {
                if (opened == null && screen != null && screen.isInstance(a)) {
                    opened = a
                }
            }

            override fun onActivityDestroyed(a: Activity) {
                if (a === opened) {
                    onDismiss?.invoke()
                }
            }

            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        }
        watcher = callbacks
        watchedApplication = application
        application.registerActivityLifecycleCallbacks(callbacks)
        val shown = show(fragmentActivity)
        if (!shown) {
            unwatch()
        }
        return shown
    }

    override fun setDismissListener(onDismissListener: () -> Unit) {
        var done = false
        onDismiss = {
            if (!done) {
                done = true
                unwatch()
                onDismissListener()
            }
        }
    }

    private fun unwatch() {
        watcher?.let { watchedApplication?.unregisterActivityLifecycleCallbacks(it) }
        watcher = null
        watchedApplication = null
    }

    /** The screen type A that the subclass names. */
    private fun screenClass(): Class<*>? {
        var type: Class<*>? = javaClass
        while (type != null && type.superclass != ActivityWindow::class.java) {
            type = type.superclass
        }
        val argument = (type?.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        return argument as? Class<*>
    }
}
