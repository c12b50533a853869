package com.obdanor.arch.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jd.jmworkstation.jmview.navigationbar.OnNavigationItemClickListener
import com.jm.performance.PerformanceAware

/**
 * The app's base screen: onCreate builds its JmUiController (initUiController) and puts the
 * content from getLayoutView or getLayoutId in place through it. The bar's back item closes it.
 */
open class JmBaseActivity : AppCompatActivity(), LayoutHost, PerformanceAware, OnNavigationItemClickListener {

    lateinit var uiController: JmUiController
        @JvmName("uiController") get
        private set

    /** The screen's controller, as the Java-style callers name it. */
    fun getUiController(): JmUiController = uiController

    override val hostActivity: AppCompatActivity get() = this

    open fun initUiController(): JmUiController = JmUiController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController = initUiController()
        if (uiController.navListener == null) {
            uiController.setNavListener(this)
        }
        uiController.attachContent(getLayoutId(), getLayoutView())
    }

    override fun onNavigationItemClick(navigationItem: View?) {
        if (navigationItem?.id == android.R.id.home) {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        if (this::uiController.isInitialized) {
            uiController.dismissDialogs()
        }
        super.onDestroy()
    }
}
