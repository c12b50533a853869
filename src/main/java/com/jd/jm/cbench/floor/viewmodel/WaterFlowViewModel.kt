/*
 * Loads paged resource lists for one ad position and reports each page through resultLiveData as
 * (isFirst, items, state). loadData posts a loading state at once, then fetches on the IO
 * dispatcher. pageStart and requestSeq are shared across calls, so only the newest call's response
 * is applied and only a success advances the page.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.PositionInfoVO
import com.jd.jm.cbench.entity.ResourceVO
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class WaterFlowViewModel(
    val app: Application
) : AndroidViewModel(app) {

    /**
     * These are the load states carried as the third value of the Triple.
     */
    companion object {
        const val STATE_HAS_MORE = 1
        const val STATE_LOADING = 2
        const val STATE_ERROR = 3
        const val STATE_NO_MORE = 4
    }

    /**
     * Page index of the next request; a refresh resets it to 0, and it moves past the requested
     * page only on success, so a failed page is requested again.
     */
    @Volatile
    private var pageStart = 0

    /** Identifies the most recent loadData call; only its response is applied. */
    @Volatile
    private var requestSeq = 0


    /**
     * First value: whether the page was page 0. Second: the items, which are null while loading,
     * on error, or when the data list is empty. Third: one of the STATE constants.
     */
    val resultLiveData = MutableLiveData<Triple<Boolean, List<ResourceVO>?, Int>>()

    fun loadData(
        refresh: Boolean,
        code: String
    ) {
        if (refresh) {
            pageStart = 0
        }
        // A code of recommended_app selects position "2"; any other code selects "21".
        val positionId = if (code == "recommended_app") "2" else "21"
        // If a second call starts before the first returns, both request the same page, and the
        // first call's response is dropped at the seq check below.
        val seq = ++requestSeq
        val requestPage = pageStart
        val isFirst = requestPage == 0
        resultLiveData.postValue(Triple(isFirst, null, STATE_LOADING))
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(object :
                ApiRequest<List<PositionInfoVO>?>() {
                override fun getApi(): String {
                    return "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId"
                }

                override fun getBody(): String {
                    val param = JSONObject()
                    val paramValues = JSONObject()

                    try {
                        paramValues.put("platform", "app")
                        paramValues.put("appId", "JmAndroid")
                        val positionReqInfoList = JSONArray()
                        val obj = JSONObject()
                        obj.put("positionId", positionId)

                        val baseParam = JSONObject()
                        // getBody uses the page captured when loadData was called.
                        baseParam.put("pageStart", requestPage)
                        baseParam.put("pageSize", 10)
                        obj.put("pageParam", baseParam)

                        positionReqInfoList.put(obj)
                        paramValues.put("positionInfoList", positionReqInfoList)
                        param.put("positionParam", paramValues)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    return param.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<List<PositionInfoVO?>?>?>() {}.type
                }
            })
            if (seq != requestSeq) {
                return@launch
            }
            if (response.success() && null != response.data) {
                if (!response.data.isNullOrEmpty()) {
                    val list = response.data?.getOrNull(0)?.resourceVOList ?: emptyList()
                    // A full page of 10, the pageSize sent, means more may follow: 10 items gives
                    // STATE_HAS_MORE and 7 gives STATE_NO_MORE. Only the first position's list is
                    // read.
                    resultLiveData.postValue(Triple(isFirst, list, if (list.size >= 10) STATE_HAS_MORE else STATE_NO_MORE))
                } else {
                    resultLiveData.postValue(Triple(isFirst, null, STATE_NO_MORE))
                }
                // Set from the captured page, so a success on page 2 makes the next non-refresh
                // call request page 3, even when the list was empty.
                pageStart = requestPage + 1
            } else {
                resultLiveData.postValue(Triple(isFirst, null, STATE_ERROR))
            }
        }
    }
}
