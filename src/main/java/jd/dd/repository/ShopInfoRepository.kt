/*
 * Fetches a user's shop list through the "getMallAndStoreByPin" gateway call and can store it on
 * that user's account record. getShopList posts the request, parses the reply into
 * BaseResponse<ShopInfoResponse> and returns its mallList; any failure is logged and becomes null.
 * getShopListJava runs that fetch fire-and-forget on the IO dispatcher. A non-empty list is
 * serialized to JSON and written both to the waiter's in-memory account info and to the account
 * database.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.utils.GsonUtils
import jd.dd.database.framework.dbtable.TbAccountInfo
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.ShopInfoItem
import jd.dd.network.response.ShopInfoResponse
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.db.AccountDbHelper
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 商家信息仓库
 */
object ShopInfoRepository {

    /**
     * 获取商家列表
     * @param pin 用户PIN
     * @return List<ShopInfoItem>? 商家列表，失败返回 null
     */
    @JvmStatic
    suspend fun getShopList(pin: String?): List<ShopInfoItem>? {
        // Every failure, whether network, parse, business status or null data, is caught here, so
        // callers only ever see a list or null.
        try {
            val body = HashMap<String, Any>()
            // A null pin becomes an empty string in both the body and the request parameters.
            body["user"] = pin ?: ""

            val param = RequestHelper.getRequestParam(
                pin ?: "",
                "getMallAndStoreByPin",
                body
            )

            // There is no dispatcher switch here, so this blocking post runs on the caller's
            // thread. getShopListJava calls it from Dispatchers.IO.
            val rs = HttpRequestProxy.getInstance().post(param)
            if (rs == null) {
                throw NetException.Network.RESPONSE_IS_NULL
            }

            val gson = ResponseHelper.defaultGson
            val response: BaseResponse<ShopInfoResponse> = try {
                gson.fromJson<BaseResponse<ShopInfoResponse>>(
                    rs,
                    object : TypeToken<BaseResponse<ShopInfoResponse>>() {}.type
                )
            } catch (e: Exception) {
                throw NetException.Network(
                    -1000,
                    -1,
                    "Failed to parse response: ${e.message}"
                )
            }

            if (!response.isSuccess()) {
                throw NetException.Business(
                    response.getCodeInt(),
                    response.getSubCodeInt(),
                    response.message
                )
            }

            // A successful status with null data is treated as a failure and ends in a null
            // return.
            val shopInfo = response.data ?: throw NetException.Network(
                -1002,
                -1,
                response.message ?: "Response data is null"
            )

            // Only the mallList field is returned, and it may itself be null.
            return shopInfo.mallList
        } catch (e: Exception) {
            LogUtils.failed("SdxUtils", "getShopList", e)
            return null
        }
    }

    /**
     * 供 Java 调用：获取商家列表并保存到账户信息
     * @param pin 用户PIN
     */
    @JvmStatic
    fun getShopListJava(pin: String?) {
        // The coroutine is launched in GlobalScope, so it is not tied to any lifecycle and gives
        // the Java caller no result or completion signal.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val list = getShopList(pin)
                // A null or empty result returns early, so a failed fetch never overwrites a list
                // that was stored earlier.
                if (list.isNullOrEmpty()) {
                    return@launch
                }

                val waiter = WaiterManager.getInstance().getWaiter(pin) ?: return@launch
                var tbAccountInfo = waiter.accountInfo
                // The account info comes from the first available source: the waiter's in-memory
                // copy, then a database query that uses pin for both arguments, then a new record
                // whose userId is set to pin.
                if (tbAccountInfo == null) {
                    tbAccountInfo = AccountDbHelper.queryAccountInfo(pin, pin)
                }
                if (tbAccountInfo == null) {
                    tbAccountInfo = TbAccountInfo()
                    tbAccountInfo.userId = pin
                }

                // 使用 GsonUtils 序列化商家列表
                val json = GsonUtils.getInstance().toJson2(list)
                tbAccountInfo.mallList = json
                // The record is updated in memory and persisted, so both copies hold the same
                // mallList JSON.
                waiter.accountInfo = tbAccountInfo
                AccountDbHelper.saveAccountInfo(pin, tbAccountInfo)
            } catch (e: Exception) {
                // Failures here are only logged and nothing is rethrown.
                LogUtils.e("SdxUtils", e.message)
            }
        }
    }
}
