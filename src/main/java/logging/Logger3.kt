/*
 * Declares tag-based logging entry points whose bodies are empty, so the lazy message lambdas are
 * never invoked and nothing is printed.
 */
package logging

/**
 * 日志工具类
 * - 当前各方法为空实现，不输出任何日志
 */

const val DEFAULT_TAG: String = "JmLogger"

inline fun logDebug(tag: String = DEFAULT_TAG, crossinline lazyMsg: () -> String) {
}

inline fun logInfo(tag: String = DEFAULT_TAG, crossinline lazyMsg: () -> String) {
}

inline fun logWarn(tag: String = DEFAULT_TAG, crossinline lazyMsg: () -> String) {
}

inline fun logError(
    tag: String = DEFAULT_TAG,
    throwable: Throwable? = null,
    noinline lazyMsg: (() -> String)? = null
) {
}
