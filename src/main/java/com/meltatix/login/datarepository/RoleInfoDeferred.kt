/*
 * On a successful role-info response, stores the role list in PinUserCache, broadcasts it on
 * RxBus2 and returns it, and on failure logs the code and message and returns null.
 */
package com.meltatix.login.datarepository

import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.rxbus.RxBus2
import logging.Logger

private fun AccountInNoCoroutineRepository.roleInfoDeferred(
    resp: ApiResponse<List<RoleInfoNew>>
): List<RoleInfoNew>? {
    if (resp.success()) {
        val rolesInfo = resp.data
        PinUserCache.getInstance().saveCurrentRoleInfoList(rolesInfo)
        // The list is cached before this broadcast, so the cache already holds it when the event
        // is posted.
        RxBus2.getInstance().post(rolesInfo, "RXBUS_TAG_GET_ROLEINFOS_SUCCESS")
        return rolesInfo
    } else {
        Logger.d {
            "AccountRepository, getUserRoleInfo:code:${resp.code} . msg:${resp.msg}"
        }
    }
    return null
}
