/*
 * Requests the shop-opening status from a remote API and passes the parsed CheckOpenShopStatusResp
 * to a caller-supplied callback. ShopStatusRequest builds the JSON body, names the API method and
 * gives the generic response type for parsing. Failures are only logged.
 */
package com.jd.jm.workbench.datarepostory

import com.google.gson.reflect.TypeToken
import com.jd.jm.logger.Logger
import com.jd.jm.workbench.entity.CheckOpenShopStatusResp
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

object UserAccountDataSourceRepository {

    //获取开店相关状态
    fun getShopStatus(onSuccess: (CheckOpenShopStatusResp) -> Unit) {
        val request = ShopStatusRequest()
        ApiManager.execute(request).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread())
            .subscribe(ApiObserver<CheckOpenShopStatusResp>(request, onSuccess) { code, msg ->
                Logger.e("report error: $msg")
            })
    }

    private class ShopStatusRequest : ApiRequest<CheckOpenShopStatusResp>() {
        override fun getBody(): String {
            // Body shape:
            // {"checkOpenShopStatusReq":{"belongType":…,"platform":"mobile-android","cmdVersion":"1.3"}}.
            val jsonObject = JSONObject()
            val req = JSONObject()
            try {
                jsonObject.put("belongType", AccountHelper.getCurrentAccount().getBelongType());
                jsonObject.put("platform", "mobile-android")
                jsonObject.put("cmdVersion", "1.3")
                req.put("checkOpenShopStatusReq", jsonObject);
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return req.toString()
        }

        override fun getType(): Type? {
            // An anonymous TypeToken subclass keeps the generic argument, so Gson can parse
            // ApiResponse<CheckOpenShopStatusResp>.
            val type = object : TypeToken<ApiResponse<CheckOpenShopStatusResp>>() {}.type
            return type
        }

        override fun getApi(): String {
            return "dsm.jmapp.user.OpenShopProvider.checkOpenShopStatus"
        }
    }
}
