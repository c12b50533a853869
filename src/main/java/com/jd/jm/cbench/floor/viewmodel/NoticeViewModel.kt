/*
 * Fetches the notice list for the current account's belongType from a remote API on a background
 * coroutine and publishes the outcome through two LiveData fields. Calling loadData starts one
 * request. On success with a non-empty list, noticeList receives the list and resultLiveData
 * receives true, in that order. Any other outcome posts false to resultLiveData and leaves
 * noticeList untouched.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.NoticeEntity
import com.jd.jm.cbench.entity.NoticeResp
import com.jd.jm.helper.AppDispatchers
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class NoticeViewModel : ViewModel() {

    private val apiName = "dsm.mtt.jmhome.MttResourceExtJsfService.queryJmNoticeList"
    val noticeList: MutableLiveData<ArrayList<NoticeEntity>> = MutableLiveData()
    val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun loadData() {
        // A missing login helper or a null belongType becomes an empty string. The getBody
        // override below captures this value.
        var domainType = AccountHelper2.getLoginHelper()?.belongType
        if (domainType == null) domainType = ""

        viewModelScope.launch(AppDispatchers.io()) {
            val apiRequest = object : ApiRequest<NoticeResp>() {
                override fun getApi(): String {
                    return apiName
                }

                override fun getVersion(): String {
                    return "1.0"
                }

                override fun needLogin(): Boolean {
                    return true
                }

                // Produces {"JmNoticeQuery":{"client":"APP","domainType":<domainType>}}.
                override fun getBody(): String {
                    val json = JSONObject()
                    val jmNoticeQuery = JSONObject()
                    jmNoticeQuery["client"] = "APP"
                    jmNoticeQuery["domainType"] = domainType
                    json["JmNoticeQuery"] = jmNoticeQuery
                    return json.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<NoticeResp>>() {}.type
                }
            }
            apiRequest.converter = null

            val apiResponse = withContext(Dispatchers.IO) {

                // This turns the callback-based post into a suspending call. The continuation is
                // resumed only while it is still active, so a callback that arrives after the
                // coroutine was cancelled is ignored.
                suspendCancellableCoroutine<ApiResponse<NoticeResp>> {
                    ApiManager.post(it, apiRequest) { r ->
                        if (it.isActive) {
                            it.resume(r)
                        }
                    }
                }
            }
            val data = apiResponse.data
            if (apiResponse.success() && data != null) {
                val list = data.list
                // When the list is non-empty, a null-filtered copy is posted, so [a, null, b]
                // becomes [a, b]. A list that holds only nulls therefore posts an empty list and
                // still reports true.
                if (list.isNullOrEmpty().not()) {
                    data.list?.let {
                        noticeList.postValue(ArrayList(it.filterNotNull()))
                    }
                    resultLiveData.postValue(true)
                } else {
                    resultLiveData.postValue(false)
                }
            } else {
                // A failed response or null data reports false, the same as an empty list.
                resultLiveData.postValue(false)
            }
        }
    }
}
