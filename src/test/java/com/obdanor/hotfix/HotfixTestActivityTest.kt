package com.obdanor.hotfix

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obdanor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The hot-patch debug screen (nothing in the app opens it; started by its class name): the app does
 * not start through Tinker's loader, so it shows the hot patch off and Tinker not installed, its
 * info button says so, and its clear button empties the info.
 */
@RunWith(RobolectricTestRunner::class)
class HotfixTestActivityTest {

    @Test
    fun showsTheHotPatchStateAndItsInfo() {
        val intent = Intent().setClassName("com.jd.jmworkstation", "com.obdanor.hotfix.HotfixTestActivity")
        assertNotNull("registered in the manifest",
            intent.resolveActivityInfo(RuntimeEnvironment.getApplication().packageManager, 0))
        val screen = Robolectric.buildActivity(HotfixTestActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        assertEquals("未开启", text(R.id.tvHotfixConfigEnable))
        assertEquals("不在开发设备名单中", text(R.id.tvHotfixConfigDeveloper))
        assertEquals("Tinker未安装...\nTinker未开启...\n", text(R.id.tvInfo))

        screen.findViewById<View>(R.id.tvShowInfo).performClick()
        assertEquals("Tinker未安装...\nTinker未开启...\n请先安装Tinker！！！\npatch is not loaded！\n", text(R.id.tvInfo))

        screen.findViewById<View>(R.id.tvClearInfo).performClick()
        assertEquals("", text(R.id.tvInfo))
    }
}
