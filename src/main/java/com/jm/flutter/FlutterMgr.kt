/*
 * Hands out Flutter engines keyed by string. One default engine is reused while no
 * JmFlutterActivity holds it, and extra engines with numbered keys are created while it is taken.
 * acquireEngine picks or creates an engine and pushes the requested route with any parameters
 * stored earlier by putPendingParams. For a JmFlutterActivity, it also ties release of the engine
 * to that activity's destroy event. The default engine stays in engines after release, while extra
 * engines are removed and their channel destroyed. isSuspended, set by suspendAll, makes newly
 * initialised engines pause.
 */
package com.jm.flutter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import java.util.concurrent.atomic.AtomicInteger

/**
 * flutter引擎管理
 * 默认引擎+非默认打开引擎
 */
object FlutterMgr {

    const val DEFAULT_ENGINE_KEY = "JM_DEFAULT_ENGINE"

    /**
     * 当前默认引擎是否被使用
     */
    var isDefaultEngineInUse = false
    /**
     *  是否全部暂停
     */
    var isSuspended = false

    /**
     * Only ever increases, so the first extra key is DEFAULT_ENGINE_KEY followed by 1, then 2, and
     * no number is given out twice.
     */
    private val engineCounter = AtomicInteger(0)

    val engines: MutableMap<String, FlutterEngineHolder> = mutableMapOf()

    //缓存flutter参数
    private val pendingParams: MutableMap<String, Map<String, Any?>?> = mutableMapOf()

    private fun createEngine(
            isDefault: Boolean,
            context: Context,
            initCallback: (FlutterChannel) -> Unit
    ): FlutterEngineHolder {
        val engineKey = if (isDefault) {
            DEFAULT_ENGINE_KEY
        } else {
            "$DEFAULT_ENGINE_KEY${engineCounter.addAndGet(1)}"
        }
        val flutterEngine = FlutterEngine(context.applicationContext)
        val flutterChannel = FlutterChannel(flutterEngine)
        val engineHolder = FlutterEngineHolder(engineKey, flutterEngine, flutterChannel)

        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        // initCallback does not run here; it runs when FlutterChannel invokes the engine callback,
        // so the pause and the route push wait for that signal.
        flutterChannel.setEngineCallback(EngineCallback {
            initCallback.invoke(flutterChannel)
        })
        engines[engineKey] = engineHolder
        return engineHolder
    }

    fun acquireEngine(
            context: Context,
            route: String,
    ): FlutterEngineHolder {
        val initCallback: (FlutterChannel) -> Unit = {
            if (isSuspended) {
                it.pause()
            }
            if (route.isNotEmpty()) {
                val params = pendingParams.remove(route)
                it.pushRoute(route, params)
            }
        }
        val engineHolder = if (!isDefaultEngineInUse) {
            // A reused default engine gets no initCallback, so the route and its pending
            // parameters are pushed straight to its channel.
            engines[DEFAULT_ENGINE_KEY]?.also {
                if (route.isNotEmpty()) {
                    val params = pendingParams.remove(route)
                    it.channel.pushRoute(route, params)
                }
            } ?: createEngine(true, context, initCallback) //默认引擎不存在,创建
        } else {
            //默认引擎被占用，创建非默认其他引擎
            createEngine(false, context, initCallback)
        }
        // Only a JmFlutterActivity marks the default engine as in use and gets cleanup on destroy;
        // other contexts use the engine without claiming it.
        if (context is JmFlutterActivity) {
            val isDefEngine = engineHolder.engineKey == DEFAULT_ENGINE_KEY
            if (isDefEngine) {
                isDefaultEngineInUse = true
            }
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    if (isDefEngine) {
                        isDefaultEngineInUse = false
                    } else {
                        engines.remove(engineHolder.engineKey)
                        engineHolder.channel.destroy()
                    }
                }
            })
        }
        return engineHolder
    }

    /**
     * 默认引擎是否已创建
     */
    fun hasDefaultEngine(): Boolean = engines[DEFAULT_ENGINE_KEY] != null

    fun suspendAll() {
        isSuspended = true
        engines.values.forEach {
            it.channel.pause()
        }
    }

    /**
     * Unlike suspendAll, leaves isSuspended unchanged, so engines created afterwards are not
     * paused.
     */
    fun pauseAll() {
        engines.values.forEach {
            it.channel.pause()
        }
    }

    fun putPendingParams(key: String, param: Map<String, Any?>?) {
        pendingParams[key] = param
    }
}
