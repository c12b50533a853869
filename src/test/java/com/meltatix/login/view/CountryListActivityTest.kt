package com.meltatix.login.view

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.meltatix.db.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The area code picker as the login screen opens it, offline: it lists the cached countries,
 * narrows them as the search text changes, and hands the tapped country's code back (result 4001).
 */
@RunWith(RobolectricTestRunner::class)
class CountryListActivityTest {

    @Test
    fun offlineListsCachedCountriesFiltersAndReturnsTheCode() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.getMmkv().putString("countryCode", "[" +
            "{\"areaName\":\"中国香港\",\"areaCode\":\"852\",\"areaCodeExpression\":\"\",\"areaCodeLength\":\"8\",\"areaCodeAdd\":\"\"}," +
            "{\"areaName\":\"新加坡\",\"areaCode\":\"65\",\"areaCodeExpression\":\"\",\"areaCodeLength\":\"8\",\"areaCodeAdd\":\"\"}]")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        com.obdanor.arch.compose.ComposeDispatcherReset.reset()

        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val page = Robolectric.buildActivity(CountryListActivity::class.java).setup().get()
        idle(500)
        val shown = settle(page) { "新加坡" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("中国香港", "+852", "新加坡", "+65")))

        setText(root(page), "新")
        val found = settle(page) { "中国香港" !in it }
        assertFalse(found.toString(), found.contains("中国香港"))
        assertTrue(click(root(page), "新加坡"))
        assertEquals(4001, shadowOf(page).resultCode)
        assertEquals("65", shadowOf(page).resultIntent.getStringExtra("countryCode"))
        assertTrue(page.isFinishing)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The screen's texts once [done] holds (the list arrives from the view model a few frames later). */
    private fun settle(page: CountryListActivity, done: (List<String>) -> Boolean): List<String> {
        var texts = texts(root(page))
        for (i in 0 until 40) {
            if (done(texts)) break
            Thread.sleep(50)
            idle(200)
            texts = texts(root(page))
        }
        return texts
    }

    private fun root(page: CountryListActivity) =
        findRoot(page.findViewById(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun setText(node: SemanticsNode, text: String): Boolean {
        node.config.getOrNull(SemanticsActions.SetText)?.action?.let { it(AnnotatedString(text)); idle(300); return true }
        return node.children.any { setText(it, text) }
    }

    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        idle(200)
        return true
    }
}
