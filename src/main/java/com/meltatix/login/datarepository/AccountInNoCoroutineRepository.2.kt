package com.meltatix.login.datarepository

import android.text.TextUtils
import com.obdanor.config.AppDsmProvider
import com.obdanor.entity.UserBaseInfoResp
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.rxbus.RxBus2
import io.reactivex.z_2
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.Logger2
import logging.Logger3
import org.json.JSONArray
import org.json.JSONObject

object AccountInNoCoroutineRepository {
    /**
     * 获取用户基本信息
     */
    fun getUserBaseInfo(appDsmProvider: AppDsmProvider? = null): z_2<ApiResponse<UserBaseInfoResp>>{
        val request = UserBaseInfoRequest(appDsmProvider)
        // The provider is passed to the constructor and set again only when it is not null.
        if (appDsmProvider != null){
            request.setProvider(appDsmProvider)
        }
        return ApiManager.rxPost(request)
    }

    /**
     * 删除账号
     */
    suspend fun deleteUser(roleId: String): ApiResponse<String> {
        val request = DeleteUserRequest(
            "dsm.jm.user.service.AccountManageProvider.accountRemove",
            "1.0",
            true, roleId)
        // The converter is cleared before the string converter is set, so no earlier converter
        // remains on the request.
        request.setConverter(null)
        request.setConverter(StringResultConverter())
        return withContext(Dispatchers.IO) {
            ApiManager.awaitPost(request)
        }
    }

    /**
     * 角色切换
     */
    suspend fun changeRoleDSM(roleId: String?): ApiResponse<String> {
        val dsmProvider = DsmRoleProvider(roleId, ApplicationHolder.application)
        val request = ChangeRoleRequest(
            "dsm.jm.user.service.UserRoleLocaleProvider.belongChange",
            "1.0", true, roleId)
        request.setConverter(null)
        // The provider carries the target roleId, so the role switch is sent for that role.
        request.setProvider(dsmProvider)
        request.setConverter(StringResultConverter())
        return withContext(Dispatchers.IO) {
            ApiManager.awaitPost(request)
        }
    }

    /**
     * 获取用户身份（账号类型）
     */
    suspend fun getAccountBCDSMawait(pin: String?): ApiResponse<UserBaseInfoResp> {
        val request = AccountBcdsmRequest("dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo",
            "1.0", false, pin)
        request.setConverter(null)
        // UserBaseInfoResp is never String, so the string converter is never set here and the
        // default converter parses the response.
        if (UserBaseInfoResp::class.java == String::class.java) {
            request.setConverter(StringResultConverter())
        }
        return withContext(Dispatchers.IO) {
            ApiManager.awaitPost(request)
        }.apply {
            if (success()) {
                val resp = this.data
                val currentUser = PinUserCache.getInstance().getUserInfoByPin(PinUserCache.getInstance().currentUserPin)
                currentUser.setBelongBizId(resp?.userBelongInfo?.belongBizId)
                currentUser.setBelongTypeName(resp?.userBelongInfo?.belongTypeName)
                currentUser.setBelongType(resp?.userBelongInfo?.belongType)
                // subPin arrives as a string; only the exact value "1" counts as a sub pin, and
                // null or any other value gives false.
                currentUser.setSubPin("1" == resp?.userBelongInfo?.subPin)
                currentUser.dsmBelongType = resp?.userBelongInfo?.dsmBelongType
                currentUser.setRouting(resp?.routing ?: 0)
                currentUser.accountBelongType = resp?.userBelongInfo?.accountBelongType
                // newGrowth must equal 1; null or any other number disables.
                currentUser.setEnabled(resp?.newGrowth == 1)

                // A missing role record is created fresh and then saved, so after a successful
                // call the current pin always has one.
                var roleUserInfo = PinUserCache.getInstance().getRoleUserInfo(currentUser.getPinKey())
                if (roleUserInfo == null) {
                    roleUserInfo = PinRoleUserInfo()
                }
                roleUserInfo.sortOrder = resp?.newMyShop ?: 0
                roleUserInfo.shopId = currentUser.belongType
                roleUserInfo.userId = currentUser.pin
                roleUserInfo.setPinEnabled(currentUser.isSubPin)
                roleUserInfo.extraInfo = currentUser.dsmBelongType
                PinUserCache.getInstance().saveRoleUserInfo(roleUserInfo)

                currentUser.setShopStatus(resp?.userApplyInfo?.shopStatus ?: 0)
                currentUser.setOpenShopStatus(resp?.userApplyInfo?.phase ?: 0)
                currentUser.setOpenShopType(resp?.userApplyInfo?.tag ?: 0)

                // The user is saved before reloadDefaultUser so the reload picks up the fields set
                // above.
                PinUserCache.getInstance().saveUserInfo(currentUser)
                PinUserCache.getInstance().reloadDefaultUser()

                // Belong info is fetched only after a successful account call, and its result
                // updates the same role record saved above.
                getUserInfoDSM()
            }
        }
    }

