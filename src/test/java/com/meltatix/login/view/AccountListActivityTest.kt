package com.meltatix.login.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jm.sdk.login.R
import com.meltatix.login.entity.TreeEntityNode
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The account list (mutual link loginAccountList) with three accounts signed in on the device:
 * the one in use comes first under its header, the others under the switch hint; a tap opens an
 * account's detail row, and in edit mode another account can be deleted from the list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountListActivityTest {

    private fun user(pin: String, belongType: String, name: String, dd: Int) = PinUserInfo().apply {
        setPin(pin); setUserName(pin); setBelongType(belongType); setBelongTypeName(name); setDdStatus(dd)
        setExtraCode("code-$pin")
    }

    @After
    fun tearDown() {
        // the account cache outlives the test: leave no one signed in for the tests after it
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        listOf("shop_a", "supplier_b", "shop_c").forEach { cache.removeUserInfo(it) }
        cache.reloadDefaultUser()
    }

    @Test
    fun listsAccountsOpensDetailAndDeletesAnotherAccount() {
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(user("shop_a", "1", "POP", 0))
        cache.saveUserInfo(user("supplier_b", "3", "VC", 2))
        cache.saveUserInfo(user("shop_c", "1", "POP", 0))
        cache.saveRoleUserInfo(PinRoleUserInfo().apply { setUserId("shop_c"); setShopId("1"); setAvatar("C Store") })
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")

        val page = Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
        idle()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as AccountListAdapter
        fun rows() = adapter.data.map { it as TreeEntityNode }
        assertEquals(listOf(2, 0, 2, 1, 1), rows().map { it.itemType })
        assertEquals("shop_a", rows()[1].subtitle)
        assertEquals(setOf("supplier_b", "shop_c"), rows().drop(3).map { it.subtitle }.toSet())
        assertEquals("供应商", rows().first { it.subtitle == "supplier_b" }.displayName)
        assertEquals("C Store", rows().first { it.subtitle == "shop_c" }.displayName)

        // a tap on an account opens its detail row (DD state and what to do) below it
        val supplier = rows().indexOfFirst { it.subtitle == "supplier_b" }
        list.findViewHolderForAdapterPosition(supplier)!!.itemView.performClick()
        idle()
        assertEquals(6, adapter.itemCount)
        assertEquals(3, rows()[supplier + 1].itemType)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val detail = list.findViewHolderForAdapterPosition(supplier + 1)!!.itemView
        assertEquals("咚咚离线", detail.findViewById<TextView>(R.id.account_list_item_state).text.toString())
        assertEquals("重新登录", detail.findViewById<TextView>(R.id.account_list_item_action).text.toString())

        // edit mode: the account rows show their delete buttons; deleting shop_c asks, then drops it
        page.findViewById<TextView>(R.id.jm_title_right1).performClick()
        idle()
        assertEquals(5, adapter.itemCount)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val shopC = rows().indexOfFirst { it.subtitle == "shop_c" }
        val delete = list.findViewHolderForAdapterPosition(shopC)!!.itemView.findViewById<View>(R.id.account_list_item_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.account_operate_ok).performClick()
        idle()
        assertFalse(cache.allUserInfos.any { it.pin == "shop_c" })
        assertEquals(listOf("shop_a", "supplier_b"), rows().filter { it.itemType != 2 }.map { it.subtitle })
    }

    private fun idle() {
        for (i in 0 until 5) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }
}
