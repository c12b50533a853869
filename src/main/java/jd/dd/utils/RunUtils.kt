/*
 * Helpers that run code safely: they turn failures into Result while letting cancellation through,
 * and they switch to the main thread. They also gate blocks behind boolean flags kept per tag in
 * one MMKV store. runOnce only reads the flag, so its block must mark the tag itself, whereas
 * runOnlyOnce writes the flag after every call that returns normally.
 */
package jd.dd.utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.MMKVManager
import java.util.concurrent.CancellationException

/**
 * Any throwable becomes Result.failure except CancellationException, which is rethrown so that
 * cancelling an enclosing coroutine still propagates.
 */
inline fun <T> runCatchingCancellable(block: () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}

/**
 * 在主线程运行代码, 非主线程时post到主线程执行
 */
fun runOnMainThread(block: () -> Unit) {
    // On the main thread the block runs before this returns; otherwise it is queued and runs
    // later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block.invoke()
    } else Handler(Looper.getMainLooper()).post(block)
}

/**
 * 让代码在主线程中执行
 */
suspend fun runOnMainThreadSuspend(block: suspend () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block.invoke()
    } else withContext(Dispatchers.Main) {
        block.invoke()
    }
}

/**
 * 仅执行一次的标志
 */
const val RUN_ONLY_ONCE_MMKV_NAME = "config_run_only_once"

fun hasRunBefore(tag: String): Boolean {
    return MMKVManager.getInstance().getMMKV(RUN_ONLY_ONCE_MMKV_NAME).decodeBool(tag, false)
}

fun markAsHasRun(tag: String) {
    MMKVManager.getInstance().getMMKV(RUN_ONLY_ONCE_MMKV_NAME).encode(tag, true)
}

/**
 * Never writes the flag; if the block does not mark the tag, the block runs again on every call.
 */
inline fun runOnce(tag: String, block: RunOnceScope.() -> Unit) {
    hasRunBefore(tag).takeUnless { it }?.let { RunOnceScope(tag).block() }
}

/**
 * 在指定tag下只运行一次
 */
inline fun runOnlyOnce(tag: String, block: () -> Unit) {
    // A missing key reads as false, so the first call for a tag runs the block.
    MMKVManager.getInstance().getMMKV(RUN_ONLY_ONCE_MMKV_NAME)
        .decodeBool(tag, false)
        .takeUnless { it }
        ?.let { block.invoke() }
    // Written even when the block was skipped; if the block throws, this line is not reached and
    // the flag stays unset.
    MMKVManager.getInstance().getMMKV(RUN_ONLY_ONCE_MMKV_NAME).encode(tag, true)
}

private fun runOnceSample() {
    runOnce("tag") {
        markAsHasRun()
    }
}
