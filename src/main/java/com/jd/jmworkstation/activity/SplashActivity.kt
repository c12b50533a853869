/*
 * Acts as the launch screen that decides where the app goes first. onCreate closes a duplicate
 * launcher copy when the task already holds the app. Otherwise it either shows the privacy dialog
 * or, if privacy was already accepted, calls dealLogin directly; declining the dialog exits the
 * app. dealLogin records whether a login state exists and listens for a login-failure bus event.
 * It then waits a configurable delay, or none when opened from a push, before moveToNext opens the
 * main tab or the routed home page and finishes; onDestroy drops the bus subscription.
 */
package com.jd.jmworkstation.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.jd.jm.app.JMApplicationProxyImpl
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jmworkstation.R
import com.jd.sentry.SentryTimeWatcher
import com.jd.sentry.annotation.StartupMainActivity
import com.jd.sentry.performance.activity.core.trace.StartUpTrace
import com.jm.performance.JmConfig
import com.obdanor.app.PrivacyDialog
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.login.helper.LoginCallback
import com.meltatix.account.AccountHelper
import com.meltatix.helper.JmDragMonitorHelper
import com.meltatix.rxbus.RxBus
import com.meltatix.utils.NavigationUtils
import logging.Logger2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
@StartupMainActivity
class SplashActivity : JmBaseActivity(), LoginCallback {

    /**
     * Both flags are written by dealLogin and the bus callback, and read only in moveToNext, so
     * the main tab opens only when auto-login was marked and no failure arrived before navigation.
     */
    private var isAutoLogin: Boolean = false
    private var isAutoLoginFailure: Boolean = false

    //处理隐私协议弹框
    private val privacyHelper: PrivacyDialog by lazy {
        // Lazy, so the dialog is built only when privacy is not yet accepted; agreeing continues
        // into dealLogin, declining exits the app.
        return@lazy PrivacyDialog(this) { isAgree ->
            if (isAgree) {
                dealLogin()
            } else {
                JMApplicationProxyImpl.exitApp()
            }
        }
    }

    fun dealLogin(){
        Logger2.logDebug("Jm-Config", "SPLASH dealLogin")
        // A null login helper counts as not logged in.
        val isLogin = AccountHelper.getLoginHelper()?.isIsLoginSuccess == true
        //预标记，判断是否已经携带登陆态
        if (isLogin) {
            isAutoLogin = true
        } else {
            // A null helper or null result from checkAutoLogin also leaves isAutoLogin false.
            isAutoLogin = AccountHelper.getLoginHelper()?.checkAutoLogin(false)?: false
            Logger2.logDebug("prelogin-TAG", "dealLogin checkAutoLogin isAutoLogin:$isAutoLogin")
            // The failure event may arrive during the delay below and then flips the flag
            // moveToNext checks; the subscription is keyed on this activity and removed in
            // onDestroy.
            RxBus.getInstance().subscribe(this, "RXBUS_TAG_LOGIN_FAILURE", object : RxBus.RxBusConsumer<String?>() {
                public override fun onEvent(s: String?) {
                    isAutoLoginFailure = true
                }
            })
        }
        // Push launches skip the delay and navigate at once.
        if (intent != null && intent.getBooleanExtra("fromPush", false)) {
            moveToNext()
            return
        }
        lifecycleScope.launch {
            var delayError = false
            try {
                // Delay comes from config, defaulting to 200 ms.
                val h: Long = JmConfig.getLong(
                    "PerformanceImprovement",
                    "splashDelay", 200L
                )
                delay(h)
            } catch (ex: Exception) {
                delayError = true
            }
            // If reading the config or waiting failed, fall back to a fixed 200 ms wait before
            // navigating.
            if (delayError) {
                delay(200)
                moveToNext()
                return@launch
            }
            try {
                moveToNext()
            } catch (ex: Exception) {
                delay(200)
                moveToNext()
            }
        }
    }

    /**
     * Forwards to privacyHelper, so the first access builds the dialog.
     */
    private val helper: PrivacyDialog
        private get() = privacyHelper

    private fun moveToNext() {
        try {
            Logger2.logDebug(
                "prelogin-TAG",
                "moveToNext isAutoLogin:" + isAutoLogin + "  isAutoLoginFailure:" + isAutoLoginFailure
            )
            // Example: isAutoLogin true and no failure event opens the main tab; if the failure
            // event arrived first, the routed home page is used instead.
            if (isAutoLogin && !isAutoLoginFailure) {
                NavigationUtils.openMainTab(this,false)
            } else {
                Router.buildPostcard(this, "/JmApp/JMMainTabActivityHome").navigation()
            }
        } catch (ex: Exception) {
            Logger2.logDebug("prelogin-TAG", "moveToNext 崩了！！")
        }
        finish()
    }

    override fun initUiController(): JmUiController {
        val controller = super.initUiController()
        controller.setNavBarEnabled(false)
        controller.setDragIconEnabled(false)
        controller.setImmersiveStatusBar(true)
        return controller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SentryTimeWatcher.recordMethodTimeStart(this)
        StartUpTrace.recordActivityOnCreateStart("com.jd.jmworkstation.activity.SplashActivity")
        super.onCreate(savedInstanceState)
        JmDragMonitorHelper.onFunctionStart(this, "SplashActivity", "onCreate")
        BarHelper.setStatusBar(this)
        // A launcher start while the task already has other activities just closes this copy;
        // timing is ended here because the rest of onCreate is skipped.
        if (!isTaskRoot()) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action
                ) {
                    finish()
                    SentryTimeWatcher.recordMethodTimeEnd(this)
                    return
                }
            }
        }
        if (PrivacyDialog.isPrivacyAccepted(this)) {
            dealLogin()
        } else {
            helper.showPrivacyDialog()
        }
        JmDragMonitorHelper.onFunctionEnd(this, "SplashActivity", "onCreate")
        SentryTimeWatcher.recordMethodTimeEnd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unsubscribe(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.nest_empty_layout
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        SentryTimeWatcher.recordMethodTimeStart(this)
        super.onWindowFocusChanged(hasFocus)
        SentryTimeWatcher.recordMethodTimeEnd(this)
        // Timing is uploaded on every focus change, after the end mark is recorded.
        SentryTimeWatcher.upload(this@SplashActivity)
    }
}
