/*
 * Shows MainQuanMainFrament on its own in this activity, passing isSinglePage as true plus the
 * intent's tabIndex (default 1) and isImportant (default false). The theme and the status-bar
 * style both follow ThemeManager.isLightThemeForRouting, and onEssentialChanged recreates the
 * activity so both are chosen again.
 */
package com.ixvono.activity

import android.os.Bundle

import androidx.core.os.bundleOf

import com.jd.jm.helper.BarHelper
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jm.mttmodule.R
import com.obdanor.theme.ThemeManager
import com.meltatix.base.JMSimpleActivity
import com.ixvono.fragment.MainQuanMainFrament

import app.lifecycle.AppStateListener

@DorsaLiaUri(path = "/MttModule/JmNewsFragmentContainerActivity")
class JmNewsFragmentContainerActivity : JMSimpleActivity(), AppStateListener {

    override fun needNavgationBar(): Boolean = false
    override fun isNeedDarkFont(): Boolean = ThemeManager.isLightThemeForRouting()

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme runs before super.onCreate so the chosen theme is already in place when the
        // window and its views are created.
        if (ThemeManager.isLightThemeForRouting()) {
            setTheme(R.style.IMAppThemeTextColor)
        } else {
            setTheme(R.style.IMAppThemeDarkTextColor)
        }
        super.onCreate(savedInstanceState)
        val index = intent.getIntExtra("tabIndex", 1)
        val bundle = bundleOf("isSinglePage" to true)
        bundle.putInt("tabIndex", index)
        bundle.putBoolean("isImportant", intent.getBooleanExtra("isImportant", false))
        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // only when there is no saved state keeps it to one instance.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            add(
                R.id.drawerMainPage,
                MainQuanMainFrament::class.java,
                bundle
            )
            commit()
        }
        // A light theme asks for a light status bar, which matches isNeedDarkFont returning the
        // same check.
        if (ThemeManager.isLightThemeForRouting()) {
            BarHelper.setLightStatusBar(window, true)
        } else {
            BarHelper.setLightStatusBar(window, false)
        }
    }

    override fun onEssentialChanged(index: Int) {
        recreate()
    }

    override fun getLayoutID(): Int {
        return 2131492941
    }
}
