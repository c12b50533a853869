/*
 * Shows the main tab screen. onCreate records a start-up trace, marks the start of drag
 * monitoring, sets Compose content under NutTheme on a white Surface, then marks the end of
 * monitoring. onDestroy cancels the monitoring.
 */
package com.jd.jmworkstation.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.navcontroller.JmNav
import com.jd.nut.components.theme.NutTheme
import com.jd.sentry.performance.activity.core.trace.StartUpTrace
import com.obdanor.arch.window.StatusBarFontProvider
import com.meltatix.helper.JmDragMonitorHelper

/**
 * Router entry for the main tab screen; the optional "destination" extra picks the first route
 * shown by JmNav.
 */
@DorsaLiaUri(path = "/JmApp/JMMainTabActivityHome")
class JmActivity : ComponentActivity(),StatusBarFontProvider {


    @Composable
    fun SetContentViews(startDestination : String?){
        JmNav(startDestination)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace key is the runtime class name, so a subclass would be recorded under its own
        // name and not under JmActivity.
        val traceName = "${this.javaClass.name}"
        // Called before super.onCreate, so the framework's own create work falls inside the traced
        // start-up span.
        StartUpTrace.recordActivityOnCreateStart(traceName)
        super.onCreate(savedInstanceState)
        //本地浮层模块埋点开始
        JmDragMonitorHelper.onFunctionStart(this,"JmActivity","onCreate")
        setContent {
            //主题
            NutTheme(window, false) {
                Surface(
                   Modifier.background(Color.White)
               ){
                 // getStringExtra returns null when no "destination" extra was sent, and that null
                 // is passed on to JmNav unchanged.
                 SetContentViews( intent.getStringExtra("destination"))
               }
            }
        }
        // The end mark always reports true, and it runs right after setContent returns.
        JmDragMonitorHelper.onFunctionEnd(this,"JmActivity","onCreate",true)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Monitoring is cancelled after the framework's own teardown in super.onDestroy.
        JmDragMonitorHelper.cancelMonitoring()
    }
}
