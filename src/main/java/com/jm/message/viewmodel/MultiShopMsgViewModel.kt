/*
 * Builds the account-and-role list for a multi-shop message settings screen and controls a
 * one-time guide overlay. queryAccountList walks every cached pin and adds one main entry per pin,
 * filled by the PinUserInfo overload. It then adds one child entry for each extra role, filled by
 * the RoleInfoNew overload. The finished list goes into a StateFlow that starts as null until the
 * first load. handleIntent reads and writes preference flags and drives guideVisible through
 * setGuideVisibleState.
 */
package com.jm.message.viewmodel

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.jd.jm.helper.AppDispatchers
import com.jm.message.utils.MultiAccountPrefs
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.obdanor.login.helper.PinStatusHelper
import com.meltatix.account.AccountHelper2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger3

class MultiShopMsgViewModel(val app: Application) : AndroidViewModel(app) {

    companion object {

        /**
         * JvmStatic lets Java callers invoke this without an instance; it only clears the stored
         * multi-account switch preference.
         */
        @JvmStatic
        fun clearCache() {
            MultiAccountPrefs.removeMultiAccountSwitch()
        }
    }

    /**
     * The mutable state stays private and callers observe it through the read-only guideVisible
     * view, so only setGuideVisibleState changes it.
     */
    private var _guideVisible: MutableState<Boolean> = mutableStateOf(false)
    var guideVisible: State<Boolean> = _guideVisible
    /**
     * Null means no query has finished yet, which is different from a loaded empty list.
     */
    private var accountListFlow = MutableStateFlow<List<MultiAccountInfo>?>(null)
    /**
     * The three guide steps are built on first access and then reused for the ViewModel's
     * lifetime.
     */
    val guideDatas by lazy {
        listOf(
            MultiAccountGuideItem(
                title = "1.选择需要关联接收提醒的店铺",
                subTitle = "设置后，若账号未切换至该店铺，也能收到该店铺的重要消息提醒",
                img = "https://images.example/guide/step1.png"
            ),
            MultiAccountGuideItem(
                title = "2.开启跨店铺消息接收开关",
                subTitle = "开启右侧开关，即可跨店铺接收该类消息提醒",
                img = "https://images.example/guide/step2.png"
            ),
            MultiAccountGuideItem(
                title = "3.开启消息订阅和推送提醒",
                subTitle = "需开启订阅和消息推送提醒，才能成功接收跨店铺消息提醒",
                img = "https://images.example/guide/step3.png"
            )
        )
    }

    /**
     * Fills a main entry for a pin. On the default-role branch only userName and shopName are
     * written; every other field keeps its prior value.
     */
    private fun getAccountInfoFromPinRole(
        multiAccountInfo: MultiAccountInfo,
        userInfo: PinUserInfo, roleUserInfo: PinRoleUserInfo
    ) {
        if (roleUserInfo.isDefaultRole) {//默认角色
            multiAccountInfo.userName = userInfo.pin
            multiAccountInfo.shopName = "暂未开店"
        } else {
            // The shop name falls back in order: non-empty avatar, then a supplier label when
            // isCodeC matches, otherwise the pin. If belongType is "x", toInt throws, the failure
            // is logged, getOrNull yields null and the pin is used.
            multiAccountInfo.shopName = roleUserInfo.avatar?.ifEmpty { null } ?: kotlin.runCatching {
                if (PinStatusHelper.isCodeC(userInfo.belongType.toInt())) {
                    "供应商"
                } else {
                    userInfo.pin
                }
            }.onFailure {
                Logger3.e { "userInfo.belongType = ${userInfo.belongType}" }
            }.getOrNull() ?: userInfo.pin
            multiAccountInfo.userName = userInfo.pin
            val icon = AccountHelper2.getRoleNameAndIcon(roleUserInfo)
            multiAccountInfo.shopLogo = icon.first
            multiAccountInfo.logoDefault = icon.second
            multiAccountInfo.pin = userInfo.pin
            multiAccountInfo.defaultRoleTypeName = userInfo.belongTypeName ?: ""
            multiAccountInfo.belongType = userInfo.belongType
            multiAccountInfo.dsmBelongType = userInfo.dsmBelongType
            multiAccountInfo.isCurrentUser = PinUserCache.getInstance().currentUserPin == userInfo.pin
            val userCodeTail = PinUserCache.getInstance().getUserCodeTail(userInfo.pin)

            // A pin counts as logged in when the cache holds a non-empty user code tail for it.
            multiAccountInfo.hasLogin = !userCodeTail.isNullOrEmpty()
        }
    }

