/*
 * Fetches new-merchant onboarding data from four remote APIs (growth-advice steps, task advice,
 * rewards and a position resource list) and turns each response into a view bean for the workbench
 * floor. Each public suspend method builds a private ApiRequest subclass, posts it through
 * ApiManager on the IO dispatcher and suspends until the callback delivers an ApiResponse. Step
 * responses are flattened by toStepViewBean, task responses by MerchantTaskTransformer, reward
 * responses by toRewardViewBean and position responses by toPublishEntities. The three caches are
 * shared across calls: only stepCache is read, as the fallback for a failed step request, while
 * taskCache and rewardCache are written after successful fetches.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject as FastJSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.PositionInfoVO
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.workbench.entity.Banner
import com.jd.jm.workbench.entity.GrowthAdvice
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.jd.jm.workbench.entity.MerchantTaskResp
import com.jd.jm.workbench.entity.NewShopProcessEntity
import com.jd.jm.workbench.entity.NewShopTaskStepsStatus
import com.jd.jm.workbench.entity.RewardItemBean
import com.jd.jm.workbench.entity.RewardViewBean
import com.jd.jm.workbench.entity.StepViewBean
import com.jd.jm.workbench.entity.TaskViewBean
import com.jd.jm.workbench.floor.transform.MerchantTaskTransformer
import app.workbench.WorkbenchTracker
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.transform.base.TransformerContext
import com.meltatix.utils.FormatUtils
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class NewMerchantStepRepo {
    private val stepCache = StepAdviceCache()
    private val taskCache = MerchantTaskCache()
    private val rewardCache = JmAppAwardCache()
    private val transformer = MerchantTaskTransformer()
    private fun normalizeUrl(url: String?): String {
        if (FormatUtils.isEmpty(url)) return ""
        return if (url != null && url.startsWith("http")) url else "https:$url"
    }

    /**
     * Reads only the first banner and returns (icon text or image URL, rightAppProfit, whether the
     * icon is an "up" marker); a null or empty list gives ("", "", false).
     */
    private fun buildBannerIconTriple(banners: List<Banner>?): Triple<String, String, Boolean> {
        val entryBanner = banners?.firstOrNull() ?: return Triple("", "", false)
        val icon: String
        var isUp = false
        // Example: type "icon", leftUnit "up", rightIcon "5%" gives ("5%", profit, true); leftUnit
        // "+" gives ("+5%", profit, false); any type other than "icon" uses the normalized
        // rightImg URL instead.
        if (entryBanner.rightIconType == "icon") {
            if (!FormatUtils.isEmpty(entryBanner.rightIconLeftUnit)) {
                if (entryBanner.rightIconLeftUnit == "up") {
                    icon = entryBanner.rightIcon.orEmpty(); isUp = true
                } else {
                    // A null rightIcon here is treated as an empty string.
                    icon = (entryBanner.rightIconLeftUnit ?: "") + entryBanner.rightIcon.orEmpty()
                }
            } else icon = entryBanner.rightIcon.orEmpty()
        } else icon = normalizeUrl(entryBanner.rightImg)
        return Triple(icon, entryBanner.rightAppProfit ?: "", isUp)
    }

    /**
     * Returns null or the cached value on failure rather than throwing.
     */
    suspend fun requestStep(): StepViewBean? {
        val request = GrowthAdviceRequest(GROWTH_ADVICE_API, "1.0", true).apply {
            // The converter is cleared, so the response is parsed using the TypeToken type from
            // getType.
            setConverter(null)
        }
        // The ApiManager callback resumes the coroutine; the isActive check stops a response that
        // arrives after cancellation from resuming it.
        val result = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<GrowthAdvice>> { continuation ->
                ApiManager.post(continuation, request) { apiResponse ->
                    if (continuation.isActive) continuation.resume(apiResponse)
                }
            }
        }
        // A failed call, or a success with no data, falls back to stepCache.readCache(); a
        // successful response does not write to the cache here.
        if (!result.success() || result.data == null) return stepCache.readCache()
        val data = toStepViewBean(result.data ?: return null)
        return data
    }

    /**
     * An empty stageId returns null before any network call is made.
     */
    suspend fun requestTask(stageId: String): TaskViewBean? {
        if (stageId.isEmpty()) return null
        val request = TaskRequest(TASK_ADVICE_API, "1.0", true, stageId).apply {
            setConverter(null)
            // The converter is only used when the response type is a plain String
            if (MerchantTaskResp::class.java == String::class.java) setConverter(TaskConverter())
        }
        val result = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<MerchantTaskResp>> { continuation ->
                ApiManager.post(continuation, request) { apiResponse ->
                    if (continuation.isActive) continuation.resume(apiResponse)
                }
            }
        }
        if (!result.success()) return null
        val data = result.data ?: return null
        // The raw response is cached before transformation, so a later failure in transform still
        // leaves the cache updated.
        taskCache.saveCache(data)
        // The API name and the response's dsmTraceId go into the transformer context along with
        // the data.
        return transformer.transform(data, TransformerContext(TASK_ADVICE_API, result.dsmTraceId))
    }

    /**
     * Builds the step list and picks banner fields from whichever phase ends up IN_PROGRESS; when
     * more than one phase qualifies, the later one overwrites the earlier one's values.
     */
    private fun toStepViewBean(result: GrowthAdvice): StepViewBean {
        val resultList = (result.phaseList ?: arrayListOf()).toMutableList()
        // Only elements equal to one of the first three survive, so five distinct phases become
        // three.
        if (resultList.size > 3) resultList.retainAll(resultList.take(3))
        val phaseList = ArrayList<NewShopProcessEntity>()
        // index of the last completed phase; the phase right after it is in progress
        var currentIpindex = -1
        // These accumulators keep their empty defaults unless an IN_PROGRESS phase supplies
        // values.
        var targetIdPrevious = ""
        var iconUrl = ""

        var bannerRightDesc = ""
        var bannerRightAppProfit = ""
        var isBannerRightIconUp = false
        var bannerRightAppButtonName = ""
        var bannerRightAppUrl = ""

        var bannerSubIconUrl = ""
        var bannerSubAppProfit = ""
        var isBannerSubIconUp = false

        var phaseIdValue = ""
        // Phases with an empty phaseId are skipped, but their index still counts toward the index
        // gap test below.
        resultList.forEachIndexed { index, it ->
            if (!FormatUtils.isEmpty(it.phaseId)) {
                // Trace for [done, not done, not done]: index 0 COMPLETED (currentIpindex=0),
                // index 1 IN_PROGRESS (1-0==1), index 2 PENDING; with nothing completed, index 0
                // is IN_PROGRESS and the rest PENDING.
                val stepStatus = if (it.isPhaseCompleted == true) {
                    currentIpindex = index
                    NewShopTaskStepsStatus.COMPLETED
                } else if (currentIpindex == -1) {
                    if (index == 0) NewShopTaskStepsStatus.IN_PROGRESS else NewShopTaskStepsStatus.PENDING
                } else if (index - currentIpindex == 1) {
                    NewShopTaskStepsStatus.IN_PROGRESS
                } else NewShopTaskStepsStatus.PENDING
                if (stepStatus == NewShopTaskStepsStatus.IN_PROGRESS) {
                    targetIdPrevious = it.stageDealTargetAppDesc ?: ""
                    phaseIdValue = it.phaseId ?: ""
                    it.bannerList?.let {
                        if (it.size > 0) {
                            val entryBanner = it[0]
                            val bannerData = entryBanner
                            // The whole list is passed, but buildBannerIconTriple reads only the
                            // first element, the same entryBanner used here.
                            val bannerIconInfo = buildBannerIconTriple(it)
                            iconUrl = bannerIconInfo.first
                            isBannerRightIconUp = bannerIconInfo.third
                            bannerRightDesc = entryBanner.rightDesc ?: ""
                            // The profit is read straight from the banner; the triple's second
                            // element would be the same value.
                            bannerRightAppProfit = entryBanner.rightAppProfit ?: ""
                            bannerRightAppButtonName = entryBanner.rightAppButtonName ?: ""
                            // rightAppUrl wins when present; rightAppDefaultUrl is used only when
                            // it is null.
                            bannerRightAppUrl = (entryBanner.rightAppUrl ?: entryBanner.rightAppDefaultUrl ?: "") ?: ""

                            // 子Banner信息只有在主Banner存在时才处理
                            val subBannerIconInfo = bannerData.subBannerList?.let { buildBannerIconTriple(it) }
                            // Without a sub-banner list these reset to their empty defaults,
                            // clearing any values set by an earlier IN_PROGRESS phase.
                            bannerSubIconUrl = subBannerIconInfo?.first ?: ""
                            bannerSubAppProfit = subBannerIconInfo?.second ?: ""
                            isBannerSubIconUp = subBannerIconInfo?.third ?: false
                        }
                    }
                }
                // The first and third constructor arguments are always empty strings; only the
                // named fields and phaseAppName come from the phase.
                val newItem = NewShopProcessEntity(
                    "",
                    it.phaseAppName ?: "",
                    "",
                    phaseID = it.phaseId ?: "",
                    stageCode = it.stageTargetValue ?: "",
                    stepStatus = stepStatus,
                    isSelected = it.isSelected ?: false,
                    stageImgUrl = it.phaseImgUrl ?: ""
                )
                phaseList.add(newItem)
            }
        }

        // 当原始phase数据非空但转换后的列表为空时，发送错误日志
        if (resultList.isNotEmpty() && phaseList.isEmpty()) {
            WorkbenchTracker.reportEventWithMap(
                "new_merchant_step_empty",
                "workbench_c",
                hashMapOf("msg" to "step data is empty", "data" to resultList.toString())
            )
        }
        // Null remainDays and level become "" instead of "null"; arguments are positional, so
        // their order must match the StepViewBean constructor.
        val model = StepViewBean(
            result.newVenderAppTitle ?: "",
            result.remainDays?.toString() ?: "",
            result.level?.toString() ?: "",
            phaseList,
            targetIdPrevious,
            iconUrl,
            bannerRightDesc,
            bannerRightAppProfit,
            isBannerRightIconUp,
            bannerRightAppButtonName,
            bannerRightAppUrl,
            bannerSubIconUrl,
            bannerSubAppProfit,
            isBannerSubIconUp,
            phaseIdValue
        )
        return model
    }

    /**
     * Returns null on an unsuccessful response or when toRewardViewBean finds nothing to show;
     * only a non-null bean is saved to rewardCache.
     */
    suspend fun requestReward(): RewardViewBean? {
        val request = RewardRequest(REWARD_API, "1.0", true).apply {
            setConverter(null)
            // The converter is only used when the response type is a plain String
            if (MerchantRewardResp::class.java == String::class.java) setConverter(RewardConverter())
        }
        val result = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<MerchantRewardResp>> { continuation ->
                ApiManager.post(continuation, request) { apiResponse ->
                    if (continuation.isActive) continuation.resume(apiResponse)
                }
            }
        }
        if (!result.success()) return null
        // data may be null even on success; toRewardViewBean handles that case.
        val data = toRewardViewBean(result.data)
        if (data != null) rewardCache.saveCache(data)
        return data
    }

    /**
     * An empty or missing available list returns null even when invalid awards exist, so they are
     * not shown on their own.
     */
    private fun toRewardViewBean(result: MerchantRewardResp?): RewardViewBean? {
        if (result == null) return null
        val availableAwardList = result.availableAwardList
        val invalidAwardList: MutableList<RewardItemBean>?
        if (availableAwardList.isNullOrEmpty()) return null
        val rewardList = availableAwardList.mapNotNull {
            // A positive remainingDay such as 3 becomes "3天后失效"; zero, negative or null gives an
            // empty description.
            val rewardDesc = it?.remainingDay?.let { if (it > 0) "${it}天后失效" else "" } ?: ""
            it?.let {
                // Null entries are dropped by mapNotNull; a null bonusType maps to -1 and the two
                // status fields pass through unchanged.
                RewardItemBean(
                    it.awardPictureAddressUrl ?: "",
                    rewardDesc,
                    it.mainTitle ?: "",
                    it.subTitle ?: "",
                    it.promptMessage ?: "",
                    it.jumpUrl ?: "",
                    it.bonusType ?: -1,
                    it.awardMainStatus,
                    it.jmAppAwardMainStatus
                )
            }
        }
        val invalidList = result.invalidAwardList
        if (invalidList != null) {
            invalidAwardList = invalidList.mapNotNull {
                // Same mapping as the available list, applied to the invalid awards.
                val rewardDesc = it?.remainingDay?.let { if (it > 0) "${it}天后失效" else "" } ?: ""
                it?.let {
                    RewardItemBean(
                        it.awardPictureAddressUrl ?: "",
                        rewardDesc,
                        it.mainTitle ?: "",
                        it.subTitle ?: "",
                        it.promptMessage ?: "",
                        it.jumpUrl ?: "",
                        it.bonusType ?: -1,
                        it.awardMainStatus,
                        it.jmAppAwardMainStatus
                    )
                }
            }.toMutableList()
        } else {
            // A missing invalid list becomes empty, so RewardViewBean always gets a non-null list.
            invalidAwardList = mutableListOf()
        }
        val bean = RewardViewBean(
            "待使用奖励",
            "更多福利",
            rewardList,
            invalidAwardList
        )
        return bean
    }

    /**
     * Posts with an empty body; the API, version and login flag are stored exactly as passed in.
     */
    private class GrowthAdviceRequest(api: String, version: String, needLoginState: Boolean) :
        ApiRequest<GrowthAdvice>() {
        private val api: String = api
        private val version: String = version
        private val needLoginState: Boolean = needLoginState

        override fun getApi(): String {
            return api
        }

        override fun needLogin(): Boolean {
            return needLoginState
        }

        override fun getVersion(): String {
            return version
        }

        override fun getBody(): String {
            return ""
        }

        override fun getType(): Type {
            return GrowthAdviceResponseType().type
        }
    }

    private class GrowthAdviceConverter() : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as GrowthAdvice
        }
    }

    /**
     * The subclass captures the generic ApiResponse<GrowthAdvice> type so the parser can recover
     * it at runtime.
     */
    private class GrowthAdviceResponseType : TypeToken<ApiResponse<GrowthAdvice>>()

    private class TaskRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val phaseId: String
    ) : ApiRequest<MerchantTaskResp>() {
        override fun getApi(): String = api

        override fun needLogin(): Boolean = loginRequired

        override fun getVersion(): String = version

        /**
         * Produces {"request":{"data":{"phaseId":<phaseId>,"scenceCode":"jmApp_android"}}}, with
         * the key spellings fixed as written.
         */
        override fun getBody(): String {
            val rootJson = FastJSONObject()
            val requestJson = FastJSONObject()
            val dataJson = FastJSONObject()
            dataJson.put("phaseId", phaseId)
            dataJson.put("scenceCode", "jmApp_android")
            requestJson.put("data", dataJson)
            rootJson.put("request", requestJson)
            return rootJson.toString()
        }

        override fun getType(): Type = TaskResponseType().type
    }

    private class TaskConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as MerchantTaskResp
        }
    }

    private class TaskResponseType : TypeToken<ApiResponse<MerchantTaskResp>>()

    private class RewardRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean
    ) : ApiRequest<MerchantRewardResp>() {
        override fun getApi(): String = api
        override fun needLogin(): Boolean = loginRequired
        override fun getVersion(): String = version
        /**
         * Produces {"param":{"popUpScene":3}}; the local variable names are reversed compared with
         * the JSON nesting.
         */
        override fun getBody(): String {
            val root = FastJSONObject()
            val param = FastJSONObject()
            root.put("popUpScene", 3)
            param.put("param", root)
            return param.toString()
        }

        override fun getType(): Type = RewardResponseType().type
    }

    private class RewardConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? =
            result as MerchantRewardResp
    }

    private class RewardResponseType : TypeToken<ApiResponse<MerchantRewardResp>>()

    /**
     * Returns null when the call fails or the list is null or empty; otherwise it returns the
     * flattened entities, which may still be empty.
     */
    suspend fun getReLocatingGoodsDialogData(): ArrayList<PublishEntity>? {
        val request = PositionResourceRequest("dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId", "1.0", true).apply {
            setConverter(null)
            // The converter is only used when the response type is a plain String
            if (List::class.java == String::class.java) setConverter(PositionResourceConverter())
        }
        val result = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<List<PositionInfoVO>>> { continuation ->
                ApiManager.post(continuation, request) { apiResponse ->
                    if (continuation.isActive) continuation.resume(apiResponse)
                }
            }
        }
        if (!result.success() || result.data.isNullOrEmpty()) return null
        val data = toPublishEntities(result.data)
        return data
    }

    /**
     * Flattens every position's resourceVOList into one list, preserving order; map is used only
     * for its side effect of adding to list.
     */
    private fun toPublishEntities(result: List<PositionInfoVO?>?): ArrayList<PublishEntity> {
        val list = ArrayList<PublishEntity>()
        // A null position or a null resource list adds nothing; a missing material or protocol
        // object turns its fields into "".
        result?.map { data ->
            data?.resourceVOList?.map { resource ->
                val materialData = resource.materialInfoVO
                val protocolData = resource.protocolInfoVO
                list.add(
                    PublishEntity(
                        resource.buttonName,
                        materialData?.shortTitle ?: "",
                        materialData?.pointTitle ?: "",
                        protocolData?.protocolId ?: "",
                        protocolData?.protocolParam ?: "",
                        materialData?.iconUrl ?: "",
                        resource.resourceId,
                        resource.sourceCode,
                        resource.bottomTag,
                        resource.isDirect
                    )
                )
            }
        }
        return list
    }

    private class PositionResourceRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean
    ) : ApiRequest<List<PositionInfoVO>>() {
        override fun getApi(): String = api
        override fun needLogin(): Boolean = loginRequired
        override fun getVersion(): String = version
        /**
         * Produces
         * {"positionParam":{"platform":"app","appId":"JmAndroid","positionInfoList":[{"positionId":"1667"}]}}.
         */
        override fun getBody(): String {
            val body = JSONObject()
            val positionParam = JSONObject()
            try {
                positionParam.put("platform", "app")
                positionParam.put("appId", "JmAndroid")
                val positionInfoList = JSONArray()
                val positionInfo = JSONObject()
                positionInfo.put("positionId", "1667")
                positionInfoList.put(positionInfo)
                positionParam.put("positionInfoList", positionInfoList)
                body.put("positionParam", positionParam)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }

            return body.toString()
        }

        override fun getType(): Type = PositionResourceResponseType().type
    }

    private class PositionResourceConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as MutableList<PositionInfoVO>
        }
    }

    private class PositionResourceResponseType :
        TypeToken<ApiResponse<List<PositionInfoVO>>>()

    /**
     * Service method names passed as getApi values; TASK_ADVICE_API also labels the transformer
     * context.
     */
    companion object {
        const val GROWTH_ADVICE_API = "dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice"
        const val TASK_ADVICE_API = "dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice"
        const val REWARD_API = "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"
    }
}
