package com.jd.jm.workbench.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.model.CategoryInfo
import app.model.DeveloperInfoViewBean
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The default-plugin setting screen, opened by its route as the app center's "set default" opens
 * it. Signed out, the category list is refused, so the list shows its empty view under the title.
 */
@RunWith(RobolectricTestRunner::class)
class MutualProtocolSettingKtActivityTest {

    @Test
    fun routeOpensScreenThatShowsEmptyListWhenCategoriesAreRefused() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(from, "/JmWorkbenchModule/MutualProtocolSettingActivity").withExtras(Bundle()).navigate()
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(MutualProtocolSettingKtActivity::class.java.name, next.component!!.className)

        val activity = Robolectric.buildActivity(MutualProtocolSettingKtActivity::class.java, next).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.protocol_recycler)
        var texts = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(50) // the request runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            texts = texts(list)
            if (texts.isNotEmpty()) break
        }
        assertEquals(listOf("暂无数据"), texts)
        assertTrue(texts(activity.window.decorView).contains("默认应用设置"))
    }

    /** The row of the category's default is checked; a saved choice moves the check, a refresh without ids keeps it. */
    @Test
    fun rowOfTheDefaultPluginIsCheckedAndMovesWithTheSavedChoice() {
        val activity = Robolectric.buildActivity(MutualProtocolSettingKtActivity::class.java).setup().get()
        fun dev(code: String, name: String) = DeveloperInfoViewBean("", name, code, 0, 0, "", 0, "", name)
        activity.setList(listOf(CategoryInfo("print", "打单发货", "P1", listOf(dev("P1", "快速打单"), dev("P2", "批量打单")), "快速打单")))
        val list = activity.findViewById<RecyclerView>(R.id.protocol_recycler)
        fun checked(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .filter { it.findViewById<RadioButton>(R.id.radio_button).isChecked }
                .map { it.findViewById<TextView>(R.id.title_text).text.toString() }
        }
        assertEquals(listOf("快速打单"), checked())
        activity.refresh(null, "P2")
        assertEquals(listOf("快速打单"), checked())
        activity.refresh("print", "P2")
        assertEquals(listOf("批量打单"), checked())
    }

    /** Opened for one category (as the mutual link opens it), the list holds that category's plugins only. */
    @Test
    fun categoryOfTheIntentIsTheOnlyOneListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualProtocolSettingKtActivity::class.java)
            .putExtra("categoryCode", "print").putExtra("from", 1)
        val activity = Robolectric.buildActivity(MutualProtocolSettingKtActivity::class.java, intent).setup().get()
        fun dev(code: String, name: String) = DeveloperInfoViewBean("", name, code, 0, 0, "", 0, "", name)
        activity.setList(listOf(CategoryInfo("print", "打单发货", "P1", listOf(dev("P1", "快速打单")), "快速打单"),
            CategoryInfo("chat", "客服", "C1", listOf(dev("C1", "客服助手")), "客服助手")))
        val list = activity.findViewById<RecyclerView>(R.id.protocol_recycler)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).toString(), texts(list).contains("快速打单") && "客服助手" !in texts(list))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
