/*
 * Fetches the account info with a suspend call that bridges the callback-based ApiManager.post
 * into a coroutine and maps the response with MemueMapper. The result is always an
 * AccountInfoResult, with the data or an error message. AccountInfoRequest supplies the API name,
 * version, login flag and JSON body. Its type token tells the response parser which generic type
 * to build.
 */
package com.melredor.repository

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.melredor.model.AccountInfoResp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import mapper.MemueMapper
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * Single entry point for the account-info call; every failure path returns a result instead of
 * throwing, while a cancellation of the caller is passed on.
 */
object AccountInfoRepository {

    /**
     * 请求账号信息
     */
    suspend fun requestAccountInfo(): AccountInfoResult {
        try {
            val accountInfoRequest =
                AccountInfoRequest(
                    "dsm.pop.jm.user.service.UserProvider.accountInfo",
                    "1.0",
                    true
                )
            // The converter is cleared first, so a custom converter is attached only when the
            // check below holds.
            accountInfoRequest.setConverter(null)
            // Raw string responses are passed through a converter instead of being parsed
            if (AccountInfoResp::class.java == String::class.java) {
                accountInfoRequest.setConverter(AccountInfoConverter())
            }
            val apiResponse = withContext(Dispatchers.c()) {
                suspendCancellableCoroutine<ApiResponse<AccountInfoResp>> {
                    ApiManager.post(it, accountInfoRequest) { result ->
                        if (it.isActive) {
                            it.resume(result)
                        }
                    }
                }
            }
            // Both the success flag and non-null data are required; any other case is reported
            // with the response message.
            return if (apiResponse.success() && apiResponse.data != null) {
                try {
                    // Mapping errors are caught here so that a bad payload gives an error result
                    // with the exception text.
                    AccountInfoResult(
                        apiResponse.data?.let { MemueMapper.mapAccountInfo(it) }, ""
                    )
                } catch (e: Exception) {
                    Logger2.logDebug("AccountInfo", "获取账号信息接口信息异常: $e")
                    AccountInfoResult(null, "$e")
                }

            } else {
                Logger2.logDebug("AccountInfo", "获取账号信息接口信息失败: ${apiResponse.msg}")
                // If msg is null, the template turns it into the text "null".
                AccountInfoResult(null, "${apiResponse.msg}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.logDebug("AccountInfo", "获取账号信息接口信息异常: $e")
            return AccountInfoResult(null, "$e")
        }
    }

    class AccountInfoConverter()  : BeanConverter{
        override fun covert2Bean(result: String): Any? {
           return result as AccountInfoResp
        }

    }

    class AccountInfoRequest(private val apiName:String,private val versionName:String,private val needLoginFlag:Boolean) : ApiRequest<AccountInfoResp>() {

        override fun getType(): Type {
            // The type token keeps the full generic type ApiResponse<AccountInfoResp>, which
            // erasure would otherwise lose when the response is parsed.
            return ResponseTypeToken().type
        }

        internal class ResponseTypeToken :
            TypeToken<ApiResponse<AccountInfoResp>?>()

        override fun getApi(): String {
            return apiName
        }

        /**
         * The body is always {"param":{}}, a wrapper around an empty parameter object.
         */
        override fun getBody(): String {
            val accountJson = JSONObject()
            val bodyJson = JSONObject()
            accountJson.put("param", bodyJson)
            return accountJson.toString()
        }

        override fun getVersion(): String {
            return versionName
        }

        override fun needLogin(): Boolean {
            return needLoginFlag
        }
    }
}
