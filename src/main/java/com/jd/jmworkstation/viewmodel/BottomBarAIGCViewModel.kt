/*
 * Fetches at most one guidance bubble per day for the current user and publishes it through
 * guidanceLiveData, and separately asks the server to stop reminding about a bubble type.
 * getGuidance checks lastPopDay, which is loaded from a per-pin cache key when the view model is
 * built, then wraps the callback-based ApiManager.post in a coroutine on the IO dispatcher. On
 * success it prefers a daily-news entry over a question entry, posts the result and records today
 * in both the field and the cache. On failure it posts an empty bean and records nothing, so a
 * later call tries again.
 */
package com.jd.jmworkstation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.obdanor.aigc.AigcViewSwitchHelper
import com.obdanor.aigc.GuidanceDataDto
import com.obdanor.aigc.GuidanceDto
import com.obdanor.aigc.GuidanceViewBean
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.FormatUtils
import java.lang.reflect.Type
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class BottomBarAIGCViewModel : ViewModel() {

    // 每天最多请求接口一次
    private var lastPopDay: Int = readLastPopDay()

    /**
     * Gets one non-null bean per request that returns, either filled or empty on failure; nothing
     * is posted when the daily check skips the request.
     */
    val guidanceLiveData = MutableLiveData<GuidanceViewBean?>()


    /**
     * Returns at once if a fetch already succeeded today; otherwise launches in viewModelScope, so
     * a cleared view model cancels the pending request.
     */
    fun getGuidance(){
        // Compares the Calendar.DATE field only, for example a stored 14 and today's 14 means no
        // request.
        if (lastPopDay == Calendar.getInstance()[Calendar.DATE]){
            return
        }
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // Turns the ApiManager callback into a suspending call whose resumed value becomes
                // response.
                suspendCancellableCoroutine<ApiResponse<List<GuidanceDto>>> {
                    val apiRequest = object : ApiRequest<List<GuidanceDto>>() {
                        override fun getApi(): String {
                            return "dsm.support.superassist.SuperAssistantRecommendFacadeService.getRecommendRibbon"
                        }

                        override fun getBody(): String {
                            val jsonObject = JSONObject()
                            val request = JSONObject()
                            val belongParam = JSONObject()
                            val bizRequest = JSONObject()
                            try {
                                belongParam.put("client", "APP")
                                belongParam.put("platform", "android")
                                request.put("belongParam", belongParam)
                                //身份
                                val userInfo = PinUserCache.getInstance().getCurrentUser(true)
                                // With no current user, currentIdentity and compositeIdentity are
                                // left out and only the fixed fields are sent.
                                userInfo?.let {
                                    bizRequest.put("currentIdentity", userInfo.belongType)
                                    var compositeIdentity = ""
                                    PinUserCache.getInstance().getRoleInfoList(userInfo.pin)?.apply {
                                        // Joins each role's belongType with commas, a null
                                        // becoming empty: roles A, null, B give "A" then "A," then
                                        // "A,,B"; a leading null stays blank, so null then B gives
                                        // just "B".
                                        forEach { item ->
                                            compositeIdentity = if (FormatUtils.isNullOrBlank(compositeIdentity)) {
                                                item.belongType ?: ""
                                            } else {
                                                compositeIdentity + "," + (item.belongType ?: "")
                                            }
                                        }
                                    }
                                    bizRequest.put("compositeIdentity", compositeIdentity)
                                }
                                bizRequest.put("pid", "2")
                                bizRequest.put("accessSystem", "2")
                                bizRequest.put("number", 1)
                                request.put("bizRequest", bizRequest)
                            } catch (e: JSONException) {
                            }
                            // Runs after the catch, so a JSONException part way through still
                            // sends whatever fields were already set.
                            jsonObject.put("request", request)
                            return jsonObject.toString()
                        }

                        override fun needLogin(): Boolean {
                            return true
                        }

                        override fun getType(): Type {
                            // The TypeToken keeps the generic List element type, which Gson needs
                            // to parse the response data.
                            return object : TypeToken<ApiResponse<List<GuidanceDto>?>>() {}.type
                        }

                        override fun getVersion(): String {
                            return "1.0"
                        }
                    }

                    apiRequest.setConverter(null)
                    if (List::class.java == String::class.java) {
                        apiRequest.setConverter {
                            return@setConverter it as List<GuidanceDto>
                        }
                    }

                    // Resumes only while the continuation is active, so a response arriving after
                    // cancellation is dropped.
                    ApiManager.post(it, apiRequest
                    ) { response ->
                        if (it.isActive) {
                            it.resume(response)
                        }
                    }

                }
            }
            if (response.success()){
                var type = ""
                var content = ""
                var id = ""
                var isQuestion = false
                (response.data ?: emptyList()).filterNotNull().apply {
                    // Only the first DAILY_NEWS item and the first usable QUESTION item are kept;
                    // later ones of the same kind are ignored.
                    var dailyNewsContent : GuidanceDataDto? = null
                    var question : GuidanceDataDto? = null
                    forEach {
                        if (type.isNotEmpty()){
                            return@launch
                        }
                        // Takes the item's dailyNews object and tags it with type "DAILY_NEWS" so
                        // the bubble type can be read from it later.
                        if (it.type == "DAILY_NEWS"){
                            if (dailyNewsContent == null){
                                dailyNewsContent = it.dailyNews
                                dailyNewsContent?.apply {
                                    this.type = "DAILY_NEWS"
                                }
                            }
                        }else if (it.type == "QUESTION"){
                            if (question == null){
                                // Uses only the first recommended guidance; an empty or missing
                                // list leaves question null, so a later QUESTION item can still
                                // fill it.
                                question = it.recommendGuidance?.getOrNull(0)
                                question?.apply {
                                    this.type = "QUESTION"
                                }
                            }
                        }
                    }
                    // Daily news wins when present: with both kinds in the list, the question is
                    // dropped and isQuestion stays false.
                    dailyNewsContent?.run {
                        type = this.type ?: ""
                        id = this.id ?: ""
                        content = this.dailyNews ?: ""
                        // For daily news the shown sentence is chatQuery, while the bean gets the
                        // dailyNews text as its content.
                        AigcViewSwitchHelper.showSentence(this.chatQuery ?: "")
                    }?: run {
                        // Reached whenever no daily news was found, even if question is null,
                        // which gives isQuestion true with empty id, content and type.
                        isQuestion = true
                        type = question?.type ?: ""
                        id = question?.id ?: ""
                        content = question?.content ?: ""
                        AigcViewSwitchHelper.showSentence(content)
                    }
                }

                // postValue is used so the value is delivered on the main thread.
                guidanceLiveData.postValue(GuidanceViewBean(isQuestion = isQuestion, id = id, content = content, bubbleType = type))

                // The field stops further calls in this instance, and the cached copy keeps the
                // limit for new view models of the same pin.
                setLastPopDay(Calendar.getInstance()[Calendar.DATE])
                saveLastPopDay()
            }else{
                // Failure posts a blank non-question bean and leaves lastPopDay as it was.
                guidanceLiveData.postValue(GuidanceViewBean(false, "", "", ""))
            }
        }
    }


    fun getLastPopDay(): Int {
        return lastPopDay
    }

    fun setLastPopDay(day: Int) {
        lastPopDay = day
    }

    /**
     * Reads under the current pin key plus a fixed suffix, so each user has a separate daily
     * limit.
     */
    fun readLastPopDay(): Int {
        return WorkbenchMmkvCache.getInstance2()
            .getInt(PinUserCache.getInstance().currentPinKey + "getRecommendRibbonLastPopTime")
    }

    /**
     * Writes today's date itself rather than the lastPopDay field, so it matches the field only
     * when called right after setLastPopDay as getGuidance does.
     */
    fun saveLastPopDay() {
        WorkbenchMmkvCache.getInstance2()
            .putInt(PinUserCache.getInstance().currentPinKey + "getRecommendRibbonLastPopTime", Calendar.getInstance()[Calendar.DATE])
    }

    /**
     * Sends the request without waiting for it; the response is neither checked nor published.
     */
    fun getDailyNewsNotRemind(bubbleType: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<Boolean>> {
                    val apiRequest = object : ApiRequest<Boolean>() {
                        override fun getApi(): String {
                            return "dsm.support.guidance.GuidanceFacadeService.dailyNewsNotRemind"
                        }

                        override fun getBody(): String {
                            val jsonObject = JSONObject()
                            val request = JSONObject()
                            try {
                                // With org.json, putting a null value removes the key, so a null
                                // bubbleType is simply left out of the body.
                                request.put("bubbleType", bubbleType)
                                request.put("platform", "android")
                                request.put("client", "APP")
                                jsonObject.put("request", request)
                            } catch (e: JSONException) {
                            }
                            return jsonObject.toString()
                        }

                        override fun needLogin(): Boolean {
                            return true
                        }

                        override fun getType(): Type {
                            return object : TypeToken<ApiResponse<Boolean?>>() {}.type
                        }

                        override fun getVersion(): String {
                            return "1.0"
                        }
                    }

                    apiRequest.setConverter(null)
                    if (Boolean::class.java == String::class.java) {
                        apiRequest.setConverter {
                            return@setConverter it as Boolean
                        }
                    }

                    // The resumed response is the result of withContext and is thrown away.
                    ApiManager.post(it, apiRequest
                    ) { response ->
                        if (it.isActive) {
                            it.resume(response)
                        }
                    }

                }
            }
        }
    }

}
