/*
 * Runs three remote calls for this screen: loading a paged flow list, recalling one flow, and
 * submitting an urge-audit request. Each call runs in viewModelScope on the IO dispatcher and
 * posts its outcome to its own LiveData for observers. Each request class names the remote API,
 * sets version 1.0, supplies a Gson TypeToken for the response, and builds a JSON body that
 * ApiManager.suspendRequest sends. The calls share no state and need no particular order.
 */
package com.melredor.shopManagement.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.melredor.shopManagement.entity.PageListResult
import com.melredor.shopManagement.entity.UrgeAuditRequestDto
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class JmShopMgtReviewPROGViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Receives null when the call fails or returns no data; otherwise receives the total count
     * paired with the list items.
     */
    val slidFlowListLiveData = MutableLiveData<ReviewsRequestResult?>()
    fun loadSlidFlowList() {// 加载各种审核的数量
        viewModelScope.launch(AppDispatchers.io()){
            val result =ApiManager.suspendRequest(FetchSlidFlowListRequest())
            if(result.success()){
                if(result.data!=null){
                    // A missing totalElements becomes 0L, null items are dropped, and missing
                    // content becomes an empty list; for example, totalElements 5 with content [a,
                    // null, b] gives Pair(5, [a, b]).
                    val pairData = result.data.let { item -> Pair(item?.totalElements?.toLong() ?: 0L,item?.content?.filterNotNull() ?: emptyList()) }
                    slidFlowListLiveData.postValue(ReviewsRequestResult(pairData))
                }else{
                    slidFlowListLiveData.postValue(null)
                }
            }else{
                slidFlowListLiveData.postValue(null)
            }
        }
    }

    class FetchSlidFlowListRequest : ApiRequest<PageListResult>() {
        override fun getApi(): String = "dsm.apply.man.ohs.service.flowaggregation.FlowAggregationDsmFacade.getSlidFlowList"
        override fun getVersion(): String = "1.0"
        /**
         * The TypeToken subclass keeps the generic ApiResponse<PageListResult> type at runtime so
         * Gson can parse the payload.
         */
        override fun getType(): Type = SlidFlowListResponseType().type
        class SlidFlowListResponseType : TypeToken<ApiResponse<PageListResult>>()

        override fun getBody(): String {
                /**
                 * The body is the empty object "{}", so this request sends no parameters.
                 */
                return JSONObject().toString()
            }
    }

    /**
     * 撤回流程
     */
    val recallApplyLiveData = MutableLiveData<RecallApplyFlowRequestResult?>()

    /**
     * Only flowId goes into the request; api and params are copied unchanged into the posted
     * result so the observer can match it to its call.
     */
    fun recallApplyFlow(flowId:Long,api:String,params:String) {
        viewModelScope.launch(AppDispatchers.io()){
            val result = ApiManager.suspendRequest(RecallApplyFlowRequest(flowId))
            if (result.success()==true){
                if(result.data!=null){
                    recallApplyLiveData.postValue(RecallApplyFlowRequestResult(result.data as Boolean,null,null,api,params))
                }else{
                    // A successful call with no data posts false with the message but no code;
                    // string templates turn a null message into the text "null".
                    recallApplyLiveData.postValue(RecallApplyFlowRequestResult(false,null,"${result.msg}",api,params))
                }
            }else{
                // On failure both code and message are posted as strings.
                recallApplyLiveData.postValue(RecallApplyFlowRequestResult(false,"${result.code}","${result.msg}",api,params))
            }
        }
    }

    class RecallApplyFlowRequest(private val flowId:Long): ApiRequest<Boolean>(){
        override fun getApi(): String = "dsm.apply.man.ohs.service.flow.ApplyFlowOperateDsmFacade.recallApplyFlow"
        override fun getVersion(): String = "1.0"
        override fun getType(): Type = RecallApplyFlowResponseType().type
        class RecallApplyFlowResponseType : TypeToken<ApiResponse<Boolean>>()

        override fun getBody(): String {
                val jsonObject = JSONObject()
                val bodyJSONObject = JSONObject()

                try {
                    // The id is nested under applyFlowRequestDto; for example, flowId 42 gives
                    // {"applyFlowRequestDto":{"flowId":42}}.
                    bodyJSONObject.put("flowId", flowId)
                    jsonObject.put("applyFlowRequestDto", bodyJSONObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return jsonObject.toString()
            }
    }

    val urgeAuditLiveData = MutableLiveData<RequestResult?>()
    fun submitUrgeAudit(urgeAuditRequestDto: UrgeAuditRequestDto) {
        viewModelScope.launch(AppDispatchers.io()){
            val responseResult = ApiManager.suspendRequest(SubmitUrgeAuditRequest(urgeAuditRequestDto))
            if (responseResult.success()==true){
                if(responseResult.data!=null){
                    // The Boolean from the server is posted as the result.
                    urgeAuditLiveData.postValue(RequestResult(responseResult.data as Boolean))
                }else{
                    // Unlike the recall call, neither failure branch here carries a code, only the
                    // message text.
                    urgeAuditLiveData.postValue(RequestResult(false,"${responseResult.msg}"))
                }
            }else{
                // 接口调用失败
                urgeAuditLiveData.postValue(RequestResult(false,"${responseResult.msg}"))
            }
        }
    }

    class SubmitUrgeAuditRequest(private val urgeAuditRequestDto: UrgeAuditRequestDto): ApiRequest<Boolean>(){
        override fun getApi(): String = "dsm.settled.apply.center.ohs.export.flowaggregation.UrgeAuditService.submitUrgeAudit"
        override fun getVersion(): String = "1.0"
        override fun getType(): Type = SubmitUrgeAuditResponseType().type
        class SubmitUrgeAuditResponseType : TypeToken<ApiResponse<Boolean>>()

        override fun getBody(): String {
                val requestObject = JSONObject()        //一级入参
                val requestDtoObject = JSONObject() //二级

                try {
                    // The three DTO fields are nested under requestDto, giving
                    // {"requestDto":{"checkers":…,"flowId":…,"flowType":…}}.
                    requestDtoObject.put("checkers", urgeAuditRequestDto.checkers)
                    requestDtoObject.put("flowId", urgeAuditRequestDto.flowId)
                    requestDtoObject.put("flowType", urgeAuditRequestDto.flowType)
                    requestObject.put("requestDto", requestDtoObject)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return requestObject.toString()
            }
    }
}
