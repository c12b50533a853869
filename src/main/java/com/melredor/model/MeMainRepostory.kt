/*
 * Fetches two backend results through ApiManager: an authority check that yields a JumpUrlResponse
 * and shop vane data that yields a VaneInfoResponse. Each suspend method builds an ApiRequest
 * subclass that supplies the API name, version and login flag, sends an empty body, and gives the
 * parser the full generic response type. ApiManager's callback-style post is turned into a suspend
 * call with suspendCancellableCoroutine on Dispatchers.Default. The methods ending in 2 run those
 * suspend calls in GlobalScope.async and return them as CompletableFuture for callers without
 * coroutines.
 */
package com.melredor.model

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.future.asCompletableFuture
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MeMainRepostory {
    suspend fun checkStuffAuthority():ApiResponse<JumpUrlResponse>{
        val request: ApiRequest<JumpUrlResponse> = AuthorityInfoRequest(
                "dsm.jm.center.AuthorityManageProxy.getMobileAuthorityInfoNew", "1.0", true)
        // The converter is reset to null first and replaced only when the response class compares
        // equal to String.
        request.setConverter(null)
        if (JumpUrlResponse::class.java == String::class.java) {
            request.setConverter(JumpUrlConverter())
        }
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                ApiManager.post(continuation, request) {
                    // Resuming only while active skips a callback that arrives after cancellation,
                    // since resuming a finished continuation throws.
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
            }
        }
    }
    fun checkStuffAuthority2(): CompletableFuture<ApiResponse<JumpUrlResponse>>{
        // GlobalScope ties this work to no lifecycle; the Deferred is cancelled when the returned
        // future is cancelled or completed.
        return  GlobalScope.async(Dispatchers.Default) {
            checkStuffAuthority()
        }.asCompletableFuture()
    }


    suspend fun getShopVaneInfo(): ApiResponse<VaneInfoResponse> {
        val request: ApiRequest<VaneInfoResponse> = VaneInfoRequest(
                "dsm.pop.jm.center.jsf.shop.JmShopInfoJsp.getNewWindVane", "1.0", true)
        request.setConverter(null)
        if (VaneInfoResponse::class.java == String::class.java) {
            request.setConverter(VaneInfoConverter())
        }
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                ApiManager.post(continuation, request) {
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
            }
        }
    }

    fun getShopVaneInfo2(): CompletableFuture<ApiResponse<VaneInfoResponse>>{
        return  GlobalScope.async(Dispatchers.Default) {
            getShopVaneInfo()
        }.asCompletableFuture()

    }


    internal class JumpUrlConverter: BeanConverter {
        override fun covert2Bean(result: String): Any = result as JumpUrlResponse
    }

    internal class AuthorityInfoRequest(private val api: String, private val version: String, private val loginRequired: Boolean): ApiRequest<JumpUrlResponse>() {
        /**
         * Subclassing TypeToken keeps the generic argument ApiResponse<JumpUrlResponse>, which a
         * plain class literal would lose to type erasure.
         */
        private class AuthorityResponseTypeToken: TypeToken<ApiResponse<JumpUrlResponse>>()
        override fun getType(): Type {
            return AuthorityResponseTypeToken().getType()
        }
        override fun needLogin(): Boolean {
            return loginRequired
        }
        override fun getApi(): String {
            return api
        }
        override fun getVersion(): String {
            return version
        }
        /**
         * The call sends no parameters beyond the API name and version, so the body is empty.
         */
        override fun getBody(): String {
            return ""
        }
    }

    internal class VaneInfoRequest(private val api: String, private val version: String, private val loginRequired: Boolean): ApiRequest<VaneInfoResponse>() {
        /**
         * Same TypeToken approach as the authority request, capturing
         * ApiResponse<VaneInfoResponse> for the parser.
         */
        private class VaneInfoResponseTypeToken: TypeToken<ApiResponse<VaneInfoResponse>>()
        override fun getType(): Type { return VaneInfoResponseTypeToken().getType() }
        override fun needLogin(): Boolean { return loginRequired }
        override fun getApi(): String { return api }
        override fun getVersion(): String { return version }
        override fun getBody(): String { return "" }
    }

    internal class VaneInfoConverter: BeanConverter {
        override fun covert2Bean(result: String): Any = result as VaneInfoResponse
    }
}
