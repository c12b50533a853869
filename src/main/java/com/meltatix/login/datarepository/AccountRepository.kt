/*
 * Wraps the login module's account and role calls as suspend functions or an Observable. Each
 * callback-based HTTP or TCP request becomes a single awaited result through
 * suspendCancellableCoroutine on the IO dispatcher. Each HTTP call builds a request object that
 * names the remote method and carries a converter, and sometimes a provider, before ApiManager
 * sends it. After a successful fetch, getAccountBCDSMawait, getUserInfo and getUserRoleInfo write
 * the results into the LoginDbManager store and then announce them through notifiers or RxBus.
 * changeRoleDSM and deleteUser only return the server reply and store nothing.
 */
package com.meltatix.login.datarepository

import android.app.Application
import com.obdanor.arch.repo.BaseRepository
import com.obdanor.arch.repo.TcpCallback
import com.obdanor.dsm.DsmProvider
import com.obdanor.entity.UserBaseInfoResp
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.obdanor.protocol.buf.UserCenterUserBuf.GetBelongInfoResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.tcp.TcpResponse
import com.meltatix.rxbus.RxBus
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import logger.LogUtils
import logger.LoginFix

/**
 * Takes the Application only to pass it to BaseRepository, whose requestTcp is used by
 * getUserInfo.
 */
class AccountRepository(app: Application) : BaseRepository(app) {

    /**
     * Asks the server to switch the account to belongType and returns its raw string reply;
     * nothing is saved locally here, so any refresh of role data is left to the caller.
     */
    suspend fun changeRoleDSM(belongType: String?): ApiResponse<String> =
        withContext(Dispatchers.IO) {

            // Set on the request below, this provider answers the belong type with belongType and
            // the dsm belong type with the match found in the current pin's cached role list.
            val belongTypeProvider =
                BelongTypeProvider(belongType, com.meltatix.application.AppHolder.instance.getApplication())

            val t = suspendCancellableCoroutine<ApiResponse<String>> { cont ->
                val request = ChangeRoleRequest(
                    "dsm.jm.user.service.UserRoleLocaleProvider.belongChange",
                    "1.0",
                    true,
                    belongType
                ).apply {
                    setConverter(null)
                    setProvider(belongTypeProvider)
                    // ChangeRoleConverter hands the reply text back unchanged, which matches the
                    // ApiResponse<String> result type.
                    setConverter(ChangeRoleConverter())
                }
                ApiManager.postRequest(cont, request) { response ->
                    if (cont.isActive) {
                        cont.resume(response)
                    }
                }
            }
            t
        }


    /**
     * Asks the server to remove the account with the given pin and returns its raw string reply;
     * no local store is touched here.
     */
    suspend fun deleteUser(pin: String): ApiResponse<String> =
        withContext(Dispatchers.IO) {
            val t = suspendCancellableCoroutine<ApiResponse<String>> { cont ->
                val request = DeleteUserRequest(
                    "dsm.jm.user.service.AccountManageProvider.accountRemove",
                    "1.0",
                    true,
                    pin
                ).apply {
                    setConverter(null)
                    setConverter(DeleteUserConverter())
                }
                ApiManager.postRequest(cont, request) { response ->
                    if (cont.isActive) {
                        cont.resume(response)
                    }
                }
            }
            t
        }


    /**
     * 获取用户基本信息，主要用于获取用户的belongType信息
     */
    fun requestUserBaseInfo(provider: DsmProvider? = null): Observable<ApiResponse<UserBaseInfoResp>> = run {
        val request = UserBaseInfoRequest(provider)
        // The provider is passed to the constructor and, when not null, also set on the request;
        // with null, setProvider is skipped.
        if (null != provider) {
            request.setProvider(provider)
        }
        ApiManager.getUserBaseInfo(request)
    }


