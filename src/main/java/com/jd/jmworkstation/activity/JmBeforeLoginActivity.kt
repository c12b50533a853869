/*
 * Hosts the pre-login screens in an activity of their own. onCreate records a start-up trace, then
 * sets Compose content under NutTheme on a white Surface. The optional "destination" extra is
 * handed to JmBeforeLoginNav, which gets null when the extra is absent.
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
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.navcontroller.JmBeforeLoginNav
import com.jd.nut.components.theme.NutTheme
import com.jd.sentry.performance.activity.core.trace.StartUpTrace
import com.obdanor.arch.window.StatusBarFontProvider

//登陆前单独的一个Activity
@DorsaLiaUri(path = "/JmApp/JMbeforeLoginActivity")
class JmBeforeLoginActivity : ComponentActivity(),StatusBarFontProvider {


    @Composable
    fun SetContentViews(startDestination : String?){
        //登陆前改变StatusBar
        BarHelper.setStatusBar(this){}
        JmBeforeLoginNav(startDestination)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val traceName = "${this.javaClass.name}"
        // Recorded before super.onCreate, with the runtime class name as the key, as in the main
        // tab activity.
        StartUpTrace.recordActivityOnCreateStart(traceName)
        super.onCreate(savedInstanceState)
        setContent {
            NutTheme(window, false) {
                Surface(
                   Modifier.background(Color.White)
                ){
                    SetContentViews( intent.getStringExtra("destination"))
                }
            }
        }
    }

}
