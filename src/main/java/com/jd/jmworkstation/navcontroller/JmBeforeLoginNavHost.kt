/*
 * Defines the login-flow graph on the app state's NavController. It holds four destinations:
 * pre-login, forgot-password tips, register request and register. Pre-login's register action
 * navigates within this graph. The tips screen launches a web page for password recovery and then
 * closes the hosting Activity. The recovery page address depends on an environment state read from
 * the application.
 */
package com.jd.jmworkstation.navcontroller

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import com.jd.jmworkstation.R
import com.jm.performance.env.EnvHelper
import com.obdanor.app.JmAppProxy
import com.meltatix.login.screen.addRegisterDestination
import com.meltatix.login.screen.navigateToRegister
import com.meltatix.login.view.JmLoginWebActivity
import com.meltatix.login.view.addForgetPwdTipsView
import com.meltatix.login.view.addPreLoginView
import com.meltatix.login.view.preLoginView
import com.meltatix.login.view.registerRequestView

@Composable
fun JmBeforeLoginNavHost(
    appState: JMAppState,
    modifier: Modifier = Modifier,
    startDestination: String
) {
    val activity = LocalContext.current as Activity
    val navController = appState.navController
    NavHost(
        navController = navController, startDestination = startDestination, modifier = modifier
    ) {
        // The bound reference ties the pre-login navigation to this same controller.
        addPreLoginView(navController::preLoginView) {
            navController.navigateToRegister(activity)
        }
        // Launching the web page before finish() means the page opens first. Closing the activity
        // keeps the user from returning to the tips screen.
        addForgetPwdTipsView {
            // 忘记密码
            openForgetPwdPage(activity)
            // 关闭页面
            activity.finish()
        }
        registerRequestView()
        addRegisterDestination()
    }
}

/**
 * 设置忘记密码按钮跳转页面链接地址
 */
private fun openForgetPwdPage(activity: Activity) {
    val prepareState = EnvHelper.getPrepareState(JmAppProxy.getInstance().application)
    // Only the value 1 selects the beta host. Any other value falls to the else branch.
    val forgetPwdUrl = when (prepareState) {
        1 -> {
            "https://beta-login.example/cgi-bin/m/mfindpwd?appid=YOUR_APP_ID&returnurl=https%3A%2F%2Fclosepage.example&fpwdsource=jm&show_title=0"
        }

        else -> {
            // 正式业务域、其他未知
            "https://login.example/cgi-bin/m/mfindpwd?appid=YOUR_APP_ID&returnurl=https%3A%2F%2Fclosepage.example&fpwdsource=jm&show_title=0"
        }
    }
    // The title comes from a string resource, so it follows the device locale.
    val title = activity.getString(R.string.loginmodule_forget_pwd)
    JmLoginWebActivity.start(
        activity, forgetPwdUrl, title, "forgetPwd", false, false
    )
}
