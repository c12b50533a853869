package com.jm.message.ui.act

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.jm.message.utils.MultiAccountPrefs
import com.jm.message.viewmodel.MultiShopMsgViewModel
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import org.junit.After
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
 * The cross-shop message settings (route /message/openMultiShopMessageSettingActivity, the chat
 * menu's entry with isClicked): the screen's list model holds the device's signed-in accounts,
 * the current one first; the visit from the menu is kept, so the menu's dot goes. (The list rows
 * themselves are not read here: under the host's text measuring the lazy list gets no room.)
 */
@RunWith(RobolectricTestRunner::class)
class JMMultiShopMsgActivityTest {

    private fun user(pin: String, code: String) = PinUserInfo().apply {
        setPin(pin); setUserName(pin); setBelongType("1"); setExtraCode(code)
    }

    @After
    fun tearDown() {
        val cache = PinUserCache.getInstance5()
        cache.removeUserInfo("shop_a")
        cache.removeUserInfo("shop_b")
        cache.clearDefaultUser()
        MultiAccountPrefs.setShowMultiAccountSettingPageGuide(false)
        MultiAccountPrefs.setFirstShowMultiAccountSettingPage(false)
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun listsTheSignedInAccountsCurrentFirst() {
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(user("shop_b", "code-b-123"))
        cache.saveUserInfo(user("shop_a", "code-a-123"))
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")
        MultiAccountPrefs.setShowMultiAccountSettingPageGuide(true)
        // The page's loading animations never end: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // compose's dispatcher lives as long as the process: what an earlier test left queued in it goes
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()

        val intent = Intent(RuntimeEnvironment.getApplication(), JMMultiShopMsgActivity::class.java)
            .putExtra("isClicked", true)
        val page = Robolectric.buildActivity(JMMultiShopMsgActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(page)[MultiShopMsgViewModel::class.java]
        var texts = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            texts = texts(root(page.window.decorView))
            if (model.getAccountListFlow().value?.size == 2 && MultiAccountPrefs.isFirstShowMultiAccountSettingPage()) break
        }

        val accounts = model.getAccountListFlow().value!!
        assertEquals(listOf("shop_a", "shop_b"), accounts.map { it.userName })
        assertTrue(accounts[0].isCurrentUser)
        assertTrue("$texts", texts.contains("跨店铺消息设置"))
        assertTrue(MultiAccountPrefs.isFirstShowMultiAccountSettingPage())
    }

    private fun root(view: View) = findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
