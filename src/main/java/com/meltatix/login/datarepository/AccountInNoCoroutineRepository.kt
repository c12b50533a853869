package com.meltatix.login.datarepository

import com.google.gson.reflect.TypeToken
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
    data class GetBelongInfoData(val roleList: List<RoleInfoNew>?)

////****************************协程风格的API*********************************************/

    suspend fun getUserRoleInfo(): List<RoleInfoNew> = coroutineScope {
        val apiResponse = ApiManager.awaitPost<List<RoleInfoNew>>(
            "dsm.jm.user.service.UserRoleLocaleProvider.getBelongInfoList",
            "1.0",
            true
        )
        Logger2.logDebug(
            "belongList",
            "belongList:" + apiResponse.data
        )
        /**
         * Async only wraps the already received value. The network call finished above, so this
         * adds no concurrency.
         */
        val deferred = async { apiResponse.data ?: emptyList() }
        deferred.await()
    }
    /**
     * Describes a login-role request: the API name, version and login requirement are fixed when
     * it is built.
     */
    class BelongInfoApiRequest(private val api: String, private val apiVersion: String, private val loginRequired: Boolean) : ApiRequest<GetBelongInfoData>() {
        /**
         * A TypeToken subclass keeps the generic ApiResponse<GetBelongInfoData> type at runtime so
         * Gson can parse the nested data.
         */
        class BelongInfoResponseType : TypeToken<ApiResponse<GetBelongInfoData>>()
        override fun getApi(): String {
            return api
        }
        /**
         * The request sends no parameters, so the body is always empty.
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
        override fun covert2Bean(result: String): Any {
            return result as GetBelongInfoData
        }
    }

    class UserBaseInfoConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as UserBaseInfoResp
        }
    }

}
