package com.jd.jm.cbench.floor.view.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.entity.InfoList
import com.jd.jm.workbench.R
import com.obdanor.app.JmAppProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The publish sheet lists its actions under its title; a tap opens the action and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class WorkPublishGoodsDialogTest {

    private fun action(content: String, plugin: String?) = InfoList(
        btnText = "去发布", param = "{\"url\":\"http://127.0.0.1:8780/publish/$content\"}", noticeInfo = "$content 的说明",
        pluginCode = plugin, api = "openUrl", content = content
    )

    @Test
    fun sheetListsTheActionsAndATapOpensOneAndCloses() {
        // the app's mutual apis (openUrl among them), as the app registers them at its start
        JmAppProxy.mInstance.initStep2()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val dialog = WorkPublishGoodsDialog()
        dialog.storeTitle("发布商品")
        dialog.storeItems(listOf(action("直接发品", null), action("商品搬家", "move-1")))
        dialog.show(activity.supportFragmentManager, "publish")
        shadowOf(Looper.getMainLooper()).idle()

        val binding = dialog.binding!!
        assertEquals("发布商品", binding.tvTitle.text.toString())
        val list = binding.rvGoods
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("商品搬家", row.findViewById<TextView>(R.id.tvNotice).text.toString())
        assertEquals("商品搬家 的说明", row.findViewById<TextView>(R.id.tvPubDesc).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        val opened = shadowOf(activity).nextStartedActivity
        assertTrue(opened != null && opened.toUri(0).contains("publish"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
