package com.meltatix.login.datarepository

import com.meltatix.db.MmkvStore
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The DSM provider of a role switch: it answers the requested belong type and the DSM belong type
 * of the signed-in account's last role of that type ("" when none matches).
 */
@RunWith(RobolectricTestRunner::class)
class BelongTypeProviderTest {

    @After
    fun tearDown() {
        // the account cache outlives the test: the account and its roles go, and no one stays signed in
        val cache = PinUserCache.getInstance5()
        val store = MmkvStore::class.java.getDeclaredMethod("getOwnMmkv").apply { isAccessible = true }.invoke(cache) as MMKV
        store.removeValueForKey("PIN_ROLEINFO_DSM_shop_a")
        cache.clearDefaultUser()
        cache.removeUserInfo("shop_a")
        cache.reloadDefaultUser()
    }

    private fun role(belongType: String, dsm: String) = RoleInfoNew(belongType, "", "", dsm, "", "shop_a", "", "", "")

    @Test
    fun answersTheLastMatchingRolesDsmType() {
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(PinUserInfo().apply { setPin("shop_a"); setUserName("shop_a"); setBelongType("1") })
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")
        cache.saveRoleInfoList("shop_a", listOf(role("1", "POP_A"), role("3", "VC"), role("1", "POP_B")))

        val app = RuntimeEnvironment.getApplication()
        val pop = BelongTypeProvider("1", app)
        assertEquals("1", pop.getBelongType())
        assertEquals("POP_B", pop.getDsmBelongType())
        assertEquals("", BelongTypeProvider("9", app).getDsmBelongType())
    }
}
