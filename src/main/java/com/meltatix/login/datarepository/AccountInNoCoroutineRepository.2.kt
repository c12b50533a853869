/*
 * Gathers the current account's role entries from two DSM requests and merges them into one list.
 * It rebuilds that list as JSON so it can be adjusted, then parses it back into RoleInfoNew
 * objects. Entries with digit-only shop ids are dropped. Depending on a config flag, the current
 * user's belong type may be appended or rewritten. A single default-role entry is placed at a
 * position read from defaultGsonConfig, and the rebuilt list is both handed to an RxWrapper and
 * returned.
 */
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
     * 用户角色信息
     */
    suspend fun getUserRoleInfo(): List<RoleInfoNew> {
        return coroutineScope {
            // The two requests run one after the other inside the scope, and setNeedError(true) is
            // applied to each provider before its call.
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
            // Entries from the all-roles request come first, followed by those of each child
            // result of the role-count request in the order returned; duplicates are not merged.
            val resultList = mutableListOf<RoleInfoNew>()
            allRoleCount.questRoleInfoResults?.run {
                resultList.addAll(this)
            }
            roleCount?.run {
                this.acceptBaseResultChildren?.forEach {
                    resultList.addAll(it.questRoleInfoResults)
                }
            }
            // When neither request yields anything, the empty list is returned at once, so no
            // default role is added and the RxWrapper is not notified.
            if (resultList.isEmpty()){
                return@coroutineScope resultList
            }
            val jsonArray = JSONArray()
            // Only entries whose shop id is not made of digits alone are kept: shop id 123 is left
            // out, while abc123 is kept.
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
                // Null and empty commodity or permission lists both become an empty JSON array, so
                // every kept entry carries both keys.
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
            // The belong-type step runs only when a user is cached for the current pin and that
            // user's belong type is non-empty.
            if (currentUser != null && !TextUtils.isEmpty(
                    currentUser.belongType
                )
            ) {
                val belongTypes = AccountRepository.getInstance().belongTypesByPin
                if (PpdConfig.RECOVERY_UPDATE_D14) {
                    // With the flag set, the belong type is overwritten by the pin when no belong
                    // types are stored, and nothing is added to the array.
                    if (belongTypes == null) {
                        currentUser.belongType = pin
                    }
                } else {
                    // With the flag clear, an entry holding only a shop id and empty permissions
                    // is appended when the stored belong types are missing or lack this one.
                    if (belongTypes == null || !belongTypes.contains(currentUser.belongType)) {
                        //查看现在登录的角色信息中是否包含切换的角色信息，如果不包含，则添加
                        val jsonObjectChild = JSONObject()
                        jsonObjectChild.put("shop_id", currentUser.belongType)
                        jsonObjectChild.put("permissions", JSONArray())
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
            // A result of -1 means no stored position, so the default role goes after the last
            // entry, e.g. index 3 for three entries.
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
            // After the removal the list may be shorter than index; the default role then goes to
            // the end instead of past it.
            if (index > jsonArray.length()) index = jsonArray.length()
            // The default entry uses the default-role name both as its shop id and as a key set to
            // true, with empty permissions.
            val json = JSONObject()
            json.put("permissions", JSONArray())
            json.put(LoginConstants.SHOP_ID, RecoveryConstant.DEFAULT_ROLE)
            json.put(RecoveryConstant.DEFAULT_ROLE, true)
            // put(index, json) replaces the entry at index; with index equal to length it appends.
            jsonArray.put(index, json)
            dataBelongInfoJson.put("account_info_list", jsonArray)
            dataJson.put("data", dataBelongInfoJson)
            // The array sits under data.account_info_list beside the code, msg and className
            // fields; the converted list goes to the RxWrapper and is also the return value.
            val reslut = GsonUtil.convertToList(dataJson, RoleInfoNew::class.java)
            rxwrapper.onSuccess(reslut)
            reslut
        }
    }

}