    /**
     * Fills a child role entry. hasLogin, belongType and dsmBelongType are not set here; the
     * caller copies them in afterwards.
     */
    private fun getAccountInfoFromPinRole(
        multiAccountInfo: MultiAccountInfo,
        userInfo: PinRoleUserInfo, roleInfo: RoleInfoNew
    ) {
        if (userInfo.isDefaultRole) {//默认角色
            multiAccountInfo.userName = roleInfo.pin.orEmpty()
            multiAccountInfo.shopName = "暂未开店"
        } else {
            multiAccountInfo.shopName = roleInfo.belongBizName?.ifEmpty { null } ?: kotlin.runCatching {
                // A null belongType is passed as -1 rather than skipping the isCodeC check.
                if (PinStatusHelper.isCodeC(roleInfo.belongType?.toInt() ?: -1)) {
                    "供应商"
                } else {
                    roleInfo.pin
                }
            }.onFailure {
                Logger3.e { "userInfo.belongType = ${roleInfo.belongType}" }
            }.getOrNull() ?: (roleInfo.pin ?: "")
            multiAccountInfo.userName = roleInfo.pin.orEmpty()
            val icon = AccountHelper2.getRoleNameAndIcon(userInfo)
            multiAccountInfo.shopLogo = icon.first
            multiAccountInfo.logoDefault = icon.second
            multiAccountInfo.pin = roleInfo.pin.orEmpty()
            multiAccountInfo.defaultRoleTypeName = roleInfo.belongTypeName ?: ""
        }
    }

    fun handleIntent(intent: Intent?) {
        // The guide shows only while this flag is unset, and setting it right away keeps later
        // entries from showing it again.
        if (!MultiAccountPrefs.isShowMultiAccountSettingPageGuide()) {//第一次进这个页面
            setGuideVisibleState(true)
            MultiAccountPrefs.setShowMultiAccountSettingPageGuide(true)
        }
        // A missing intent or extra reads as false, leaving the preference untouched.
        if (intent?.getBooleanExtra("isClicked", false) == true) {
            MultiAccountPrefs.setFirstShowMultiAccountSettingPage(true)
        }
    }

    fun getAccountListFlow(): StateFlow<List<MultiAccountInfo>?> = accountListFlow
    suspend fun queryAccountList() {
        withContext(Dispatchers.IO + AppDispatchers.coroutineContext()) {
            val list = ArrayList<MultiAccountInfo>()
            PinUserCache.getInstance().allUserInfos?.forEach { userInfo ->
                val mainAccount = MultiAccountInfo()
                val pinRole = PinUserCache.getInstance().getRoleUserInfo(userInfo.getPinKey())
                getAccountInfoFromPinRole(mainAccount, userInfo, pinRole)
                list.add(mainAccount)
                // Roles sharing the main account's belongType are dropped, so the main role is not
                // listed twice.
                val children = PinUserCache.getInstance().getRoleInfoList(userInfo.pin)?.filter {
                    return@filter it.belongType != userInfo.belongType
                }
                // With no extra roles, the main entry's role type label is blanked.
                if (children == null || children.isEmpty()) {
                    mainAccount.defaultRoleTypeName = ""
                }
                children?.forEach {
                    list.add(MultiAccountInfo().apply {
                        // The role cache key is the pin, an underscore and the role's belongType.
                        val currentRoleInfo = PinUserCache.getInstance().getRoleUserInfo(userInfo.pin + "_" + it.belongType)
                        getAccountInfoFromPinRole(this, currentRoleInfo, it)
                        hasLogin = mainAccount.hasLogin
                        belongType = it.belongType.orEmpty()
                        dsmBelongType = userInfo.dsmBelongType
                    })
                }
            }

            //当前登录账号放在列表第一个
            list.sortByDescending { it.isCurrentUser }
            // StateFlow drops a value equal to its current one, so collectors see only changed
            // lists.
            accountListFlow.emit(list)
        }
    }

    fun setGuideVisibleState(visible: Boolean) {
        _guideVisible.value = visible
    }
}
