/*
 * Test screen for hotfix patches. Three buttons each call one HotfixHelper method (patch applied,
 * patch version, clear patches) and show the result's toString() as a toast. It keeps no state of
 * its own.
 */
package com.melredor.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.meltatix.application.HotfixHelper
import com.melredor.R

class ChappieTestActivity : JmBaseActivity() {
    /**
     * Starts from the base controller, so its defaults still apply, and only changes the status
     * bar to white.
     */
    override fun initUiController(): JmUiController {
        val controller = super.initUiController()
        controller.setStatusBarColor(Color.WHITE)
        return controller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle("热修复测试")
        // Each listener calls HotfixHelper on every tap, so the toast shows the value at that
        // moment rather than one read at startup.
        findViewById<Button>(R.id.btn1).setOnClickListener { v: View? ->
            ToastUtils2.showToast(
                this,
                HotfixHelper.isPatchApplied().toString()
            )
        }
        findViewById<Button>(R.id.btn2).setOnClickListener { v: View? ->
            ToastUtils2.showToast(
                this,
                HotfixHelper.getPatchVersion().toString()
            )
        }
        findViewById<Button>(R.id.btn3).setOnClickListener { v: View? ->
            ToastUtils2.showToast(this, HotfixHelper.clearPatches().toString())
        }
    }

    /**
     * The layout must contain btn1, btn2 and btn3, because onCreate calls setOnClickListener
     * directly on each findViewById result.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_chappie_test
    }
}
