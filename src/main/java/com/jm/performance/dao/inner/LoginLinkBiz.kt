/*
 * Room entity stored in table loginLinkBiz for login-link node records, sent under the LoginLink
 * module and cached in memory. moduleType and cacheType are not stored as columns.
 */
package com.jm.performance.dao.inner

import androidx.room.Entity
import com.jm.performance.buried.ApmType

@Entity(
        tableName = "loginLinkBiz",
        ignoredColumns = ["moduleType", "cacheType"]
)
data class LoginLinkBiz(
        var loginType: String?
) : BizBase() {
    override val moduleType = ApmType.ModuleType.LoginLink
    override val cacheType = ApmType.CacheType.MEMORY
    var traceID: String? = null     // traceID Id号
    var nodeCode: String? = null
    /**
     * Defaults to 0 rather than null.
     */
    var success: Int? = 0
    var userName: String? = null
    var resultCode: String? = null  //resultCode 登录错误返回码
    var resultMsg: String? = null   //resultMsg 登录错误描述
    var vip: String? = null
    var param: String? = null
    /**
     * Held as a Long, unlike the String opdate in LoginBiz.
     */
    var opDate: Long? = null
}
