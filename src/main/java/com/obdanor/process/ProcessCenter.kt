package com.obdanor.process

import android.content.Context

/**
 * The process center: the launch state of the app and the cleanup before its process ends.
 * getLaunchState() is 0 on the first launch after install and 1 on every later one.
 */
class ProcessCenter private constructor(private val context: Context) {

    private val firstLaunchState: Int by lazy {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val state = if (prefs.getBoolean(KEY_LAUNCHED, false)) LAUNCH_AGAIN else LAUNCH_FIRST
        prefs.edit().putBoolean(KEY_LAUNCHED, true).apply()
        state
    }

    fun getLaunchState(): Int = firstLaunchState

    companion object {
        const val LAUNCH_FIRST = 0
        const val LAUNCH_AGAIN = 1
        private const val PREFS = "jm_process_center"
        private const val KEY_LAUNCHED = "launched"

        @Volatile
        private var instance: ProcessCenter? = null

        @JvmStatic
        fun get(context: Context): ProcessCenter =
            instance ?: synchronized(this) {
                instance ?: ProcessCenter(context.applicationContext ?: context).also { instance = it }
            }

        /** Runs the callback's cleanup before the caller kills the process; a failure goes to onError. */
        @JvmStatic
        fun prepareExit(context: Context, callback: ProcessCallback?) {
            try {
                callback?.onBeforeExit()
            } catch (e: Exception) {
                callback?.onError(-1, e.message, ProcessHelper.getProcessName(context))
            }
        }
    }
}
