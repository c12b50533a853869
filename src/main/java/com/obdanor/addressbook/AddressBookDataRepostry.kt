/*
 * Loads a contact role list for a pin, first from a local string cache and then from the network,
 * and reports the results through a ChatBookCallback. getChatBookData builds a cache key from the
 * pin and avatar, then builds a ChatBookRequest whose ChatBookConverter decrypts and parses the
 * reply. It runs the request with ApiManager on an IO coroutine and stores a successful result
 * back under the same key.
 */
package com.obdanor.addressbook

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.defaultHandler
import kotlinx.coroutines.Dispatchers
import com.jd.jm.router.Router
import com.obdanor.config.AppDsmProvider
import com.obdanor.login.usercenter.manager.UserCenterManager
import com.meltatix.helper.CookieReporter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.security.AesUtils
import kotlinx.coroutines.launch
import java.lang.reflect.Type

class AddressBookDataRepostry(val app: Application) : AndroidViewModel(app) {
    /**
     * Every request gets the decrypting converter; a provider is attached only when one is passed,
     * otherwise none is set here.
     */
    private fun createRequest(
        provider: AppDsmProvider?,
    ): ApiRequest<List<ChatBookData>> {
        val request = ChatBookRequest()
        request.setConverter(ChatBookConverter())
        provider?.let {
            request.setProvider(it)
        }
        return request
    }

    fun getChatBookData(pin: String?, callback: ChatBookCallback) {

        val userManager =
            Router.getServiceByUri(UserCenterManager::class.java, "/usercenter/UserManager")
        val avatar = userManager?.getUserByPin(pin)?.avatar
        // With a null pin the template writes "null", so the key starts with "null_".
        val chatBookKey = "${pin}_${avatar}_"
        //如果是空pin标识的是登录用户泛用模式
        if (pin.isNullOrBlank()) {
            val catchStr: String? = CookieReporter.getInstance().getString(chatBookKey)
            if (catchStr.isNullOrEmpty()) {
                callback.onCacheData(ArrayList())
            } else {
                val listType = ChatBookListType().type
                callback.onCacheData(Gson().fromJson<List<ChatBookData>>(catchStr, listType))
            }
        }

        // Work runs on the IO dispatcher with defaultHandler, so the network callbacks arrive off
        // the main thread, and the job stops when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + defaultHandler) {
            var request: ApiRequest<List<ChatBookData>>? = null
            if (pin.isNullOrBlank()) {
                request = createRequest(null)
            } else {
                val userManager =
                    Router.getServiceByUri(UserCenterManager::class.java, "/usercenter/UserManager")
                userManager?.getUserByPin(pin)?.apply {
                    // a2 must have more than five characters because getA2 drops the first five:
                    // "abcdefg" is sent as "fg".
                    if (this.a2.isNullOrBlank() || this.a2.length <= 5) {
                        callback.onError(0)
                        return@launch
                    }
                    request = createRequest(object : AppDsmProvider(app) {
                        override fun getDsmBelongType(): String? {
                            return this@apply.remark
                        }

                        override fun getA2(): String {
                            return this@apply.a2.substring(5)
                        }

                    })
                }
            }
            // The request is still null when the user service or the user for this pin is not
            // found, and that is also reported as onError(0).
            if (null == request) {
                callback.onError(0)
                return@launch
            }

            val response = ApiManager.execute(request!!)
            // On failure or null data, onError(0) is reported to the caller.
            if (response.success() && null != response.data) {
                CookieReporter.getInstance().putString(chatBookKey, Gson().toJson(response.data))
                // Null entries are dropped before delivery, while the cache keeps the list as
                // received.
                callback.onNetData(response.data?.filterNotNull())
            } else {
                callback.onError(0)
            }
        }
    }

    class ChatBookConverter : BeanConverter {

        /**
         * Non-empty text is decrypted with AesUtils and parsed as a JSON list; empty text returns
         * an empty list without decrypting.
         */
        override fun covert2Bean(result: String): List<ChatBookData> {
            if (result.isNotEmpty()){
                val key = "YOUR_AES_KEY_16B"
                val dataStr = AesUtils.decrypt(key, result)
                val listType = object : TypeToken<List<ChatBookData>>() {}.type
                val beans = Gson().fromJson<List<ChatBookData>>(dataStr, listType)
                return beans
            }
            return ArrayList()
        }

    }

    class ChatBookRequest : ApiRequest<List<ChatBookData>>() {
        override fun getApi(): String {
            return "dsm.jmService.dongdong.DdContactJsfService.getAccountRoleInfo"
        }

        override fun getBody(): String {
            return ""
        }

        override fun getType(): Type {
            return ChatBookResponseType().type
        }

        class ChatBookResponseType :
            TypeToken<ApiResponse<List<ChatBookData>>>()
    }

    class ChatBookListType : TypeToken<List<ChatBookData>>()

}
