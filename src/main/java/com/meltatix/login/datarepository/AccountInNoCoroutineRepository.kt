/*
 * Sends account and role requests to the server through ApiManager and writes the answers into
 * PinUserCache. Each call builds a request from an API name, version "1.0" and a login flag, picks
 * a converter, and either suspends on Dispatchers.IO or returns an Observable. On success,
 * getAccountBCDSMawait copies base info into the current user and its role record and saves both.
 * It then calls fetchUserInfo, which fills the role record from belong info, saves it and posts an
 * RxBus event. There are two GetBelongInfoData classes: the class-level one holds a role list, and
 * the companion one holds shop and account info.
 */
package com.meltatix.login.datarepository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger3
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.io.Serializable
import io.reactivex.Observable
import com.meltatix.rxbus.RxBus2
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.PinUserCache
import com.obdanor.config.AppDsmProvider
import com.meltatix.application.ApplicationHolder
import com.obdanor.entity.UserBaseInfoResp
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger2

/**
 * 账号登录或者注册的页面，所需的数据仓库，提供和服务器交互
 */
class AccountInNoCoroutineRepository {
    /**
     * Class-level response shape holding the role list; BelongInfoApiRequest and
     * BelongInfoDataConverter use this one, not the companion's.
     */
    data class GetBelongInfoData(val roleList: List<RoleInfoNew>?)

////****************************协程风格的API*********************************************/

    suspend fun getUserRoleInfo(): List<RoleInfoNew> = coroutineScope {
        /**
         * Requires login. A null data field becomes an empty list, so callers never receive null.
         */
        val apiResponse = ApiManager.suspendRequest(GetUserRoleInfoRequest(
            "dsm.jm.user.service.UserRoleLocaleProvider.getBelongInfoList",
            "1.0",
            true
        ))
        Logger2.logDebug(
            "belongList",
            "belongList:" + apiResponse.data
        )
        /**
         * The async block only unwraps data that has already arrived; the request itself has
         * finished before this line.
         */
        val deferred = async { apiResponse.data ?: emptyList() }
        deferred.await()
    }
    class BelongInfoApiRequest(private val api: String, private val apiVersion: String, private val loginRequired: Boolean) : ApiRequest<GetBelongInfoData>() {
        /**
         * Subclassing TypeToken keeps the generic ApiResponse<GetBelongInfoData> type at runtime,
         * so Gson can parse the whole envelope despite erasure.
         */
        class BelongInfoResponseType : TypeToken<ApiResponse<GetBelongInfoData>>()
        override fun getApi(): String {
            return api
        }
        /**
         * The request carries no body parameters.
         */
        override fun getBody(): String {
            return ""
        }
        override fun needLogin(): Boolean {
            return loginRequired
        }
        override fun getVersion(): String {
            return apiVersion
        }

        override fun getType(): Type {
            return BelongInfoResponseType().type
        }
    }
    class BelongInfoDataConverter : BeanConverter {
        /**
         * Parses the raw result string straight into GetBelongInfoData, without an ApiResponse
         * envelope, and creates a new Gson for each call.
         */
        override fun covert2Bean(result: String): Any {
            return Gson().fromJson(result, GetBelongInfoData::class.java)
        }
    }

