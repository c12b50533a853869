/*
 * Routes events by string key through shared flows created on first lookup in one synchronized
 * map. Posters and subscribers meet because both look up the same flow by key, and whichever
 * lookup runs first decides whether that key replays its last event.
 */
package jd.dd.utils.floweventbus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

object FlowEventBus {
    private val eventFlows = mutableMapOf<String, MutableSharedFlow<Any>>()

    @Synchronized
    private fun <T> getFlow(key: String): MutableSharedFlow<T> {
        return eventFlows.getOrPut(key) {
            //该模式共缓存64个推送结果
            MutableSharedFlow(replay = 0, extraBufferCapacity = 64)
        } as MutableSharedFlow<T>
    }

    @Synchronized
    private fun <T> getStickyFlow(key: String): MutableSharedFlow<T> {
        // This shares the map with getFlow. If tryPost or subscribe touched a key first, this
        // returns that non-replaying flow, and the last event is not replayed.
        return eventFlows.getOrPut(key) {
            // 重放最近一个结果，另缓存64个推送结果
            MutableSharedFlow(replay = 1, extraBufferCapacity = 64)
        } as MutableSharedFlow<T>
    }

    @JvmStatic
    fun <T : Any> tryPost(key: String, event: T) {
        // This does not suspend and ignores the result of tryEmit. An event is dropped when there
        // are no subscribers, or when a slow subscriber leaves none of the 64 buffer slots free;
        // post suspends instead in that case.
        getFlow<T>(key).tryEmit(event)
    }

    suspend fun <T : Any> post(key: String, event: T) {
        getFlow<T>(key).emit(event)
    }


    fun <T : Any> subscribe(key: String): SharedFlow<T> =
        getFlow<T>(key).asSharedFlow()

    fun <T : Any> subscribeForever(key: String): SharedFlow<T> {
        return getStickyFlow<T>(key).asSharedFlow()

    }

    @JvmStatic
    fun <T : Any> subscribe(
        scope: CoroutineScope?,
        key: String,
        block: (T) -> Unit
    ): Job? {
        // A null scope returns null and nothing is collected. Otherwise the job runs until it is
        // cancelled, because collecting a shared flow never completes.
        return scope?.launch {
            subscribe<T>(key).collect { block(it) }
        }
    }
}
