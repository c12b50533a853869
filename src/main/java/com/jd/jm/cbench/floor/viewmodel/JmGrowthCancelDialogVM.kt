/*
 * Backs a cancel-feedback dialog with two network calls run on an IO coroutine. load() posts a
 * loading state, fetches the feedback options and posts either success with the list or error with
 * null. submit() sends the chosen option id with a feed code and the view model's place, then
 * posts whether it worked. Each request class builds a JSON body nested under "request" and gives
 * a Gson type so the reply parses into ApiResponse.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.CancelFeedbackItem
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class JmGrowthCancelDialogVM(val place: String, val app: Application) : AndroidViewModel(app) {

    /**
     * First is one of the STATE_* constants; the list is null while loading and on error, and on
     * success carries resp.data as returned.
     */
    val feedbackState: MutableLiveData<Pair<Int, List<CancelFeedbackItem>?>> = MutableLiveData()
    val submitResult: MutableLiveData<Boolean> = MutableLiveData()

    companion object FeedbackApi {
        const val STATE_LOADING = 1
        const val STATE_ERROR = 2
        const val STATE_SUCCESS = 3

        // Leaving dislikeType null makes getBody send feedbackType 2 with no dislikeType field.
        suspend fun addUserFeedback(
            dislikeType: Int? = null, growFeedCode: String,
            place: String
        ): ApiResponse<Boolean> {
            val api = AddFeedbackRequest(dislikeType, growFeedCode, place)
            return ApiManager.execute(api)
        }
    }

    fun submit(id: Int, growFeedCode: String) {
        viewModelScope.launch(AppDispatchers.io()) {
            val result = FeedbackApi.addUserFeedback(id, growFeedCode, place)
            // A reply that succeeds but has null data is still reported as false.
            if (result.success() && result.data != null) {
                submitResult.postValue(true)
            } else {
                submitResult.postValue(false)
            }
        }
    }

    fun load() {
        feedbackState.postValue(Pair(STATE_LOADING, null))
        // Results use postValue because this coroutine runs off the main thread, while the loading
        // state above is posted before it starts.
        viewModelScope.launch(AppDispatchers.io()) {
            val api = FeedbackListRequest(this@JmGrowthCancelDialogVM)
            val resp = ApiManager.execute(api)
            if (resp.success()) {
                feedbackState.postValue(Pair(STATE_SUCCESS, resp.data))
            } else {
                feedbackState.postValue(Pair(STATE_ERROR, null))
            }
        }
    }
}

private class AddFeedbackRequest(
    private val dislikeType: Int?,
    private val growFeedCode: String,
    private val place: String
) : ApiRequest<Boolean>() {
    override fun getApi(): String {
        return "dsm.grow.shop.smallshop.addUserFeedback"
    }

    /**
     * With dislikeType 3 the body is
     * {"request":{"data":{"dislikeType":3,"feedbackType":7,"growFeedCode":…,"place":…}}}. A
     * JSONException is only printed, so whatever was built so far is still returned.
     */
    override fun getBody(): String {
        val bigRequest = JSONObject()
        val request = JSONObject()
        val data = JSONObject()
        try {
            if (dislikeType != null) {
                data.put("dislikeType", dislikeType)
                // JSONObject.put returns the object itself, so this fallback never runs
                if (data.put("feedbackType", 7) == null) {
                    data.put("feedbackType", 2)
                }
            } else {
                data.put("feedbackType", 2)
            }
            data.put("growFeedCode", growFeedCode)
            data.put("place", place)
            request.put("data", data)
            bigRequest.put("request", request)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return bigRequest.toString()
    }

    override fun getType(): Type {
        val t: Type = object : TypeToken<ApiResponse<Boolean>>() {}.type
        return t
    }
}

private class FeedbackListRequest(private val vm: JmGrowthCancelDialogVM) :
    ApiRequest<List<CancelFeedbackItem>>() {
    override fun getApi(): String {
        return "dsm.grow.shop.smallshop.getDislikeFeedBacks"
    }

    override fun getBody(): String {
        val bigRequest = JSONObject()
        val request = JSONObject()
        try {
            // Here "data" is the place string itself, not a nested object.
            request.put("data", vm.place)
            bigRequest.put("request", request)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return bigRequest.toString()
    }

    override fun getType(): Type {
        val t: Type = FeedbackListType().type
        return t
    }
}

/**
 * The named subclass keeps the generic argument visible at runtime, so Gson can parse the list
 * element type.
 */
private class FeedbackListType : TypeToken<ApiResponse<List<CancelFeedbackItem>>>()