    class UserBaseInfoConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return Gson().fromJson(result, UserBaseInfoResp::class.java)
        }
    }


    /**
     * The account calls of the login and account screens (Java: AccountInNoCoroutineRepository.Companion,
     * or .instance).
     */
    companion object {
        /**
         * This is the same object as Companion, so Java callers can use either the static field or
         * Companion.
         */
        @JvmField
        val instance: Companion = this

        /**
         * 获取用户基本信息
         */
        fun getUserBaseInfo(appDsmProvider: AppDsmProvider? = null): Observable<ApiResponse<UserBaseInfoResp>>{
            // The provider goes into the constructor and is also set on the request when it is
            // non-null; a null provider leaves the property as the constructor set it.
            val request = UserBaseInfoRequest(appDsmProvider)
            if (appDsmProvider != null){
                request.provider = appDsmProvider
            }
            return ApiManager.request(request)
        }

        /**
         * 删除账号
         */
        suspend fun deleteUser(roleId: String): ApiResponse<String> {
            val request = DeleteUserRequest(
                "dsm.jm.user.service.AccountManageProvider.accountRemove",
                "1.0",
                true, roleId)
            // Clearing the converter before setting StringResultConverter means the last call
            // wins, so the response data is the raw result string.
            request.setConverter(null)
            request.setConverter(StringResultConverter())
            // Runs the request on the IO dispatcher, so callers may suspend from the main thread.
            return withContext(Dispatchers.IO) {
                ApiManager.suspendRequest(request)
            }
        }

        /**
         * 角色切换
         */
        suspend fun changeRoleDSM(roleId: String?): ApiResponse<String> {
            // A null roleId becomes "" for both the provider and the request, and the provider
            // routes this request with the application context.
            val dsmProvider = DsmRoleProvider(roleId ?: "", ApplicationHolder.getApplication())
            val request = ChangeRoleRequest(
                "dsm.jm.user.service.UserRoleLocaleProvider.belongChange",
                "1.0", true, roleId ?: "")
            request.setConverter(null)
            request.provider = dsmProvider
            request.setConverter(StringResultConverter())
            return withContext(Dispatchers.IO) {
                ApiManager.suspendRequest(request)
            }
        }

        /**
         * 获取用户身份（账号类型）
         */
        suspend fun getAccountBCDSMawait(pin: String?): ApiResponse<UserBaseInfoResp> {
            val request = AccountBCRequest("dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo",
                "1.0", false, pin ?: "")
            request.setConverter(null)
            // UserBaseInfoResp is never String, so this check is false and the converter stays
            // null.
            if (UserBaseInfoResp::class.java == String::class.java) {
                request.setConverter(StringResultConverter())
            }
            return withContext(Dispatchers.IO) {
                ApiManager.suspendRequest(request)
            }.apply {
                if (success()) {
                    val resp = this.data
                    val currentUser = PinUserCache.getInstance().getUserInfoByPin(PinUserCache.getInstance().currentUserPin)
                    // Missing resp or userBelongInfo gives null for each belong field.
                    currentUser.setBelongBizId(resp?.userBelongInfo?.belongBizId)
                    currentUser.setBelongTypeName(resp?.userBelongInfo?.belongTypeName)
                    currentUser.setBelongType(resp?.userBelongInfo?.belongType)
                    // subPin is true only for the exact string "1"; null or any other value gives
                    // false.
                    currentUser.setSubPin("1" == resp?.userBelongInfo?.subPin)
                    currentUser.dsmBelongType = resp?.userBelongInfo?.dsmBelongType
                    currentUser.setRouting(resp?.routing ?: 0)
                    currentUser.deviceId = resp?.userBelongInfo?.accountBelongType
                    // Enabled only when newGrowth is exactly 1; null or any other number gives
                    // false.
                    currentUser.setEnabled(resp?.newGrowth == 1)

                    // Reuses the stored role record for this pin key, or starts an empty one.
                    var roleUserInfo = PinUserCache.getInstance().getRoleUserInfo(currentUser.getPinKey())
                    if (roleUserInfo == null) {
                        roleUserInfo = PinRoleUserInfo()
                    }
                    roleUserInfo.sortOrder = resp?.newMyShop ?: 0
                    // Reads the currentUser fields set above, so these assignments must stay after
                    // them.
                    roleUserInfo.shopId = currentUser.belongType
                    roleUserInfo.userId = currentUser.pin
                    roleUserInfo.setPinEnabled(currentUser.isSubPin)
                    roleUserInfo.extraInfo = currentUser.dsmBelongType
                    PinUserCache.getInstance().saveRoleUserInfo(roleUserInfo)

                    currentUser.setShopStatus(resp?.userApplyInfo?.shopStatus ?: 0)
                    currentUser.setOpenShopStatus(resp?.userApplyInfo?.phase ?: 0)
                    currentUser.setOpenShopType(resp?.userApplyInfo?.tag ?: 0)

                    // Saves the user before reloading the default user.
                    PinUserCache.getInstance().saveUserInfo(currentUser)
                    PinUserCache.getInstance().reloadDefaultUser()

                    // Runs only on success. Its own result does not change the response returned
                    // here.
                    fetchUserInfo()
                }
            }
        }

        /**
         * 获取用户归属信息
         */
        suspend fun fetchUserInfo() {
            Logger2.logDebug("fetchUserInfo")
            val request = UserInfoRequest(
                "dsm.pop.jm.user.service.UserProvider.getBelongInfo", "1.0",
                true)
            request.setConverter(null)
            // GetBelongInfoData is never String, so the converter stays null.
            if (GetBelongInfoData::class.java == String::class.java) {
                request.setConverter(StringResultConverter())
            }
            withContext(Dispatchers.IO) {
                ApiManager.suspendRequest(request)
            }.apply {
                // On failure nothing is saved and no event is posted.
                if (this.success()) {
                    var pinInfo = PinUserCache.getInstance().currentRoleUserInfo
                    // With no current role record, a new one is seeded from the current user's
                    // subPin, pin and belongType, if a current user exists.
                    if (pinInfo == null) {
                        pinInfo = PinRoleUserInfo()
                        PinUserCache.getInstance().currentUserInfo?.run {
                            pinInfo.setPinEnabled(this.isSubPin)
                            pinInfo.userId = this.pin
                            pinInfo.shopId = this.belongType
                        }
                    }
                    this.data?.run {
                        this.shopInfo?.run {
                                pinInfo.roleType = this.colType
                                pinInfo.shopName = this.shopId
                                pinInfo.roleDesc = this.colTypeName
                                pinInfo.nickName = this.shopLogo //昵称
                                // A null or empty tagList gives an empty permission list, never
                                // null.
                                pinInfo.permissions = if (this.tagList != null && this.tagList.size > 0) this.tagList else emptyList()
                        }
                        this.commonInfo?.run {
                            pinInfo.avatar = this.belongBizName
                            // Null flags default to false.
                            pinInfo.setDefaultRole(this.noShopCommonAccount ?: false)
                            pinInfo.setMaster(this.hasShopIdentity ?: false)
                        }
                    }
                    PinUserCache.getInstance().saveRoleUserInfo(pinInfo)
                    // Posted after the save, so subscribers that read the cache see the new role
                    // record.
                    RxBus2.getInstance().post(0, "RXBUS_TAG_GET_USERINFO_SUCCESS")
                    Logger3.logError { "#fetchUserInfo#" }
                }
            }
        }

        /**
         * Account part of the belong info response; every field is nullable and defaults to null.
         */
        data class CommonInfoData(
            val belongBizName: String? = null,
            val hasShopIdentity: Boolean ?= null,
            val noShopCommonAccount: Boolean?= null // true : 默认角色
        ): Serializable

        /**
         * Companion-level shape used by fetchUserInfo; a missing part stays null and is skipped
         * there.
         */
        data class GetBelongInfoData(
            val shopInfo: ShopInfoData? = null, // 店铺信息
            val commonInfo: CommonInfoData? = null // 账号信息
        ): Serializable

        /**
         * Shop part of the belong info response; fetchUserInfo copies colType, shopId,
         * colTypeName, shopLogo and tagList from it.
         */
        data class ShopInfoData(
            val tagList: List<String>? = null,
            val shopStatus: Int? = null, //开店状态
            val colType: String? = null,
            val shopLogo: String? = null,
            val colTypeName: String? = null,
            val shopId: String? = null,
        ): Serializable

    }
}
