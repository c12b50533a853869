/*
 * Backs a shop-info screen by calling remote APIs through ApiManager, turning the replies into row
 * lists and pushing them to observers through LiveData. Shop items load through loadNewShopInfo
 * and account rows through loadData; each request runs in its own viewModelScope coroutine on the
 * IO dispatcher, and results arrive with postValue. The shop-name state that processShopItems
 * posts is read by applyAccountInfo, so a row's redirect flag is only filled once that earlier
 * value has reached the main thread. Changing the logo takes two steps: uploadPictures sends the
 * image, then uploadAvatarForShop records the returned path and updates the cached user logo.
 */
package com.melredor.activity.shopinfo

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jm.performance.env.EnvHelper
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.arch.repo.RepoManager
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.ImageUploadRequest
import com.meltatix.net.dsm.http.UploadProgressListener2
import com.meltatix.net.tcp.TcpMessageHolder
import com.melredor.MyEventReporter
import com.melredor.entity.AccountInfoBody
import com.melredor.entity.AccountInfoEntity
import com.melredor.entity.AccountInfoGroup
import com.melredor.entity.AccountInfoResp
import com.melredor.entity.BelongUserInfoReq
import com.melredor.entity.CallerParam
import com.melredor.entity.Item
import com.melredor.entity.ShopDataItem
import com.melredor.entity.ShopDecorationUpdateParam
import com.melredor.entity.ShopInfoResp
import com.melredor.entity.ShopLogoUpdateCheckVo
import com.melredor.entity.ShopNameAllowUpdateDto
import com.melredor.protocolbuf.AccountInfo
import com.melredor.shopManagement.viewModel.ShopHeaderInfoResp
import io.reactivex.Observable
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the Application so that EnvHelper can pick the image host when a logo upload succeeds.
 */
class ShopInfoViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Flattened rows for the account section; set to an empty list whenever a request fails or
     * returns no groups.
     */
    val accountInfoList =  MutableLiveData<List<AccountInfoEntity>>()

    /**
     * Set only from the vc flag of a successful shop-info reply; buildAccountList reads it to
     * decide whether to add the portrait and trailing rows.
     */
    val pinEnabled = MutableLiveData<Boolean>(false)

    /**
     * Items are posted after processShopItems has changed them in place; failed or empty replies
     * post an empty list.
     */
    val shopItems = MutableLiveData<List<Item>>()

    /**
     * Posted only when the shop-name item comes back with an api other than "openUrl".
     */
    val shopNameItem = MutableLiveData<ShopDataItem>()

    val shopNameTips = MutableLiveData<String>()

    /**
     * Only handleProtoAccountInfo writes this, setting it to false.
     */
    val loading = MutableLiveData<Boolean>()

    private val repository = RepoManager.obtain(ShopInfoRepository2::class, false, app)

    /**
     * Every outcome of the two-step logo upload ends here, whether the upload fails or the logo
     * update succeeds or fails.
     */
    val uploadResult = MutableLiveData<UploadAvatarResult>()
    /**
     * Set true by each upload progress callback and set false once the logo-update reply arrives
     * or the upload errors.
     */
    val uploading = MutableLiveData<Boolean>()

    /**
     * Null when the shop-name item uses "openUrl"; otherwise holds the counters read from the
     * item's param JSON.
     */
    val shopNameUpdateState = MutableLiveData<ShopNameAllowUpdateDto?>()

    /**
     * Filled by requestModificationNum with the data from the reply, which may be null.
     */
    val logoUpdateCheck = MutableLiveData<ShopLogoUpdateCheckVo?>()
    /**
     * Second step of a logo change, called by uploadPictures with the path the image server
     * returned. The body is {"param":{"logoUriSquare":…},"callerParam":{buid,tenantId,appName}}. A
     * JSONException is only printed, so the request still goes out with whatever fields were added
     * before it.
     */
    private fun uploadAvatarForShop(picPath: String) {
        val logoUpdateParam = ShopDecorationUpdateParam(picPath)
        val callParam = CallerParam()
        val requestUploadAvatar = object : ApiRequest<String>() {
            override fun getApi(): String =
                "dsm.seller.shop.view.shopdecoration.ShopOperationFacade.updateShopLogoUriSquare"

            override fun getVersion(): String? = "1.0"
            override fun getBody(): String {
                val paramsObj = JSONObject()
                val innerObj = JSONObject()
                val callParamObj = JSONObject()
                try {
                    innerObj.put("logoUriSquare", logoUpdateParam.longUriSquare)
                    paramsObj.put("param", innerObj)
                    callParamObj.put("buid", callParam.buid)
                    callParamObj.put("tenantId", callParam.tenantId)
                    callParamObj.put("appName", callParam.appName)
                    paramsObj.put("callerParam", callParamObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return paramsObj.toString()
            }

            override fun getType(): Type =
                object : TypeToken<ApiResponse<String?>>() {}.type
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(requestUploadAvatar)
            // The busy flag is cleared as soon as any reply arrives, before the result is posted,
            // so it never stays on after a failure.
            uploading.postValue(false)
            if (response.success()) {
                var completeLogoUrl = ""
                completeLogoUrl = if (EnvHelper.getPrepareState(app) == 2) {
                    "http://test-img.example/test/$picPath"
                } else {
                    "https://img.example/popshop/$picPath"
                }
                PinUserCache.getInstance5().updateShopLogo(completeLogoUrl)
                uploadResult.postValue(UploadAvatarResult(true, response.msg.toString()))
            } else {
                uploadResult.postValue(UploadAvatarResult(false, response.msg.toString()))
                // Failures with code 201 still post a failed result but are not sent to the event
                // reporter.
                if (response.code != 201)
                    MyEventReporter.reportEventWithCode(
                        "update_square_shopLogo",
                        "ShopInfo",
                        "${response.code}",
                        response.msg
                    )
            }
        }
    }

    /**
     * Null or empty input returns an empty list with no extra rows. When pinEnabled already holds
     * true, the input is wrapped by a leading type-4 row, which carries the cached ddPortrait, and
     * a trailing type-0 row. For example, 3 rows become 5. The flag is read through .value, so
     * only values already delivered to the main thread count.
     */
    private fun buildAccountList(originList: List<AccountInfoEntity>?): MutableList<AccountInfoEntity> {
        val newList: MutableList<AccountInfoEntity> = mutableListOf()
        if (originList == null || originList.isEmpty()) {
            return newList
        }
        var headEntity = AccountInfoEntity()
        headEntity.type = 0
        var emptyEntity = AccountInfoEntity()
        emptyEntity.type = 4
        val currentUserInfo = PinUserCache.getInstance5().currentUserInfo
        emptyEntity.value = currentUserInfo?.ddPortrait
        if (this.pinEnabled.value == true) {
            newList.add(emptyEntity)
            newList.addAll(originList)
            newList.add(headEntity)
        } else {
            newList.addAll(originList)
        }
        return newList
    }

    /**
     * Also starts the logo-check request in its own coroutine; the two replies can arrive in
     * either order.
     */
    private fun loadNewShopInfo() {
        requestModificationNum()
        val requestConfig = object : ApiRequest<ShopInfoResp>() {
            override fun getApi(): String {
                return "dsm.jmapp.user.MyShopInfoProvider.getShopManagementInfo"
            }

            override fun getBody(): String {
                val body = JSONObject()
                val shopInfoReq = JSONObject()
                try {
                    val belongUserInfoReq = BelongUserInfoReq()
                    // fusionVc is true only for belongType "32" while setFusionMode has not set
                    // true. The value is read when the body is built, so call setFusionMode before
                    // loading.
                    val isFusionVc = belongUserInfoReq.belongType == "32" && !fusionMode
                    Logger2.logDebug("FusionMeModule", "isFusionVc:" + isFusionVc)
                    shopInfoReq.put("belongType", belongUserInfoReq.belongType)
                    shopInfoReq.put("fusionVc", isFusionVc)
                    shopInfoReq.put("clientVersion", BaseInfoHelper.getAppVersionName())
                    body.put("shopInfoReq", shopInfoReq)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return body.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<ShopInfoResp?>?>() {}.type
            }
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.suspendRequest(requestConfig)
            if (resp.success()) {
                // A successful reply with null data posts an empty list but leaves pinEnabled and
                // shopNameUpdateState as they were.
                if (resp.data == null) {
                    shopItems.postValue(arrayListOf())
                } else {
                    val shopInfoResp = resp.data!!
                    resp.data?.vc?.let {
                        pinEnabled.postValue(it)
                    }
                    Logger2.logDebug("FusionMeModule", "resp.data?.vc: " + resp.data?.vc)
                    // Null items are dropped. If the item list itself is null, nothing is posted
                    // to shopItems.
                    shopInfoResp.data?.filterNotNull()?.toMutableList()?.let {
                        if (it.isNotEmpty()) {
                            val vc = shopInfoResp.vc ?: false
                            // The items are changed in place before posting, so observers get them
                            // with isVc, and the shop-name tips where they apply, already set.
                            processShopItems(it, vc)
                            shopItems.postValue(it)
                        } else {
                            // Called with an empty list the loop does nothing; the list is posted
                            // so the screen still empties.
                            processShopItems(arrayListOf(), false)
                            shopItems.postValue(arrayListOf())
                        }
                    }
                }
                Logger2.logDebug(
                    "FusionMeModule",
                    "店铺信息数据请求成功：getShopManagementInfo" + resp.data
                )
            } else {
                shopItems.postValue(arrayListOf())
                Logger2.logDebug("FusionMeModule", "店铺信息数据请求失败")
            }
        }
    }

    /**
     * Requests the grouped account info. A successful reply with data is flattened by
     * applyAccountInfo; a null reply or a failure posts an empty list.
     */
    fun loadData() {
        val reqShopInfoConfig: ApiRequest<AccountInfoResp> =
            object : ApiRequest<AccountInfoResp>() {
                override fun getApi(): String {
                    return "dsm.jmapp.user.UserLocaleProvider.getShopInfo"
                }

                override fun getVersion(): String? {
                    return "1.0"
                }

                override fun getBody(): String {
                    val obj = JSONObject()
                    val body = JSONObject()
                    try {
                        val belongUserInfoReq = BelongUserInfoReq()
                        body.put("belongType", belongUserInfoReq.belongType)
                        body.put("version", belongUserInfoReq.version)
                        obj.put("belongUserInfoReq", body)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    return obj.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<AccountInfoResp?>?>() {}.type
                }
            }

        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.suspendRequest<AccountInfoResp>(reqShopInfoConfig)
            if (resp.success()) {
                resp.data?.let {
                    applyAccountInfo(it)
                } ?: let {
                    accountInfoList.postValue(arrayListOf())
                }
            } else {
                accountInfoList.postValue(arrayListOf())
            }
        }
    }

    /**
     * Walks each item's nested itemList and sets isVc on every non-null sub-item. Only the
     * sub-item keyed "店铺名称" changes the shop-name state, tips and item.
     */
    private fun processShopItems(shopItems: List<Item>, vcState: Boolean) {
        for (item in shopItems) {
            val shopItemList = item.itemList?.filterNotNull()
            shopItemList?.let {
                for (shopItem in it) {
                    if (shopItem.key == "店铺名称") {
                        if (shopItem.api == "openUrl") {
                            shopNameUpdateState.postValue(null)
                        } else {
                            // shopItem.param is parsed as JSON only when present; a key missing
                            // inside it leaves that field null.
                            val param = if(shopItem.param != null)  JSONObject(shopItem.param) else null
                            val info = ShopNameAllowUpdateDto(
                                (param?.takeIf { it.has("totalUpdateTimes") }?.getInt("totalUpdateTimes")),
                                (param?.takeIf { it.has("availableUpdateTimes") }?.getInt("availableUpdateTimes")),
                                (param?.takeIf { it.has("invalid") }?.getBoolean("invalid")),
                                (param?.takeIf { it.has("updateTemplateType") }?.getString("updateTemplateType")),
                                ""
                            )
                            shopNameUpdateState.postValue(info)
                            // 店铺名称文案
                            shopItem.cannotModifyShopNameTips = info.tips
                            shopNameTips.postValue(shopItem.cannotModifyShopNameTips)
                            
                            shopNameItem.postValue(shopItem)
                        }
                    }
                    // Applied to every sub-item, whatever its key.
                    shopItem.isVc = vcState
                }
            }
        }
    }

    /**
     * Flattens the groups into rows: type 0 before every group whose index is above 0, type 2 for
     * a non-empty title, then one row per non-null body. The index counts skipped groups too, so
     * groups [null, G1 with title "A" and 2 bodies] give [type 0, type 2 "A", type 1, type 1].
     */
    private fun applyAccountInfo(shopInfoResp: AccountInfoResp) {
        if (shopInfoResp.accountInfoGroupList == null || shopInfoResp.accountInfoGroupList.isEmpty()
        ) {
            accountInfoList.postValue(arrayListOf())
            return
        }
        val accountInfoEntityList: MutableList<AccountInfoEntity> = ArrayList<AccountInfoEntity>()
        for (i in 0 until shopInfoResp.accountInfoGroupList.size) {
            val accountInfoGroup: AccountInfoGroup? = shopInfoResp.accountInfoGroupList.get(i)
            if (accountInfoGroup == null) {
                continue
            }
            val infoBodyList: List<AccountInfoBody>? =
                accountInfoGroup.accountInfoBodyList
            if (infoBodyList == null) {
                continue
            }
            if (infoBodyList.isEmpty()) {
                continue
            }
            if (i > 0) {
                val headEntity = AccountInfoEntity()
                headEntity.type = 0
                accountInfoEntityList.add(headEntity)
            }

            if (!TextUtils.isEmpty(accountInfoGroup.title)) {
                val entity = AccountInfoEntity()
                entity.key = accountInfoGroup.title
                entity.type = 2
                accountInfoEntityList.add(entity)
            }
            for (j in infoBodyList.indices) {
                val infoBody: AccountInfoBody? = infoBodyList[j]
                if (infoBody == null) {
                    continue
                }
                val entity = AccountInfoEntity()
                entity.key = infoBody.key
                entity.value = infoBody.value
                entity.api = infoBody.api
                entity.param = infoBody.param
                entity.mtaId = infoBody.mtaId
                entity.copy = infoBody.copyable
                // Both spellings of the logo key map to a type-4 row; every other key gets type 1.
                if (infoBody.key == "店铺LOGO" || infoBody.key == "店铺logo") {
                    entity.type = 4
                } else {
                    entity.type = 1
                    if (infoBody.key == "店铺名称") {
                        // redirect is copied only if shopNameUpdateState already holds a value;
                        // otherwise the entity keeps its default.
                        shopNameUpdateState.value?.let {
                            entity.redirect = it.invalid
                        }
                    }
                }
                accountInfoEntityList.add(entity)
            }
        }
        accountInfoList.postValue(accountInfoEntityList)
    }

    /**
     * Reacts only to code 1001; any other code leaves every field unchanged. It builds the same
     * grouped rows as applyAccountInfo, but every body becomes type 1 with no logo, copy or
     * redirect handling. The result then passes through buildAccountList. setValue requires the
     * main thread.
     */
    private fun handleProtoAccountInfo(infoResp : TcpMessageHolder<AccountInfo.AccountInfoResp>) {
        if (infoResp.code == 1001) {
            loading.value = false
            val list: MutableList<AccountInfoEntity> = ArrayList<AccountInfoEntity>()

            if (infoResp.getMessage().getInfoListList().isNotEmpty()) {
                for (listIndex in 0 until  infoResp.getMessage().getInfoListList().size) {
                    val accountInfo = infoResp.getMessage().getInfoListList()[listIndex]
                    // A group whose body list is null is skipped. Because listIndex still
                    // advances, the next group gets a separator even when it ends up first.
                    val bodyList = accountInfo.infoBodyListList ?: continue

                    if (listIndex > 0) {
                        val headEntity = AccountInfoEntity()
                        headEntity.type = 0
                        list.add(headEntity)
                    }
                    if (!TextUtils.isEmpty(accountInfo.title)) {
                        val entity = AccountInfoEntity()
                        entity.key = accountInfo.title
                        entity.type = 2
                        list.add(entity)
                    }
                    for (i in 0 until bodyList.size) {
                        val bodyEntity = bodyList[i] ?: continue

                        val entity = AccountInfoEntity()
                        entity.key = bodyEntity.key
                        entity.value = bodyEntity.value
                        entity.api = bodyEntity.api
                        entity.param = bodyEntity.param
                        entity.mtaId = bodyEntity.mtaId

                        entity.type = 1
                        list.add(entity)
                    }
                }
                Logger2.logDebug("dev", "调用2200007 data: $list")
            }

            // protoDisabled is read from the cache only once, when the ViewModel is built, so
            // later cache changes do not affect this check.
            if(!protoDisabled){
                accountInfoList.value = buildAccountList(list)
            }
        }
    }

    val pendingFlag = MutableLiveData<Boolean>(false)

    /**
     * Checks whether the shop logo may be updated. Both the success and the failure branches post
     * the reply's data as it is, so observers may receive null.
     */
    fun requestModificationNum() {
        val param = CallerParam()
        val request = object : ApiRequest<ShopLogoUpdateCheckVo?>() {
            override fun getApi(): String {
                return "dsm.shop.shopdecoration.view.ShopQueryFacade.checkShopLogoUpdate"
            }

            override fun getVersion(): String {
                return "1.0"
            }

            override fun getBody(): String {
                val body = JSONObject()
                val innerBody = JSONObject()
                try {
                    innerBody.put("buid", param.buid)
                    innerBody.put("appName", param.appName)
                    innerBody.put("tenantId", param.tenantId)
                    body.put("callerParam", innerBody)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return body.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<ShopLogoUpdateCheckVo?>?>() {}.type
            }
        }
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.suspendRequest(request)
            if (resp.success()) {
                if (resp.data == null) {
                    logoUpdateCheck.postValue(null)
                } else {
                    logoUpdateCheck.postValue(resp.data)
                }
            } else {
                logoUpdateCheck.postValue(resp.data)
            }
        }
    }

    private val protoDisabled  =  PinUserCache.getInstance5().isShowShopInfo

    /**
     * Read inside getBody of loadNewShopInfo's request.
     */
    private var fusionMode = false
    fun setFusionMode(fusionMode: Boolean) {
        this.fusionMode = fusionMode
    }

    /**
     * The subscription's Disposable is not kept, which is what the suppressed lint check covers.
     * Progress callbacks keep uploading true until uploadAvatarForShop or the error handler clears
     * it.
     */
    @SuppressLint("CheckResult")
    fun uploadPictures(imageName: String, imagePath: String) {
        val uploadImageRequest = ImageUploadRequest<LinkedTreeMap<String, String>>(imageName, imagePath)
        val progressListener = object : UploadProgressListener2 {
            override fun onProgress(current: Long, total: Long, progress: String) {
                uploading.postValue(true)
            }
        }
        val apiResponseSingle: Observable<ApiResponse<LinkedTreeMap<String, String>>> = ApiManager.uploadImage(uploadImageRequest, progressListener)
        apiResponseSingle.subscribe({ resp ->
            var picPath: String?
            resp.data.let {
                picPath = it?.get("path")
            }
            if(picPath != null){
                uploadAvatarForShop(picPath!!)
            }else{
                // A reply without a path is marked checked and reported as a failure without
                // calling the logo update.
                uploadResult.postValue(UploadAvatarResult(false, resp.msg.toString()).apply { this.checked = true })
            }
        }, { e ->
            uploading.postValue(false)
            uploadResult.postValue(UploadAvatarResult(false, e.message.toString()))
        })
    }

    /**
     * Reloading shop info also reruns the logo check, through loadNewShopInfo.
     */
    fun reloadShopInfo() {
        loadNewShopInfo()
    }

    /**
     * Posted from the success flag of the brief-update reply.
     */
    val introduceSaved = MutableLiveData<Boolean>()
    /**
     * Receives the reply's message whether the update succeeded or not.
     */
    val introduceMessage = MutableLiveData<String>("")

    /**
     * Saves the shop brief. The callerParam values are literals in the body rather than taken from
     * CallerParam. On success the shop items are reloaded so the screen shows the new brief.
     */
    fun modifyShopIntroduces(content : String){
        viewModelScope.launch(AppDispatchers.io()) {
            val request = object : ApiRequest<ShopHeaderInfoResp>() {
                override fun getApi(): String {
                    return "dsm.seller.shop.view.shopdecoration.ShopOperationFacade.updateShopBrief"
                }

                override fun getBody(): String {
                    val body = JSONObject()
                    val innerBody = JSONObject()
                    val call = JSONObject()
                    try {
                        innerBody.put("brief", content)
                        call.put("buid", 301)
                        call.put("tenantId", 1024)
                        call.put("appName", "jm-app")
                        body.put("param",innerBody)
                        body.put("callerParam" , call)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    return body.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<ShopHeaderInfoResp?>>() {}.type
                }
            }
            val response = ApiManager.suspendRequest(request)
            introduceSaved.postValue(response.success())
            introduceMessage.postValue(response.msg)
            if(response.success()){
                reloadShopInfo()
            }
        }
    }
}
