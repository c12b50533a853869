package logging

import android.util.Log

/**
 * The object form of the logger: messages are built lazily and written to logcat under
 * [DEFAULT_TAG] unless a tag is given.
 */
object Logger3 {
    @JvmStatic
    fun d(msg: () -> String) = Log.d(DEFAULT_TAG, msg())

    @JvmStatic
    fun d(throwable: Throwable?) = Log.d(DEFAULT_TAG, throwable?.message ?: "", throwable)

    @JvmStatic
    fun debug(msg: () -> String) = Log.d(DEFAULT_TAG, msg())

    @JvmStatic
    fun e(msg: () -> String) = Log.e(DEFAULT_TAG, msg())

    @JvmStatic
    fun error(msg: () -> String) = Log.e(DEFAULT_TAG, msg())

    @JvmStatic
    fun error(throwable: Throwable?) = Log.e(DEFAULT_TAG, throwable?.message ?: "", throwable)

    @JvmStatic
    fun log(msg: () -> String) = Log.i(DEFAULT_TAG, msg())

    @JvmStatic
    fun log(tag: String, msg: () -> String) = Log.i(tag, msg())

    /** Logger3 { msg } or Logger3(tag) { msg }: a debug line. */
    operator fun invoke(tag: String = DEFAULT_TAG, msg: () -> String) = Log.d(tag, msg())

    @JvmStatic
    fun logInfo(tag: String = DEFAULT_TAG, msg: () -> String) = Log.i(tag, msg())

    @JvmStatic
    fun logDebug(tag: String = DEFAULT_TAG, msg: () -> String) = Log.d(tag, msg())

    @JvmStatic
    fun logDebug(tag: String, msg: String) = Log.d(tag, msg)

    @JvmStatic
    fun logError(tag: String = DEFAULT_TAG, throwable: Throwable? = null, msg: (() -> String)? = null) =
        Log.e(tag, msg?.invoke() ?: throwable?.message ?: "", throwable)

    @JvmStatic
    fun logError(msg: String?) = Log.e(DEFAULT_TAG, msg ?: "")

    @JvmStatic
    fun logError(tag: String, msg: String?) = Log.e(tag, msg ?: "")

    @JvmStatic
    fun logError(throwable: Throwable?) = Log.e(DEFAULT_TAG, throwable?.message ?: "", throwable)

    @JvmStatic
    fun logMessage(tag: String = DEFAULT_TAG, msg: () -> String) = Log.i(tag, msg())

    @JvmStatic
    fun logWarn(tag: String = DEFAULT_TAG, msg: () -> String) = Log.w(tag, msg())

    @JvmStatic
    fun loge(msg: () -> String) = Log.e(DEFAULT_TAG, msg())

    @JvmStatic
    fun warn(msg: () -> String) = Log.w(DEFAULT_TAG, msg())
}
