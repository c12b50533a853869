package com.meltatix.account

import app.account.UserInfo2
import com.jd.jm.router.Router
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import kotlin.jvm.JvmStatic

/** The name most callers import. */
typealias AccountHelper2 = AccountHelper

/**
 * 掌柜帐号助手，获取登录帐号服务及角色名称与图标
 */
object AccountHelper{
    @JvmStatic
    fun getLoginHelper(): UserInfo2? = Router.getServiceByUri(UserInfo2::class.java, "/jmLibjm/loginAccountHelper")

    /** The login account service under the name most callers use. */
    @JvmStatic
    fun getUserInfoService(): UserInfo2? = getLoginHelper()

    /** The role user's avatar address and the role icon that stands in while it loads or fails. */
    @JvmStatic
    fun getAvatarInfo(info: PinRoleUserInfo? = null): Pair<String?, Int> {
        val roleUserInfo = info ?: PinUserCache.getInstance().getCurrentRoleUserInfo()
        return Pair(roleUserInfo?.avatar, getRoleNameAndIcon(roleUserInfo).second)
    }
    /** The shop's logo address of the role user (its avatar) and the role's default icon, shown while none loads. */
    @JvmStatic
    fun getShopLogo(info: PinRoleUserInfo?): Pair<String?, Int> = info?.avatar to getRoleNameAndIcon(info).second

    @JvmStatic
    fun getRoleNameAndIcon(info: PinRoleUserInfo? = null): Pair<String, Int> {
        // 未传入则取当前登录用户
        val roleUserInfo = info ?: PinUserCache.getInstance().getCurrentRoleUserInfo()
        val nickName = roleUserInfo?.nickName
        // A null or empty nickname both become "", so callers never get null.
        val defaultName = if (nickName.isNullOrEmpty()) "" else nickName
        // The staff icon is the fallback when no role user is found; only a master user gets the
        // master icon.
        val iconId = when {
            roleUserInfo == null -> com.meltatix.R.drawable.icon_staff_role
            roleUserInfo.isMaster -> com.meltatix.R.drawable.icon_master_role
            else -> com.meltatix.R.drawable.icon_staff_role
        }
        return Pair(defaultName,iconId)
    }
}