    /**
     * 获取用户归属信息
     */
    suspend fun getUserInfoDSM() {
        Logger2.logDebug("getUserInfoDSM")
        val request = UserInfoRequest(
            "dsm.pop.jm.user.service.UserProvider.getBelongInfo", "1.0",
            true)
        request.setConverter(null)
        if (GetBelongInfoData::class.java == String::class.java) {
            request.setConverter(StringResultConverter())
        }
        withContext(Dispatchers.IO) {
            ApiManager.awaitPost(request)
        }.apply {
            if (this.success()) {
                var pinInfo = PinUserCache.getInstance().currentRoleUserInfo
                // When no current role record exists, a new one is seeded from the current user,
                // if any, before the shop and common info fill it in.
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
                            // A null or empty tag list is stored as an empty list, so permissions
                            // are never null after this call.
                            pinInfo.permissions = if (this.tagList != null && this.tagList.size > 0) this.tagList else emptyList()
                    }
                    this.commonInfo?.run {
                        pinInfo.avatar = this.belongBizName
                        // A missing flag is stored as false rather than null.
                        pinInfo.defaultRole = this.noShopCommonAccount ?: false
                        pinInfo.master = this.hasShopIdentity ?: false
                    }
                }
                PinUserCache.getInstance().saveRoleUserInfo(pinInfo)
                // Listeners are told only after the role record is saved, so they read the updated
                // data.
                RxBus2.getInstance().post(0, "RXBUS_TAG_GET_USERINFO_SUCCESS")
                Logger3.logError {
                    LogCat(
                        methodName = "#getUserInfoDSM#"
                    )
                }
            }
        }
    }

    /**
     * 用户角色信息
     */
    suspend fun getUserRoleInfo(): List<RoleInfoNew> {
        return coroutineScope {
            val roleCount = AppDsmProvider(DsmInfo(
                "shopping.center", "dsm.order.yb.openapi.getRoleCountInfo",
                "1.0.0", true)).let {
                it.setNeedError(true)
                AccountInRepository.getUserRoleCount(it).data
            }
            val allRoleCount = AppDsmProvider(DsmInfo(
            "ybmc.assets.service.acceptance", "ybmc.assets.service.acceptance.queryRoleInfo",
            "1.0", true)).let {
                it.setNeedError(true)
                AccountInRepository.getUserAllRoleCount(it)
            }
            val resultList = mutableListOf<RoleInfoNew>()
            // Results from the full role query come first, then those of each child in the count
            // result.
            allRoleCount.questRoleInfoResults?.run {
                resultList.addAll(this)
            }
            roleCount?.run {
                this.acceptBaseResultChildren?.forEach {
                    resultList.addAll(it.questRoleInfoResults)
                }
            }
            // With no roles at all, an empty list is returned and no default role is added.
            if (resultList.isEmpty()){
                return@coroutineScope resultList
            }
            val jsonArray = JSONArray()
            // Roles whose shopId is all digits are left out of the JSON list; only the rest reach
            // the conversion below.
            resultList.filter { item -> !(ValueUtil.isDigitsOnly(item.shopId)) }.forEach {
                val jsonObject = JSONObject()
                jsonObject.put("role_type", it.roleType)
                jsonObject.put("shop_id", it.shopId)
                jsonObject.put("role_desc", it.roleDesc)
                jsonObject.put("redPacketNum", it.redPacketNum)
                jsonObject.put("nick_name", it.nickName)
                jsonObject.put("avatar", it.avatar)
                jsonObject.put("master", it.master)
                jsonObject.put("defaultRole", it.defaultRole)
                jsonObject.put("shopHompage", it.shopHompage)
                val goodsJSONArray = JSONArray()
                val goods = it.getMyLocaleCommodities()
                if (goods != null && goods!!.size > 0) {
                    for (item in goods!!) {
                        goodsJSONArray.put(item)
                    }
                }
                jsonObject.put("myLocaleCommodities", goodsJSONArray)
                val permissions = JSONArray()
                if (it.getPermissions() != null) {
                    for (ite in it.getPermissions()!!) {
                        permissions.put(ite)
                    }
                }
                jsonObject.put("permissions", permissions)
                jsonArray.put(jsonObject)
            }
            val pin = PinUserCache.getInstance().currentUserPin
            val currentUser = PinUserCache.getInstance().getUserInfoByPin(pin)
            if (currentUser != null && !TextUtils.isEmpty(
                    currentUser.belongType
                )
            ) {
                val belongTypes = AccountRepository.getInstance().belongTypesByPin
                if (PpdConfig.RECOVERY_UPDATE_D14) {
                    // Under RECOVERY_UPDATE_D14 the current user's belongType is reset to the pin
                    // when no belong types are known; the else branch instead adds the switched
                    // role to the list if it is absent.
                    if (belongTypes == null) {
                        currentUser.belongType = pin
                    }
                } else {
                    if (!belongTypes.contains(currentUser.belongType)) {
                        //查看现在登录的角色信息中是否包含切换的角色信息，如果不包含，则添加
                        val jsonObjectChild = JSONObject()
                        jsonObjectChild.put("shop_id", currentUser.belongType)
                        jsonObjectChild.put("permissions", JSONArray())
                        // Added with only a shop id and empty permissions, so the converted
                        // RoleInfoNew has the other fields at their defaults.
                        jsonArray.put(jsonObjectChild)
                    }
                }
            }
            val rxwrapper = RxWrapper<List<RoleInfoNew>>()
            val dataJson = JSONObject()
            dataJson.put("code", "000000")
            dataJson.put("msg", "loadSuccess")
            dataJson.put("className", "com.jd.lib.ppd")
            val dataBelongInfoJson = JSONObject()
            //添加默认角色
            var index = defaultGsonConfig.getAsInt(jsonArray.length())
            // -1 from getAsInt means no stored position, so the default role goes to the end of
            // the array.
            if (index == -1) index = jsonArray.length()
            //先删除已有的默认角色
            if (jsonArray.toString().contains(RecoveryConstant.DEFAULT_ROLE)) {
                val length = jsonArray.length()
                for (j in 0 until length) {
                    val json = jsonArray.getJSONObject(j)
                    if (json != null && RecoveryConstant.DEFAULT_ROLE == json.getString(LoginConstants.SHOP_ID)) {
                        jsonArray.remove(j)
                        break
                    }
                }
            }
            val json = JSONObject()
            json.put("permissions", JSONArray())
            json.put(LoginConstants.SHOP_ID, RecoveryConstant.DEFAULT_ROLE)
            json.put(RecoveryConstant.DEFAULT_ROLE, true)
            // put(index, json) replaces the entry at index, or pads with nulls if index is past
            // the end; with index equal to length it appends.
            jsonArray.put(index, json)
            dataBelongInfoJson.put("account_info_list", jsonArray)
            dataJson.put("data", dataBelongInfoJson)
            // The wrapped object carries code, msg and className around data.account_info_list so
            // the converter sees a full response envelope.
            val reslut = GsonUtil.convertToList(dataJson, RoleInfoNew::class.java)
            rxwrapper.onSuccess(reslut)
            reslut
        }
    }

    data class CommonInfoData(
        val belongBizName: String? = null,
        val hasShopIdentity: Boolean ?= null,
        val noShopCommonAccount: Boolean?= null // true : 默认角色
    ): Serializable

    data class GetBelongInfoData(
        val shopInfo: ShopInfoData? = null, // 店铺信息
        val commonInfo: CommonInfoData? = null // 账号信息
    ): Serializable

    data class ShopInfoData(
        val tagList: List<String>? = null,
        val shopStatus: Int? = null, //开店状态
        val colType: String? = null,
        val shopLogo: String? = null,
        val colTypeName: String? = null,
        val shopId: String? = null,
    ): Serializable

}
