/*
 * Loads pages of growth feed items from a remote API and reports the results through two LiveData
 * pairs. requestFeed posts a loading state, builds a JSON body with the page size, page number and
 * place, and then routes the response by page number. Page 1 goes to feedList and loadStatus, and
 * later pages go to moreFeedList and loadMoreStatus. Observers need to watch both pairs, since
 * refresh and load-more results arrive on different ones.
 */
package com.ixvono.growth.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.CoroutineHelper
import com.obdanor.arch.floor.FloorLoadState
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.growth.entity.GrowFeedNormal
import com.ixvono.growth.entity.GrowFeedNormalData
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type

class GrowFeedNormalViewModel : ViewModel() {
    private var pageNum = 1
    private val pageSize: Int = 20
    val feedList = MutableLiveData<List<GrowFeedNormal>>()
    val loadStatus = MutableLiveData<Int>()

    val moreFeedList = MutableLiveData<List<GrowFeedNormal>>()
    val loadMoreStatus = MutableLiveData<Int>()

    /**
     * 获取一页数据，每页20项
     */
    fun requestFeed(pageNo: Int,place:String) {
        // This is posted before any page check, so a load-more call also sets loadStatus to
        // loading.
        loadStatus.postValue(FloorLoadState.loading())
        val request = object : ApiRequest<GrowFeedNormalData>() {
            // For pageNo 2 and place "GET_TRAFFIC", the body is
            // {"request":{"pageSize":20,"pageNum":2,"data":{"place":"GET_TRAFFIC"}}}.
            override fun getBody(): String {
                val requestObject = JSONObject()
                val requestData = JSONObject()
                requestData.put("pageSize", pageSize)
                requestData.put("pageNum", pageNo)
                val data=JSONObject()
                data.put("place",place)
                requestData.put("data", data)
                requestObject.put("request", requestData)
                return requestObject.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<GrowFeedNormalData?>?>() {}.type
            }

            override fun getApi(): String {
                return "dsm.grow.shop.smallshop.getSmartGrowFeed"
            }

            override fun getVersion(): String? {
                return "1.0"
            }
        }
        // postValue may be called from any thread, which lets this block deliver results from
        // whatever thread the request dispatcher uses.
        viewModelScope.launch(CoroutineHelper.requestDispatcher()) {
            val response =  ApiManager.request<GrowFeedNormalData>(request)
            if (response.success()) {
                val data = response.data
                if (data != null) {
                    try {
                        if (pageNo > 1) {//***大于1则为加载更多
                            // A null list counts as empty, so on later pages it ends load-more
                            // with the Finish state instead of posting an empty list.
                            val list = data.list ?: ArrayList()
                            if (list.size > 0) {
                                moreFeedList.postValue(list)
                            } else {
                                loadMoreStatus.postValue(GrowNoticeViewModel.OnLoadMoreState.Finish.getTypeText())
                            }
                        } else if (pageNo == 1) {//***如果为1为刷新数据
                            // On refresh, a null or empty list posts the empty state and leaves
                            // feedList unchanged.
                            val list = data.list ?: ArrayList()
                            if (list.size > 0) {
                                loadStatus.postValue(FloorLoadState.success())
                                feedList.postValue(list)
                            } else {
                                loadStatus.postValue(FloorLoadState.empty())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A successful response with no data is handled like a failed one: the error
                    // goes to the load-more or refresh status, depending on the page number.
                    if (pageNo > 1) loadMoreStatus.postValue(GrowNoticeViewModel.OnLoadMoreState.ERROR.getTypeText()) else loadStatus.postValue(FloorLoadState.error())
                }
            } else {
                if (pageNo > 1) loadMoreStatus.postValue(GrowNoticeViewModel.OnLoadMoreState.ERROR.getTypeText()) else loadStatus.postValue(FloorLoadState.error())
            }
        }
    }

    /**
     * Each constant is a single shared instance, so setTypeText changes the value that every user
     * of that constant sees.
     */
    enum class OnLoadMoreState(private var typeText: Int = -1) {
        Finish(1),

        ERROR(2);


        fun getTypeText(): Int {
            return typeText
        }

        fun setTypeText(typeText: Int) {
            this.typeText = typeText
        }

    }

    companion object {
        /**
         * These place values are passed to requestFeed and sent as data.place in the request body.
         */
        const val CZ_RECOMMEND_PLACE="APP_CZ_RECOMMEND";//推荐
        const val NEW_HAND_SHOP_PLACE="NEW_HAND_SHOP";//新手开店任务
        const val GET_TRAFFIC_PLACE="GET_TRAFFIC";//领流
        const val PROMOTE_TRANSFORMATION_PLACE="PROMOTE_TRANSFORMATION";//推广者转化
    }

}
