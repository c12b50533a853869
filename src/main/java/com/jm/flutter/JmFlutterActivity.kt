/*
 * Hosts a Flutter UI in a fragment activity that borrows its engine from FlutterMgr instead of
 * building one. start() parks the router params in FlutterMgr under the resolved path and puts
 * only that key in the intent. onCreate takes the params back, acquires the engine and registers
 * the channel handlers, then opens the route through the init callback for a new engine or at once
 * for a reused one. configureFlutterEngine swaps the engine's platform message handler for a
 * PlatformHandlerHolder wrapping the original, and cleanUpFlutterEngine restores it. Only the
 * engine with id "JM_DEFAULT_ENGINE" is served from the cache and survives the activity.
 */
package com.jm.flutter

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.jd.jm.helper.BarHelper
import com.jm.flutter.channels.JmFontChannel
import com.jm.flutter.channels.NetworkChannel
import com.jm.flutter.channels.PermissionChannel
import com.jm.flutter.channels.StorageChannel
import com.jm.flutter.channels.SystemChannel
import com.jm.flutter.channels.UploadVideoChannel
import com.jm.flutter.core.EngineHolder
import com.jm.flutter.core.FlutterMgr
import com.jm.flutter.core.JmFlutterChannel
import com.jm.flutter.core.PlatformHandlerHolder
import com.jm.flutter.handlers.AccountChannelHandler
import com.jm.flutter.handlers.AnalyticsHandler
import com.jm.flutter.handlers.ChatHandler
import com.jm.flutter.handlers.CustomerServiceHandler
import com.jm.flutter.handlers.ImageHandler
import com.jm.flutter.handlers.GuardSignHandler
import com.jm.flutter.handlers.JmBluetoothHandler
import com.jm.flutter.handlers.JmCommonHandler
import com.jm.flutter.handlers.JmDefaultChannelHandler
import com.jm.flutter.handlers.IxsaTraHandler
import com.jm.flutter.handlers.JmPermissionHandler
import com.jm.flutter.handlers.JmRouteHandler
import com.jm.flutter.handlers.JmScanHandler
import com.jm.flutter.handlers.RiskControlHandler
import com.jm.flutter.handlers.UpgradeHandler
import com.jm.flutter.handlers.VideoUploadHandler
import com.jm.flutter.platformView.webview.WebViewPlugin
import com.obdanor.entity.RxBusRegetA2
import com.obdanor.login.db.PinUserCache
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.reflect.ReflectUtil
import app.bridge.TempRouterParams
import logging.Logger3
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class JmFlutterActivity : FlutterFragmentActivity() {
    companion object {
        /**
         * Route kinds read in onCreate: TYPE_ROUTE goes to openPage, TYPE_MUTUAL_LINK to
         * openMutualLink, and any other type opens nothing.
         */
        const val TYPE_ROUTE = 1
        const val TYPE_MUTUAL_LINK = 2
        private const val WAITER_PIN_EXTRA = "waiter_pin"
        private const val PARAM_KEY_EXTRA = "param_key"

        /**
         * 启动flutter页面
         */
        fun start(
            context: Context,
            tempRouterParams: TempRouterParams,
            waiterPin: String? = null,
        ) {
            // The TempRouterParams object never goes in the intent; only its path key does, and
            // onCreate uses that key to fetch the object from FlutterMgr.
            val intent = Intent(context, JmFlutterActivity::class.java)
            // A null pin is allowed; getPin then falls back to the current user's pin.
            intent.putExtra(WAITER_PIN_EXTRA, waiterPin)
            //带上路由参数键
            intent.putExtra(PARAM_KEY_EXTRA, tempRouterParams.resolvePath() ?: "")
            intent.putExtra("background_mode", "transparent")
            // An Application context has no task of its own, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            //记录打开的页面路由参数
            FlutterMgr.putPendingParam(tempRouterParams.resolvePath() ?: "", tempRouterParams)
            // The param is stored before the launch so onCreate can find it; a null path becomes
            // "" both here and in the extra, so the keys still match.
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate and left null if a restored instance finishes early, which turns every
     * engineHolder?. call below into a no-op.
     */
    private var engineHolder: EngineHolder? = null

    /**
     * Holds this activity's engine holder and the engine's original handler as delegate, which
     * cleanUpFlutterEngine puts back.
     */
    var jmPlatformChannelHandler: PlatformHandlerHolder? = null
    /**
     * Takes the newCreated flag from acquireEngine; onPostResume uses it to pick the status bar
     * style.
     */
    private var useDefaultBarStyle = true

    /**
     * Kept in a field, unlike the other handlers, so onDestroy can release its bluetoothManager.
     */
    private var bluetoothHandler = JmBluetoothHandler(this)

    /**
     * function goes only to JmDefaultChannelHandler, so a new engine's route opens only when that
     * handler calls it.
     */
    private fun registerChannelHandlers(channel: JmFlutterChannel, function: () -> Unit) {
        channel.registerHandler(
            JmDefaultChannelHandler(this, function),
            JmRouteHandler(this),
            JmScanHandler(this),
            ChatHandler(this),
            ImageHandler(this),
            JmCommonHandler(this),
            JmPermissionHandler(this),
            AnalyticsHandler(this),
            VideoUploadHandler(this),
            RiskControlHandler(this),
            bluetoothHandler,
            UpgradeHandler(this),
            CustomerServiceHandler(this),
            IxsaTraHandler(this),
            GuardSignHandler(this),
            AccountChannelHandler(this),
        )
        //添加一些独立的channel
        channel.registerChannels(
            UploadVideoChannel(this, channel),
            PermissionChannel(this, channel),
            NetworkChannel(this, channel),
            StorageChannel(this, channel),
            SystemChannel(this, channel),
        )
    }

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        super.cleanUpFlutterEngine(flutterEngine)
        Logger3.logError { "JmFlutterActivity cleanUpFlutterEngine" }

        // runCatching stops at the first failing step and logs it, so later steps, such as
        // restoring the handler, can be skipped.
        engineHolder?.let {
            runCatching {
                // Also drops the WebViewPlugin added in configureFlutterEngine, which holds this
                // activity.
                it.engine.plugins.removeAll()
                it.channel.onDetach()
                //恢复engine原有的PlatformMessageHandler
                jmPlatformChannelHandler?.delegate?.let { it1 ->
                    it.engine.platformChannel.setPlatformMessageHandler(it1)
                }
            }.onFailure {
                Logger3.logError { "${it.message}" }
            }
        }
    }

    /***
     * 注册插件，并替换engine的PlatformMessageHandler
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        Logger3.logError { "JmFlutterActivity configureFlutterEngine" }
        // The original handler sits in a private field read by reflection; if the read or cast
        // fails, the failure is logged and the engine keeps its own handler.
        engineHolder?.let {
            runCatching {
                GeneratedPluginRegistrant.registerWith(it.engine)
                //取出engine原有的PlatformMessageHandler
                val handler: PlatformChannel.PlatformMessageHandler =
                    ReflectUtil.wrap(it.engine.platformChannel)
                        .getFieldValue("platformMessageHandler") as PlatformChannel.PlatformMessageHandler
                // The original handler is wrapped rather than dropped, and cleanUpFlutterEngine
                // restores it through delegate.
                engineHolder?.let { it1 ->
                    jmPlatformChannelHandler = PlatformHandlerHolder(it1, handler)
                }
                //替换为定制的PlatformMessageHandler
                it.engine.platformChannel.setPlatformMessageHandler(
                    jmPlatformChannelHandler
                )
            }.onFailure {
                Logger3.logError { "${it.message}" }
            }
        }
        // WebViewPlugin is added after super, using the holder's channel, and only when an engine
        // was acquired.
        super.configureFlutterEngine(flutterEngine)
        engineHolder?.let {
            flutterEngine.plugins.add(WebViewPlugin(this, it.channel))
        }

        JmFontChannel.setup(flutterEngine.dartExecutor)
    }

    /**
     * A non-null id makes the embedding look the engine up in FlutterEngineCache; null makes it
     * call provideFlutterEngine. For example, id "JM_DEFAULT_ENGINE" returns that id, while any
     * other id or a null holder returns null.
     */
    override fun getCachedEngineId(): String? {
        Logger3.logError { "JmFlutterActivity getCachedEngineId id = ${engineHolder?.id}" }
        return if (engineHolder?.id == "JM_DEFAULT_ENGINE") {
            "JM_DEFAULT_ENGINE"
        } else null
    }

    fun getPin(): String {
        // With no waiter pin in the intent the current user's pin is used; otherwise the pin is
        // resolved through PinUserCache.getPinOf.
        val srcPin = intent.getStringExtra(WAITER_PIN_EXTRA)
        return if (srcPin == null) {
            PinUserCache.getInstance().getCurrentUserPin()
        } else {
            PinUserCache.getPinOf(srcPin)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the early-finish check, so it applies even to an instance that closes at
        // once.
        window.navigationBarColor = Color.WHITE
        //路由参数的key
        val key = intent.getStringExtra(PARAM_KEY_EXTRA) ?: ""
        //从保存状态恢复且路由参数不可用时，直接关闭
        if (savedInstanceState != null && !FlutterMgr.hasPendingParam(key)) {
            Logger3.logError {
                "JmFlutterActivity restored without route param, finish self. key = $key"
            }
            // super.onCreate must still run before finish(), or Android rejects the activity.
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // The callback works through holder because engineHolder is assigned only after
        // acquireEngine returns.
        engineHolder = FlutterMgr.acquireEngine(this) { holder, newCreated ->
            useDefaultBarStyle = newCreated
            // Removing the param uses it up, so a later restore with the same key fails the check
            // above and finishes.
            val routerParams = FlutterMgr.removePendingParam(key)
            val function = {
                //处理路由参数
                if (routerParams != null) {
                    when (routerParams.type) {
                        TYPE_ROUTE -> {
                            holder.channel.openPage(routerParams.pathOrApi ?: "", routerParams.params)
                        }
                        TYPE_MUTUAL_LINK -> {
                            holder.channel.openMutualLink(
                                routerParams.module ?: "",
                                routerParams.pathOrApi ?: "",
                                routerParams.params
                            )
                        }
                    }
                }
            }
            //新创建的engine，跳转到起始路由
            if (newCreated) {
                // The initial route is set only on a new engine; a reused one already has its
                // navigation state.
                holder.engine.navigationChannel.setInitialRoute("/")
            }

            // Runs through JmDefaultChannelHandler and, for a new engine, opens the pending route
            // only at that point.
            val initCallback = {
                //信息同步
                if (FlutterMgr.disposed) {
                    holder.channel.loginSuccess()
                }
                if (newCreated) {
                    function()
                }
            }
            //注册handler
            registerChannelHandlers(holder.channel, initCallback)
            //engine不是新创建的，直接执行跳转
            if (!newCreated) {
                //信息同步
                if (FlutterMgr.disposed) {
                    // A reused engine does not wait for the callback: the login sync and the route
                    // run right after handler registration.
                    holder.channel.loginSuccess()
                }
                function()
            }
        }
        // Called after acquireEngine so the embedding's engine lookups during creation see
        // engineHolder set.
        super.onCreate(savedInstanceState)

        //设置状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        // Subscribes under this activity, which onDestroy unregisters; only events with success
        // set pass their pin to the channel.
        RxBus2.getInstance().register(this, "RXBUS_REGET_A2",
            object : RxBus2.RxBusConsumer<RxBusRegetA2>() {
                override fun accept(event: RxBusRegetA2?) {
                    event?.also {
                        if (event.success) {
                            engineHolder?.channel?.onReGetA2Success(event.pin)
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus2.getInstance().unregister(this)
        // Releases the Bluetooth resources of the one handler instance registered by this
        // activity.
        bluetoothHandler.bluetoothManager?.release()
    }

    override fun onPostResume() {
        super.onPostResume()
        // A new engine always gets a light status bar. For a reused engine, the bar is set light
        // at once, then after 50 ms set from the engine's brightness: DARK gives true, LIGHT gives
        // false. With no brightness, nothing is set.
        if (useDefaultBarStyle) {
            BarHelper.setLightStatusBar(window, true)
        } else {
            val brightness = engineHolder?.brightness
            if (brightness != null) {
                window.decorView.postDelayed({
                    BarHelper.setLightStatusBar(window, when (brightness) {
                        PlatformChannel.Brightness.DARK -> true
                        PlatformChannel.Brightness.LIGHT -> false
                    })
                }, 50L)
                BarHelper.setLightStatusBar(window, true)
            }
        }
    }

    fun openNewMutualLink(
        module: String,
        api: String,
        params: Map<String, Any?>? = null
    ) {
        // Does nothing before an engine is acquired, or if the activity finished early on restore.
        engineHolder?.channel?.openMutualLink(module, api, params)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        Logger3.logError { "JmFlutterActivity provideFlutterEngine" }
        // Reached when getCachedEngineId returned null, so the embedding takes the engine held
        // here instead of creating one.
        return engineHolder?.engine
    }

    /**
     * 是否关闭时销毁engine
     */
    override fun shouldDestroyEngineWithHost(): Boolean {
        Logger3.logError { "JmFlutterActivity shouldDestroyEngineWithHost id = ${engineHolder?.id}" }
        // Every engine except "JM_DEFAULT_ENGINE" is destroyed with this activity; a null holder
        // also returns true.
        return engineHolder?.id != "JM_DEFAULT_ENGINE"
    }
}
