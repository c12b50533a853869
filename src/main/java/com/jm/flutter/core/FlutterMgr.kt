/*
 * Creates, caches and hands out Flutter engines, each wrapped with its id and JmFlutterChannel in
 * an EngineHolder stored in engines. acquireEngine reuses one default engine until a
 * JmFlutterActivity holds it; the createNewEngine flag then makes later calls build extra engines
 * until that activity is destroyed. A separate string-keyed map holds TempRouterParams until they
 * are removed.
 */
package com.jm.flutter.core

import android.content.Context
import com.jm.flutter.JmFlutterActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.bridge.TempRouterParams
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import java.util.concurrent.atomic.AtomicInteger

object FlutterMgr {
    private val engineCounter = AtomicInteger(0)
    const val DEFAULT_ENGINE_ID = "JM_DEFAULT_ENGINE"
    var disposed = false
    var createNewEngine = false
    val engines = mutableMapOf<String, EngineHolder>()
    private val pendingParams = mutableMapOf<String, TempRouterParams>() //缓存待消费的参数

    /**
     * Engines are built on the application context and do not register plugins automatically; only
     * the default one goes into FlutterEngineCache. Extra ids append a counter, so the first two
     * are "JM_DEFAULT_ENGINE1" and "JM_DEFAULT_ENGINE2".
     */
    private fun createEngine(isDefault: Boolean, context: Context): EngineHolder {
        val appContext = context.applicationContext
        val engine = FlutterEngine(appContext, null, false)
        val engineId = if (isDefault) {
            FlutterEngineCache.getInstance().put(DEFAULT_ENGINE_ID, engine)
            DEFAULT_ENGINE_ID
        } else {
            val newCount = engineCounter.addAndGet(1)
            DEFAULT_ENGINE_ID + newCount
        }
        val flutterChannel = JmFlutterChannel(engine)
        val holder = EngineHolder(engineId, engine, flutterChannel)
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        engines[engineId] = holder
        return holder
    }

    /**
     * The callback's Boolean is true when the engine was just created and false when the stored
     * default was reused; it runs before any lifecycle observer is added.
     */
    fun acquireEngine(context: Context,
                      acquiredCallback: (EngineHolder, Boolean) -> Unit): EngineHolder {
        var holder = engines[DEFAULT_ENGINE_ID]
        if (!createNewEngine) {
            //使用默认JmFlutterChannel
            if (holder == null) {
                holder = createEngine(true, context).apply {
                    acquiredCallback.invoke(this, true)
                }
            } else {
                acquiredCallback.invoke(holder, false)
            }
        } else {
            holder = createEngine(false, context).apply {
                acquiredCallback.invoke(this, true)
            }
        }
        // Example: activity A gets the default engine and sets the flag; activity B then gets
        // "JM_DEFAULT_ENGINE1", which is removed from engines when B is destroyed; destroying A
        // clears the flag. Contexts that are not a JmFlutterActivity never set it.
        if (context is JmFlutterActivity) {
            val isDefaultEngine = holder.id == DEFAULT_ENGINE_ID
            if (isDefaultEngine) {
                FlutterMgr.createNewEngine = true
            }
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    //是默认引擎
                    if (isDefaultEngine) {
                        FlutterMgr.createNewEngine = false
                    } else {
                        // 非默认引擎随页面销毁移除
                        engines.remove(holder.id)
                    }
                }
            })
        }
        return holder
    }

    fun hasPendingParam(key: String) = pendingParams.containsKey(key)
    fun removePendingParam(key: String) = pendingParams.remove(key)
    fun putPendingParam(key: String, param: TempRouterParams) {
        pendingParams[key] = param
    }

    fun disposeAll() {
        disposed = true
        engines.values.forEach {
            it.channel.loginSuccess()
        }
    }
}
