/*
 * Backs a paged announcement list that can be filtered by type (channel codes), by source (service
 * ids), by importance and by ordering. Each setter replaces one filter and reloads page 1.
 * requestAnnouncement builds its query from the current filter fields and pageNo, runs it on an IO
 * dispatcher, and posts results or errors into LiveData that the screen observes. The type and
 * source lists for the filter menus load on demand through getChannels and getServices, with
 * sources fetched 50 per page. pageNo is the shared page cursor: set it before
 * requestAnnouncement, because both the request body and the result handling read it.
 */
package com.ixvono.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.db.ReadArticleStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.entity.AnnouncementEntity
import com.ixvono.entity.AnnouncementRes
import com.ixvono.entity.FilterChannelEntity
import com.ixvono.entity.FilterServiceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class AnnouncementViewModel : ViewModel() {

    var keyword = MutableLiveData<String>()

    // 空页面提示
    var emptyHint = MutableLiveData<String>()

    // 错误信息
    var message = MutableLiveData<String>()

    // 加载非第一页后是否还有数据
    var hasData = MutableLiveData<Boolean>()

    // 第一页数据是否已经加载
    var firstPageLoaded = MutableLiveData<Boolean>()

    // 公告列表（Boolean: true 本次是第一页，false：第一页之后的数据）
    var announcementList = MutableLiveData<Pair<Boolean, List<AnnouncementEntity>>>()

    // 来源列表
    var serviceList = MutableLiveData<List<FilterServiceEntity>>()

    // 类型列表
    var channelList = MutableLiveData<List<FilterChannelEntity>>()

    /**
     * Cached source entries used by getSourceName. Page 1 replaces the cache and later pages are
     * appended to it.
     */
    private var services = mutableListOf<FilterServiceEntity>()

    // 类型筛选的channelCode
    private var channelCodes = mutableListOf<String>()

    // 来源筛选的servicenoIdStr
    private var serviceNoIds = mutableListOf<String>()

    // -1 表示请求中不传该参数
    private var importantNotices: Int = -1
    /**
     * Follows the same -1 rule as importantNotices: it is sent only when it is not -1.
     */
    private var orderSign: Int = -1

    // 当前页码
    var pageNo = MutableLiveData(1)

    // 来源分页页码
    private var servicePageNo = 1

    /**
     * Becomes false when a later source page comes back empty, or when a source request fails or
     * returns no data. loadMoreServices stops advancing once it is false.
     */
    private var hasMoreServices = true

    /**
     * Runs on the IO coroutine, so it uses postValue throughout. Later pages report hasData=false
     * when they are empty, which ends paging. Page 1 always posts firstPageLoaded, and also posts
     * the empty hint when it has no items.
     */
    private fun handleAnnouncementResult(res: AnnouncementRes) {
        // A null result is treated as an empty page, so page 1 still shows the empty hint.
        val data = res.result ?: emptyList()
        // 处理已读
        for (item in data) {
            item.isRead = ReadArticleStore.isRead(item.id)
        }
        announcementList.postValue(Pair(pageNo.value == 1, data))
        if (pageNo.value != 1) {
            hasData.postValue(data.isNotEmpty())
        } else {
            if (data.isEmpty()) {
                emptyHint.postValue("")
            }
            firstPageLoaded.postValue(true)
        }
    }

    /**
     * Runs on Main through withContext. serviceList receives only the newly fetched page, never
     * the accumulated list, so observers must append later pages themselves. The clear empties the
     * old list object, which a caller of getServices may still hold.
     */
    private fun handleServiceList(list: MutableList<FilterServiceEntity>) {
        if (servicePageNo == 1) {
            services.clear()
            services = list
            serviceList.postValue(list)
        } else {
            services.addAll(list)
            serviceList.postValue(list)
            hasMoreServices = list.isNotEmpty()
        }
    }

    /**
     * For example, with orderSign -1, importantNotices 1, page 2 and channel codes [a, b], the
     * body is
     * {"mttContentSortAlgorithm":{"importantNotices":1,"pageNo":2,"pageSize":20,"channelCode":"a,b",...}}.
     * An empty filter list is sent as an empty string.
     */
    private fun requestAnnouncement() {
        val request = object : ApiRequest<AnnouncementRes>() {
            override fun getBody(): String {
                val body = JSONObject()
                val queryParams = JSONObject()
                try {
                    if (orderSign != -1) {
                        queryParams.put("orderSign", orderSign)
                    }
                    if (importantNotices != -1) {
                        queryParams.put("importantNotices", importantNotices)
                    }
                    queryParams.put("pageNo", pageNo.value)
                    queryParams.put("pageSize", 20)
                    queryParams.put("channelCode", channelCodes.joinToString(separator = ","))
                    // SELF is sent only for a type-three user who is not also type two; every
                    // other user gets POP.
                    if(PinUserCache.getInstance5().isCurrentUserTypeTwo){
                        queryParams.put("domainType","POP")
                    }else if(PinUserCache.getInstance5().isCurrentUserTypeThree){
                        queryParams.put("domainType","SELF")
                    }else{
                        queryParams.put("domainType","POP")
                    }
                    queryParams.put("venderId", PinUserCache.getInstance5().defaultBelongId)

                    queryParams.put("pin", AccountHelper2.getLoginHelper()?.pin ?:"")

                    queryParams.put("servicenoIdStr", serviceNoIds.joinToString(separator = ","))
                    body.put("mttContentSortAlgorithm", queryParams)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return body.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<AnnouncementRes>>() {}.type
            }

            override fun getApi(): String {
                return "dsm.mtt.notice.ContentSortAlgorithmFacade.getPageListNotice"
            }

            override fun getVersion(): String {
                return "1.0"
            }
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val result = ApiManager.execute(request)
            if (result.success()) {
                // handleAnnouncementResult returns Unit, so data is null only when the response
                // had no data. That case calls showError with no message.
                val data = result.data?.let {
                    handleAnnouncementResult(it)
                }
                if (data == null) {
                    showError()
                }
            } else {
                // A failure with a null msg passes an empty string, so pageNo is not reset.
                showError(result.msg ?: "")
            }
        }
    }

    /**
     * Returns the name of the first cached source, in cache order, whose id is selected. It
     * returns the fallback label when nothing is selected or the cache is still empty.
     */
    fun getSourceName(): String {
        for (item in services) {
            if (serviceNoIds.contains(item.servicenoId)) {
                return item.servicenoName
            }
        }
        return "来源"
    }

    /**
     * On later pages it keeps hasData true; on page 1 it ends loading and shows the empty hint.
     * Only a non-empty message resets pageNo to 1. For example, if page 3 fails with a message,
     * pageNo becomes 1 and the next loadNextPage requests page 2.
     */
    private fun showError(msg: String = "") {
        if (pageNo.value != 1) {
            hasData.postValue(true)
        } else {
            firstPageLoaded.postValue(true)
            emptyHint.postValue("")
        }
        if (msg.isNotEmpty()) {
            pageNo.postValue(1)
            message.postValue(msg)
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. The new page number is in place
     * before the request body reads it.
     */
    fun loadNextPage() {
        pageNo.value = pageNo.value?.plus(1)
        requestAnnouncement()
    }

    fun reloadFirstPage() {
        pageNo.value = 1
        requestAnnouncement()
    }


    /**
     * Sends {"request":{"data":{"domainType":...}}}. Null entries are dropped. A failure or null
     * data leaves channelList unchanged and posts nothing.
     */
    fun loadChannels() {
        val channelRequest = object : ApiRequest<MutableList<FilterChannelEntity?>>() {
            override fun getBody(): String {
                val body = JSONObject()
                val request = JSONObject()
                val data = JSONObject()
                try {
                    if(PinUserCache.getInstance5().isCurrentUserTypeTwo){
                        data.put("domainType","POP")
                    }else if(PinUserCache.getInstance5().isCurrentUserTypeThree){
                        data.put("domainType","SELF")
                    }else{
                        data.put("domainType","POP")
                    }
                    request.put("data", data)
                    body.put("request", request)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return body.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<MutableList<FilterChannelEntity?>>>() {}.type
            }

            override fun getApi(): String {
                return "dsm.mtt.notice.MttNewNoticeFacadeImpl.getMenusForOfficalNotice"
            }

            override fun getVersion(): String {
                return "1.0"
            }
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val result = ApiManager.execute(channelRequest)
            if (result.success()) {
                val data = result.data
                if (data != null) {
                    channelList.postValue(data.filterNotNull())
                }
            }
        }
    }

    /**
     * Requests page servicePageNo at 50 sources per page. The result is handed to
     * handleServiceList on Main.
     */
    fun loadServiceNos() {
        val serviceRequest = object : ApiRequest<MutableList<FilterServiceEntity>>() {
            override fun getBody(): String {
                val body = JSONObject()
                val servicenoInfoOfficalQuery = JSONObject()
                try {
                    servicenoInfoOfficalQuery.put("pageNo", servicePageNo)
                    servicenoInfoOfficalQuery.put("pageSize", 50)
                    body.put("servicenoInfoOfficalQuery", servicenoInfoOfficalQuery)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return body.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<MutableList<FilterServiceEntity>>>() {}.type
            }

            override fun getApi(): String {
                return "dsm.mtt.notice.MttNewNoticeFacadeImpl.getOfficalServicenoInfo"
            }

            override fun getVersion(): String {
                return "1.0"
            }
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val result = ApiManager.execute(serviceRequest)

            if (result.success()) {
                result.data?.let {
                    withContext(Dispatchers.Main) {
                        handleServiceList(it)
                    }
                } ?: let {
                    // Null data stops further paging but leaves the cache untouched.
                    hasMoreServices = false
                }
            } else {
                hasMoreServices = false
            }
        }
    }

    /**
     * Copies the codes into the owned list, so the caller's list can change afterwards without
     * affecting the filter.
     */
    fun setChannelCodes(channelCode: List<String>) {
        channelCodes.clear()
        channelCodes.addAll(channelCode)
        reloadFirstPage()
    }

    fun setServiceNoIds(serviceNoIdStr: List<String>) {
        serviceNoIds.clear()
        serviceNoIds.addAll(serviceNoIdStr)
        reloadFirstPage()
    }

    fun setImportantNotices(value: Int) {
        importantNotices = value
        reloadFirstPage()
    }

    fun setOrderSign(value: Int) {
        orderSign = value
        reloadFirstPage()
    }

    fun getImportantNotices(): Int {
        return importantNotices
    }

    fun getOrderSign(): Int {
        return orderSign
    }

    /**
     * Returns the internal list itself, so a caller sees later setChannelCodes changes.
     * getServiceNoIds behaves the same way.
     */
    fun getChannelCodes(): List<String> {
        return channelCodes
    }

    fun getServiceNoIds(): List<String> {
        return serviceNoIds
    }

    /**
     * Returns the cache immediately. When the cache is empty, it starts a load and returns an
     * empty list that is never filled, because page 1 replaces the field; the data arrives through
     * serviceList instead.
     */
    fun getServices(): MutableList<FilterServiceEntity> {
        if (services.isEmpty()) {
            loadServiceNos()
        }
        return services
    }

    /**
     * A call with refresh=true does nothing, and servicePageNo is never reset to 1 here.
     */
    fun loadMoreServices(refresh : Boolean) {
        if (!refresh && hasMoreServices) {
            servicePageNo++
            loadServiceNos()
        }
    }

    /**
     * Reads the last posted channelList and returns the fallback label when no loaded channel's
     * code is selected.
     */
    fun getChannelName(): String {
        for (item in channelList.value ?: mutableListOf()) {
            if (channelCodes.contains(item.code)) {
                return item.name
            }
        }
        return "类型"
    }

    /**
     * When no channels are loaded, it starts a load and returns an empty list right away; the
     * channels arrive later through channelList.
     */
    fun getChannels(): List<FilterChannelEntity> {
        if(channelList.value.isNullOrEmpty()){
            loadChannels()
        }
        return channelList.value ?: emptyList()
    }
}