    /**
     * Fetches base info for belongType and, on success, merges it into the current user's stored
     * records; the response is returned in both cases, so callers check success() themselves.
     */
    suspend fun getAccountBCDSMawait(belongType: String?): ApiResponse<UserBaseInfoResp> {
        val t = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<UserBaseInfoResp>> { cont ->
                val request = UserBaseInfoByTypeRequest(
                    "dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo",
                    "1.0",
                    true,
                    belongType
                ).apply {
                    setConverter(null)
                    // a string converter is only needed when the response type is a plain string
                    if (UserBaseInfoResp::class.java == String::class.java) {
                        setConverter(UserBaseInfoConverter())
                    }
                }
                ApiManager.postRequest(cont, request) { response ->
                    if (cont.isActive) {
                        cont.resume(response)
                    }
                }
            }
        }
        // On failure nothing is written and no notifier fires.
        if (t.success()) {
            val userBaseInfo = t.data
            // Updates the record stored under the current user key; fields missing from the reply
            // are set to null, so a reply without userBelongInfo stores null for belongType, its
            // name and the biz id.
            val roleInfoNew = com.obdanor.login.db.LoginDbManager.getInstance()
                .getPinUserInfo(com.obdanor.login.db.LoginDbManager.getInstance().getCurrentUserKey())
            roleInfoNew.setBelongBizId(userBaseInfo?.userBelongInfo?.belongBizId)
            roleInfoNew.setBelongTypeName(userBaseInfo?.userBelongInfo?.belongTypeName)
            roleInfoNew.setBelongType(userBaseInfo?.userBelongInfo?.belongType)
            // subPin must be the string "1" to store true; any other value, null included, stores
            // false. Likewise newGrowth must equal 1, and a null routing becomes 0.
            roleInfoNew.setSubPin("1" == userBaseInfo?.userBelongInfo?.subPin)
            roleInfoNew.dsmBelongType = userBaseInfo?.userBelongInfo?.dsmBelongType
            roleInfoNew.setRouting(userBaseInfo?.routing ?: 0)
            roleInfoNew.accountBelongType = userBaseInfo?.userBelongInfo?.accountBelongType
            roleInfoNew.setNewGrowth(userBaseInfo?.newGrowth == 1)

            // The per-pin role record is looked up by that user's pin and created when absent, so
            // the first successful fetch for a pin makes one.
            var pinRoleUserInfo = com.obdanor.login.db.LoginDbManager.getInstance()
                .getPinRoleUserInfo(roleInfoNew.getPin())
            if (null == pinRoleUserInfo) {
                pinRoleUserInfo = PinRoleUserInfo()
            }
            pinRoleUserInfo.setNewMyShop(userBaseInfo?.newMyShop ?: 0)
            // Avatar and names come from the stored user record, not from this reply;
            // dsmBelongType is copied after it was set above, so it carries the new value.
            pinRoleUserInfo.setAvatar(roleInfoNew.getAvatar())
            pinRoleUserInfo.setNickName(roleInfoNew.getNickName())
            pinRoleUserInfo.setUserName(roleInfoNew.getUserName())
            pinRoleUserInfo.dsmBelongType = roleInfoNew.dsmBelongType
            // The role record is saved before the user record, whose apply-info fields are filled
            // in next.
            com.obdanor.login.db.LoginDbManager.getInstance().savePinRoleUserInfo(pinRoleUserInfo)

            // Missing apply info leaves shop status, phase and tag at 0.
            roleInfoNew.setShopStatus(userBaseInfo?.userApplyInfo?.shopStatus ?: 0)
            roleInfoNew.setPhase(userBaseInfo?.userApplyInfo?.phase ?: 0)
            roleInfoNew.setTag(userBaseInfo?.userApplyInfo?.tag ?: 0)

            // Saving comes before both notifications, so listeners read the updated record.
            com.obdanor.login.db.LoginDbManager.getInstance().savePinUserInfo(roleInfoNew)
            com.obdanor.login.db.LoginDbManager.getInstance().notifyUserInfoChanged()

            UserInfoNotifier.notifyChanged()
        }
        return t
    }


    /**
     * tcp获取个人担任的角色基本信息
     */
    suspend fun getUserInfo() {
        // requestTcp from BaseRepository is callback based; the TcpCallback resumes the coroutine
        // with the reply, again only while it is active.
        val respone = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<TcpResponse<GetBelongInfoResp>> {
                requestTcp(2200003, null, BelongInfoConverter(), "1.5", 1, 1, null, "getUserInfo",
                    null, TcpCallback { _, msg: TcpResponse<GetBelongInfoResp> ->
                        if (it.isActive) {
                            it.resume(msg)
                        }
                    })
            }
        }
        // Only result code 1001 leads to saving; any other code is logged and nothing changes.
        if (respone.resultCode == 1001) {
            // Uses the current role record or, if none exists, a new one seeded with the user
            // name, nickname and avatar from the current user record when that record exists.
            val pinRoleUserInfo = com.obdanor.login.db.LoginDbManager.getInstance().getCurrentPinRoleUserInfo()
                ?: PinRoleUserInfo().apply {
                    val roleInfo = com.obdanor.login.db.LoginDbManager.getInstance().getCurrentPinUserInfo()
                    roleInfo?.let {
                        this.setUserName(it.getUserName())
                        this.setNickName(it.getNickName())
                        this.setAvatar(it.getAvatar())
                    }
                }
            // Shop fields are written only when the reply carries shop info; otherwise the
            // existing values stay.
            respone.payload().shopInfo?.let {
                pinRoleUserInfo.setColType(it.colType)
                pinRoleUserInfo.setShopId(it.shopId)
                pinRoleUserInfo.setColTypeName(it.colTypeName)
                pinRoleUserInfo.setShopLogo(it.shopLogo)
                // A null or empty tag list stores an empty list, so old tags never survive a reply
                // that has shop info.
                if (it.tagListList != null && it.tagListList.size > 0) {
                    pinRoleUserInfo.setTagList(it.tagListList)
                } else {
                    pinRoleUserInfo.setTagList(emptyList())
                }
            }
            // Common info likewise overwrites fields only when it is present.
            if (respone.payload().commonInfo != null) {
                pinRoleUserInfo.setBelongBizName(respone.payload().commonInfo.belongBizName)
                pinRoleUserInfo.setNoShopCommonAccount(respone.payload().commonInfo.noShopCommonAccount)
            }
            com.obdanor.login.db.LoginDbManager.getInstance().savePinRoleUserInfo(pinRoleUserInfo)
            // Posted after the save with 0 as payload.
            RxBus.getDefault().post(0, "RXBUS_TAG_GET_USERINFO_SUCCESS")
            LoginFix.d { "AccountRepository-->getUserInfo success" }
        } else {
            LoginFix.d { "AccountRepository-->getUserInfo fail" }
        }
    }


    /**
     * 获取用户角色列表
     */
    suspend fun getUserRoleInfo(): List<RoleInfoNew>? {
        // coroutineScope makes the async block below a child that must finish before the function
        // returns.
        return coroutineScope {
            val request: RoleListRequest = RoleListRequest(
                "dsm.jm.user.service.UserRoleLocaleProvider.getBelongInfoList",
                "1.0",
                true
            ).apply {
                setConverter(null)
                // a string converter is only needed when the response type is a plain string
                if (List::class.java == String::class.java) {
                    setConverter(RoleListConverter())
                }
            }
            // Only the network wait runs on IO.
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<List<RoleInfoNew>>> { cont ->
                    ApiManager.postRequest(cont, request) { response ->
                        if (cont.isActive) {
                            cont.resume(response)
                        }
                    }
                }
            }

            LogUtils.log("belongList", "belongList:" + response.data)

            // async inherits the caller's context, so saving the list and posting the event run on
            // the caller's dispatcher; awaiting it at once keeps the steps in sequence.
            val deferredRoleList = async {
                // On success the list is saved, broadcast and returned; on failure the code and
                // message are logged and null is returned, leaving the stored list untouched.
                if (response.success()) {
                    val roleList = response.data
                    com.obdanor.login.db.LoginDbManager.getInstance().saveRoleInfoList(roleList)
                    RxBus.getDefault()
                        .post(roleList, "RXBUS_TAG_GET_ROLEINFOS_SUCCESS")
                    return@async roleList
                }
                LoginFix.d {
                    "AccountRepository, getUserRoleInfo:code:" + response.code + " . msg:" +
                            response.msg
                }
                return@async null
            }

            deferredRoleList.await()
        }
    }

}
