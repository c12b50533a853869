package com.meltatix.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.router.service.UserInfoService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The account drop-down of the signed-in home page (UserInfoService /LoginModule/LoginService
 * showDropWindow, as JmWorkFragment's account button opens it) with three accounts kept on the
 * device: it lists them, the signed-in one first, and a tap on another account switches to it.
 */
@RunWith(RobolectricTestRunner::class)
class LoginServiceDropWindowTest {

    @Before
    fun resetViewModelFactory() {
        // ViewModelProvider's AndroidViewModelFactory keeps the first test's Application
        val field = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        field.isAccessible = true
        field.set(null, null)
    }

    @After
    fun signOut() {
        // the account cache outlives the test: leave no one signed in for the tests after it
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        listOf("shop_a", "shop_b", "shop_c").forEach { cache.removeUserInfo(it) }
        cache.reloadDefaultUser()
        LoginModelManager.getInstance().loginState = 0
    }

    private fun user(pin: String) = PinUserInfo().apply {
        setPin(pin); setUserName(pin); setBelongType("1"); setBelongTypeName("POP")
        setExtraCode("code-$pin"); setAutoLogin(true)
    }

    @Test
    fun listsTheAccountsAndSwitchesToTheTappedOne() {
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(user("shop_a"))
        cache.saveUserInfo(user("shop_b"))
        cache.saveUserInfo(user("shop_c"))
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")
        LoginModelManager.getInstance().onLoginSucceed()

        com.obdanor.arch.compose.ComposeDispatcherReset.reset()

        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the home page's tool bar (the anchor) above the page's fragment
        val page = LinearLayout(host).apply { orientation = LinearLayout.VERTICAL }
        val toolBar = FrameLayout(host)
        val container = FrameLayout(host).apply { id = View.generateViewId() }
        page.addView(toolBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120))
        page.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        host.setContentView(page)
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        idle(100)

        val service = Router.getServiceByUri(UserInfoService::class.java, "/LoginModule/LoginService")!!
        var dismissed = false
        val window = service.showDropWindow(fragment, toolBar) { dismissed = true }
        assertTrue(window.isShowing)
        idle(300)

        val texts = settle(window.contentView) { it.containsAll(listOf("shop_a", "shop_b", "shop_c")) }
        assertTrue(texts.toString(), texts.containsAll(listOf("shop_a", "shop_b", "shop_c", "添加新账号", "编辑")))
        assertTrue(texts.indexOf("shop_a") < texts.indexOf("shop_b"))

        // a tap on another account: the current one logs out, shop_b signs in by its kept code
        assertTrue(click(root(window.contentView), "shop_b"))
        idle(500)
        assertFalse(window.isShowing)
        assertTrue(dismissed)
        assertEquals("shop_b", cache.currentUserPin)
        assertTrue(LoginModelManager.getInstance().isLogin)
    }

    /** Lets the clock run; state written outside composition (the account list) is applied as it goes. */
    private fun idle(ms: Long) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun settle(view: View, done: (List<String>) -> Boolean): List<String> {
        var texts = texts(root(view))
        for (i in 0 until 40) {
            if (done(texts)) break
            Thread.sleep(50)
            idle(200)
            texts = texts(root(view))
        }
        return texts
    }

    private fun root(view: View) = findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Runs the click of the innermost clickable node that shows [text]. */
    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        idle(200)
        return true
    }
}
