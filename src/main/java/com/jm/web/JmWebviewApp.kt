/*
 * Hooks the web module into the app lifecycle. On creation it registers the webview command
 * handlers, initializes the process launcher, adds itself as a network state observer and
 * initializes the hybrid SDK. On entering the main activity it looks up the webview service by
 * route off the main thread and hands it the application.
 */
package com.jm.web

import android.app.Activity
import android.app.Application
import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateMonitor
import com.jd.jm.router.Router
import com.jm.web.helper.HybridSdkInitializer
import com.obdanor.process.ProcessLauncher
import com.obdanor.router.service.WebViewService
import com.meltatix.application.AbsAppLife
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class JmWebviewApp : AbsAppLife(), AppStateListener {
    override fun onCreate(application: Application) {
        //原生接口处理器注册
        WebMutualSetup.registerWebviewHandlers()
        //进程初始化
        ProcessLauncher.init()
        //注册应用状态监听
        NetworkStateMonitor.getInstance().addObserver(this)
        //初始化HybridSdk
        HybridSdkInitializer.init(application, false)
    }

    override fun onEnterAppMain(activity: Activity) {
        MainScope().launch(Dispatchers.IO) {
            val webViewService = Router.getServiceByUri(WebViewService::class.java, "/JmWebview/WebviewService")
            // When the route resolves to no service, onAppCreate is simply skipped.
            webViewService?.onAppCreate(activity.application)
        }
    }

    override fun onSubProcessCreate(app: Application, processId: Int, processName: String) {}
}
