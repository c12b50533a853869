package com.jm.message.ui.act

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jd.jm.router.Router
import com.jm.message.utils.MultiAccountPrefs
import com.jm.message.viewmodel.MultiAccountInfo
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import org.junit.Assert.assertEquals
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
 * The cross-shop message settings: a row per signed-in account; a tap on a signed-in account opens
 * its subscribe settings (/message/openMessageSubscribe) with the account handed on.
 */
@RunWith(RobolectricTestRunner::class)
class JMMultiShopMsgActivityTest {

    private fun user(pin: String) = PinUserInfo().apply {
        setPin(pin); setUserName(pin); setBelongType("1"); setBelongTypeName("POP"); setExtraCode("code-$pin")
    }

    @Test
    fun listsTheAccountsAndOpensTheSettingsOfTheTappedOne() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(user("shop_a"))
        cache.saveUserInfo(user("shop_b"))
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")
        MultiAccountPrefs.setShowMultiAccountSettingPageGuide(true)
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))

        val page = Robolectric.buildActivity(JMMultiShopMsgActivity::class.java).setup().get()
        idle(500)
        var texts = texts(root(page))
        for (i in 0 until 40) {
            if ("shop_b" in texts) break
            Thread.sleep(50)
            idle(200)
            texts = texts(root(page))
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("管理您想要接收提醒的账号", "shop_a", "shop_b")))

        assertTrue(click(root(page), "shop_b"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(JMMessageSettingActivity::class.java.name, next.component?.className)
        val info = next.extras!!.getParcelable<MultiAccountInfo>("JM_CROSS_ACCOUNT_INFO_KEY")
        assertEquals("shop_b", info!!.userName)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun root(page: JMMultiShopMsgActivity) =
        findRoot(page.findViewById(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        idle(200)
        return true
    }
}
