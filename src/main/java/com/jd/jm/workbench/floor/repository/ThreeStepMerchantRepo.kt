/*
 * Fetches the new-merchant growth data from ApiManager and maps each response into a view bean:
 * the step bar, growth tasks, inspire tasks, rewards, a customer link and a position resource
 * list. Each no-argument public method builds a request, clears its converter and awaits the
 * matching suspend bridge. It then hands the payload to a private mapper. Step, growth-task,
 * inspire-task and reward results go into their own cache field when the mapped bean is non-null.
 * Those four read that cache back when the call fails. The customer-link and position methods
 * return null on failure with no cache behind them. The caches are private fields owned by each
 * repository instance.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.jd.jm.workbench.entity.GrowTaskResp
import com.jd.jm.workbench.entity.GrowthAdviceData
import com.jd.jm.workbench.entity.InspireTasResp
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.jd.jm.cbench.entity.PositionInfoVO
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.workbench.entity.CustomerLinkInfoBean
import com.jd.jm.workbench.entity.InspireShareData
import com.jd.jm.workbench.entity.RewardItemBean
import com.jd.jm.workbench.entity.RewardItemType
import com.jd.jm.workbench.entity.RewardViewBean
import com.jd.jm.workbench.entity.StepDataViewBean
import com.jd.jm.workbench.entity.StepProcessEntity
import com.jd.jm.workbench.entity.TaskDataItemBean
import com.jd.jm.workbench.entity.TaskDataViewBean
import com.jd.jm.workbench.entity.TaskItemType
import com.jd.jm.workbench.entity.ThreeStepMerchantStageStatus
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer
import logging.Logger2
import logging.Logger3
import app.workbench.WorkbenchTracker
import com.google.gson.Gson

/**
 * 新商家成长三件套请求仓库
 *
 * Each method suspends until ApiManager.post delivers its callback, turning the callback into a
 * suspend call. The caller gets the ApiResponse as delivered and must check it for failure itself.
 */
internal class ThreeStepMerchantRepo {

    /**
     * Suspends until ApiManager.post calls back and resumes with the response as delivered. The
     * isActive check skips resume once the coroutine is cancelled or already completed, because a
     * second resume on the same continuation would throw.
     */
    suspend fun requestBuildRelationData(request: EstablishRelationshipRequest): ApiResponse<EstablishRelationshipAppVO> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }

    /**
     * Same callback-to-suspend bridge as requestBuildRelationData(request), typed for
     * GrowTaskResp; failures arrive inside the ApiResponse, not as exceptions.
     */
    suspend fun requestGrowTaskData(request: GrowTaskRequest): ApiResponse<GrowTaskResp> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if(continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }

    /**
     * Same callback-to-suspend bridge, typed for InspireTasResp.
     */
    suspend fun requestInspireTaskData(request: InspireTaskRequest): ApiResponse<InspireTasResp> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }

    /**
     * Same callback-to-suspend bridge, typed for MerchantRewardResp.
     */
    suspend fun requestReward(request: MerchantRewardRequest): ApiResponse<MerchantRewardResp> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }

    /**
     * Same callback-to-suspend bridge, typed for GrowthAdviceData; the no-argument requestStepData
     * below is its only caller here.
     */
    suspend fun requestStepData(request: GrowthAdviceRequest): ApiResponse<GrowthAdviceData> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(
                continuation,
                request
            ) { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }


    /**
     * 步骤条数据
     */
    suspend fun requestStepData(): StepDataViewBean? {
        val request = GrowthAdviceRequest(growthAdviceApi, "1.0", true)
        request.setConverter(null)
        if (GrowthAdviceData::class.java == String::class.java) {
            request.setConverter(GrowthAdviceConverter())
        }
        // Overload resolution picks the request-taking bridge above, since this call passes a
        // GrowthAdviceRequest.
        val response: ApiResponse<GrowthAdviceData> = requestStepData(request)
        // Unlike the task and reward methods, a success with null data also falls back to the
        // cache here. With data present the mapper never returns null, so a fresh bean is saved on
        // every usable response.
        return if (response.success() && response.data != null) {
            Logger2.logDebug("", "" + response.data)
            val growView = toStepDataViewBean(response.data)
            // 缓存非空结果
            growView?.let { stepCache.saveCache(it) }
            growView
        } else {
            // 请求失败或空时读缓存
            @Suppress("UNCHECKED_CAST")
            stepCache.readCache() as StepDataViewBean?
        }
    }


    // ========== 新建商家成长建议任务 ==========

    /**
     * 新建商家成长建议任务
     */
    suspend fun requestGrowTaskData(bizData: String): TaskDataViewBean? {
        // An empty bizData skips both the network and the cache and returns null straight away.
        if (bizData.isEmpty()) return null
        val request = GrowTaskRequest(newVenderTaskAdviceApi, "1.0", true, bizData)
        request.setConverter(null)
        if (GrowTaskResp::class.java == String::class.java) {
            request.setConverter(GrowTaskConverter())
        }
        val response: ApiResponse<GrowTaskResp> = requestGrowTaskData(request)
        // Only the success flag picks the branch. A success with null data maps to null, leaves
        // the old cache entry in place, and gives the caller null rather than cached data.
        return if (!response.success()) {
            // 请求失败读缓存
            @Suppress("UNCHECKED_CAST")
            growTaskCache.readCache() as TaskDataViewBean?
        } else {
            Logger2.logDebug("", "" + response.data)
            val taskView = toGrowTaskViewBean(response.data)
            // 缓存非空结果
            taskView?.let { growTaskCache.saveCache(it) }
            taskView
        }
    }

    /**
     * 发品推商任务数据
     */
    suspend fun requestInspireTaskData(): TaskDataViewBean? {
        val request = InspireTaskRequest(inspireMerchantDataApi, "1.0", true)
        request.setConverter(null)
        if (InspireTasResp::class.java == String::class.java) {
            request.setConverter(InspireTaskConverter())
        }
        val response: ApiResponse<InspireTasResp> = requestInspireTaskData(request)
        // Same flow as requestGrowTaskData: a failure reads inspireTaskCache, and a success with
        // null or empty instanceData returns null without writing the cache.
        return if (!response.success()) {
            // 请求失败读缓存
            @Suppress("UNCHECKED_CAST")
            inspireTaskCache.readCache() as TaskDataViewBean?
        } else {
            Logger2.logDebug("", "" + response.data)
            val taskView = toInspireTaskViewBean(response.data)
            // 缓存非空结果
            taskView?.let { inspireTaskCache.saveCache(it) }
            taskView
        }
    }

    /**
     * 获取信息奖励
     */
    suspend fun requestReward(): RewardViewBean? {
        val request = MerchantRewardRequest(jmAppAwardListApi, "1.0", true)
        request.setConverter(null)
        if (MerchantRewardResp::class.java == String::class.java) {
            request.setConverter(MerchantRewardConverter())
        }
        val response: ApiResponse<MerchantRewardResp> = requestReward(request)
        // Same cache-on-failure flow, without the debug log; a success whose availableAwardList is
        // empty maps to null and is not cached.
        return if (!response.success()) {
            // 请求失败读缓存
            @Suppress("UNCHECKED_CAST")
            rewardCache.readCache() as RewardViewBean?
        } else {
            val rewardView = toRewardViewBean(response.data)
            // 缓存非空结果
            rewardView?.let { rewardCache.saveCache(it) }
            rewardView
        }
    }

    /**
     * 步骤条数据转换
     */
    private fun toStepDataViewBean(data: GrowthAdviceData?): StepDataViewBean? {
        if (data == null) return null
        // Null phases are dropped before indexing, so focusIndex and the step indices both refer
        // to the filtered list.
        val phaseList = data.phaseList.orEmpty().filterNotNull()
        // focusIndex is the position of the first selected phase, or -1 when none is selected.
        val focusIndex = phaseList.indexOfFirst { it.isSelected == true }
        // Only the first three phases become steps. With five phases and focusIndex 1, the
        // statuses are COMPLETED, IN_PROGRESS, PENDING. With focusIndex 4, all three are
        // COMPLETED. With -1, all three are PENDING.
        val steps = phaseList.take(3).mapIndexed { index, phase ->
            val status = when {
                focusIndex == -1 -> ThreeStepMerchantStageStatus.PENDING
                index < focusIndex -> ThreeStepMerchantStageStatus.COMPLETED
                index == focusIndex -> ThreeStepMerchantStageStatus.IN_PROGRESS
                else -> ThreeStepMerchantStageStatus.PENDING
            }
            StepProcessEntity(
                title = phase.phaseAppName.orEmpty(),
                phaseID = phase.phaseId.orEmpty(),
                stepStatus = status,
                isSelected = phase.isSelected ?: false,
                stageImgUrl = normalizeImageUrl(phase.phaseImgUrl)
            )
        }.toMutableList()
        if (phaseList.isNotEmpty() && steps.isEmpty()) {
            WorkbenchTracker.reportEventWithMap(
                "new_merchant_step_empty",
                "workbench_c",
                hashMapOf(
                    "msg" to "step data is empty",
                    "data" to phaseList.toString()
                )
            )
        }
        // 仅前三个阶段中进行中的阶段提供提示信息
        val currentPhase = phaseList.take(3).getOrNull(focusIndex)
        // curPhaseIndex keeps the raw focusIndex, so it can be -1 or 3 and above. In those cases
        // currentPhase is null, and the id, target, status and tag texts are all empty.
        return StepDataViewBean(
            title = data.newVenderAppTitle.orEmpty(),
            shopLevel = data.level?.toString().orEmpty(),
            taskDaysLeft = data.remainDays?.toString().orEmpty(),
            curPhaseId = currentPhase?.phaseId.orEmpty(),
            curPhaseIndex = focusIndex,
            stepProcessEntityList = steps,
            stageTargetDesc = currentPhase?.stageDealTargetAppDesc.orEmpty(),
            stageStatusDesc = currentPhase?.stageReachStatusAppDesc.orEmpty(),
            phaseTag = currentPhase?.phaseAppTag.orEmpty(),
            hasPublishProduct = data.hasPublishProduct ?: false
        )
    }

    /**
     * 商家成长建议任务数据转换
     */
    private fun toGrowTaskViewBean(data: GrowTaskResp?): TaskDataViewBean? {
        if (data == null) return null
        // An absent or empty adviceTasks list gives null rather than an empty bean. Null tasks are
        // skipped, while null child tasks still become items with empty strings and zero button
        // values.
        val items = data.adviceTasks?.takeIf { it.isNotEmpty() }?.mapNotNull { task ->
            task ?: return@mapNotNull null
            // A missing childTasks list leaves subTask null rather than empty.
            val children = task.childTasks?.map {
                TaskDataItemBean(
                    taskId = it?.taskId.orEmpty(),
                    taskTitle = it?.taskName.orEmpty(),
                    taskDesc = it?.taskDesc.orEmpty(),
                    btnText = it?.opUrlName.orEmpty(),
                    btnStyle = it?.taskButtonCssType ?: 0,
                    btnType = it?.taskButtonType ?: 0,
                    jumpUrl = it?.opUrl.orEmpty()
                )
            }?.toMutableList()
            // Button style and type default to 0, and taskId is passed through unchanged.
            // taskProfitDesc is split once for each half: "A${upArrowPlaceholder}B" gives head "A"
            // and tail "B", and text without the marker is all head.
            TaskDataItemBean(
                itemType = TaskItemType.MAIN_SUB_TASK.type,
                taskId = task.taskId,
                taskImg = UrlNormalizer.normalize(task.imageUrl.orEmpty()),
                taskTitle = task.taskName.orEmpty(),
                taskTip = task.taskTips.orEmpty(),
                taskDesc = task.taskDesc.orEmpty(),
                btnText = task.opUrlName.orEmpty(),
                btnStyle = task.taskButtonCssType ?: 0,
                btnType = task.taskButtonType ?: 0,
                jumpUrl = task.opUrl.orEmpty(),
                popHeadText = task.taskProfitDesc.splitProfitDesc().first,
                popTailText = task.taskProfitDesc.splitProfitDesc().second,
                subTask = children,
                introductionUrl = null,
                shareIcon = UrlNormalizer.normalize(task.taskShareInfo?.icon.orEmpty()),
                shareTitle = task.taskShareInfo?.title.orEmpty(),
                shareContent = task.taskShareInfo?.content.orEmpty(),
                shareUrl = UrlNormalizer.normalize(task.taskShareInfo?.url.orEmpty()),
            )
        }
        // A task list made only of nulls still yields a bean, holding an empty list.
        return items?.let {
            TaskDataViewBean(it.toMutableList())
        }
    }

    /**
     * 发品推效任务数据转换
     */
    private fun toInspireTaskViewBean(data: InspireTasResp?): TaskDataViewBean? {
        if (data == null) return null
        // Only the first instanceDetail of each instance is used; instances with no detail, or
        // null instances, are dropped.
        val items = data.instanceData?.takeIf { it.isNotEmpty() }?.mapNotNull { instance ->
            val detail = instance?.instanceDetail?.firstOrNull()
            detail?.let {
                // Maps executeType to the button type: 1 stays 1, 5 becomes 3, 7 stays 7, and
                // anything else, including null, becomes 0.
                val taskTag = when (it.executeType) {
                    1 -> 1
                    5 -> 3
                    7 -> 7
                    else -> 0
                }
                // Blank or unparseable bizData yields null share data. The share title and content
                // are then null, and the share icon and URL are normalized from empty strings.
                val inspireShare = handleInspireShare(it.bizData)
                // Fixed as PURE_TASK with btnStyle 0, no taskId and an empty taskTip. The
                // instance, finesse and inspire ids come from the outer instance, not from the
                // detail.
                TaskDataItemBean(
                    itemType = TaskItemType.PURE_TASK.type,
                    taskId = null,
                    taskImg = UrlNormalizer.normalize(it.operatingImages.orEmpty()),
                    taskTitle = it.title.orEmpty(),
                    taskTip = "",
                    taskDesc = it.subTitle.orEmpty(),
                    btnText = it.btnText.orEmpty(),
                    btnStyle = 0,
                    btnType = taskTag,
                    jumpUrl = it.btnClickInfo.orEmpty(),
                    popHeadText = it.profitPoint.orEmpty(),
                    popTailText = it.pointVal.orEmpty(),
                    introductionUrl = it.expound.orEmpty(),
                    shareIcon = UrlNormalizer.normalize(inspireShare?.mainImageUrl.orEmpty()),
                    shareTitle = inspireShare?.title,
                    shareContent = inspireShare?.content,
                    shareUrl = UrlNormalizer.normalize(inspireShare?.detailUrl.orEmpty()),
                    bizId = it.bizId,
                    instanceId = instance?.instanceId.orEmpty(),
                    finesseId = instance?.finesseId.orEmpty(),
                    inspireId = instance?.inspireId.orEmpty(),
                    pointSymbol = it.pointSymbol.orEmpty(),
                )


            }
        }
        return items?.let { TaskDataViewBean(it.toMutableList()) }
    }

    /**
     * 信息奖励转换
     */
    private fun toRewardViewBean(data: MerchantRewardResp?): RewardViewBean? {
        if (data == null) return null
        // Without at least one available award, the whole result is null, even when
        // invalidAwardList has entries.
        val availableList = data.availableAwardList?.takeIf { it.isNotEmpty() }
        availableList?.let { it ->
            val oneRed = availableList.size == 1
            val availableRewards = availableList.mapNotNull { item ->
                item?.let {
                    // A missing or non-positive remainingDay leaves the badge empty; a
                    // remainingDay of 3 gives the badge "3".
                    val remainingDays = item.remainingDay ?: -1
                    val remainingText = if (remainingDays > 0) "$remainingDays" else ""
                    RewardItemBean(
                        img = item.awardPictureAddressUrl.orEmpty(),
                        badge = remainingText,
                        title = item.mainTitle.orEmpty(),
                        content = item.subTitle.orEmpty(),
                        buttonText = item.promptMessage.orEmpty(),
                        jumpUrl = item.jumpUrl.orEmpty(),
                        bonusType = item.bonusType ?: -1,
                        awardStatus = item.awardMainStatus ?: 0,
                        // app 上展示奖品或资格的主状态
                        newStatus = item.jmAppAwardMainStatus ?: 0,
                        itemType = (if (oneRed) RewardItemType.ONE_RED_ENVELOPE else RewardItemType.TWO_OR_MORE_RED_ENVELOPES).type
                    )
                }
            }.toMutableList()

            // Invalid awards are built the same way, but itemType is left to RewardItemBean's
            // default. A missing list becomes an empty usedRewardList.
            val invalidRewards = data.invalidAwardList?.mapNotNull { item ->
                item?.let {
                    val remainingDays = item.remainingDay ?: -1
                    val remainingText = if (remainingDays > 0) "$remainingDays" else ""
                    RewardItemBean(
                        img = item.awardPictureAddressUrl.orEmpty(),
                        badge = remainingText,
                        title = item.mainTitle.orEmpty(),
                        content = item.subTitle.orEmpty(),
                        buttonText = item.promptMessage.orEmpty(),
                        jumpUrl = item.jumpUrl.orEmpty(),
                        bonusType = item.bonusType ?: -1,
                        awardStatus = item.awardMainStatus ?: 0,
                        newStatus = item.jmAppAwardMainStatus ?: 0,
                    )
                }
            }?.toMutableList()
            // title and moreText are always empty strings from this mapper.
            return RewardViewBean(
                title = "",
                moreText = "",
                rewardList = availableRewards,
                usedRewardList = invalidRewards ?: mutableListOf()
            )
        }
        return null
    }

    // 为缺少协议头的地址补全 https:
    private fun normalizeImageUrl(url: String?): String {
        if (FormatUtils.isNullOrBlank(url)) return ""
        return if (url != null && url.startsWith("http")) url else "https:$url"
    }

    private fun handleInspireShare(bizData: String?): InspireShareData? {
        // Any exception from parsing is logged and turned into null, so bad share JSON only
        // empties the share fields and never fails the task mapping.
        return try {
            if (FormatUtils.isNullOrBlank(bizData)) null
            else Gson().fromJson(bizData, InspireShareData::class.java)
        } catch (e: Exception) {
            Logger3.logError { "handleInspireShare: ${e.message}" }
            null
        }
    }

    /**
     * 解析收益描述
     */
    private fun String?.splitProfitDesc(): Pair<String, String> {
        // Null or blank input gives a pair of empty strings.
        val text = this?.takeIf { !FormatUtils.isNullOrBlank(it) } ?: return "" to ""
        // The escaped dollar makes the marker the literal text ${upArrowPlaceholder}, not a
        // template. For "a${upArrowPlaceholder}b${upArrowPlaceholder}c" the result is "a" to "b",
        // and any parts after the second marker are dropped.
        return if (text.contains("\${upArrowPlaceholder}")) {
            val parts = text.split("\${upArrowPlaceholder}")
            (parts.getOrNull(0).orEmpty()) to (parts.getOrNull(1).orEmpty())
        } else text to ""
    }

    fun toCustomerLinkInfoBean(data: EstablishRelationshipAppVO?): CustomerLinkInfoBean? {
        // Null input gives null; a missing customerLinkInfo or linkUrl gives an empty linkUrl
        // rather than null.
        data ?: return null
        return CustomerLinkInfoBean(
            linkUrl = data.customerLinkInfo?.linkUrl ?: ""
        )
    }

    suspend fun requestBuildRelationData(): CustomerLinkInfoBean? {
        val jdJsonRequest =
            EstablishRelationshipRequest(establishRelationshipApi, "1.0", true)
        jdJsonRequest.setConverter(null)
        if (EstablishRelationshipAppVO::class.java == String::class.java) {
            jdJsonRequest.setConverter(EstablishRelationshipConverter())
        }

        val response: ApiResponse<EstablishRelationshipAppVO> = requestBuildRelationData(jdJsonRequest)
        // No cache backs this call, so a failure or null data returns null directly to the caller.
        if (!response.success() || response.data == null) {
            return null
        }
        Logger2.logDebug("", "" + response.data)
        return toCustomerLinkInfoBean(response.data)
    }

    /**
     * Awaits ApiManager.suspendRequest directly instead of a local bridge; the API name is given
     * inline rather than through the companion constants.
     */
    suspend fun getReLocatingGoodsDialogData(): ArrayList<PublishEntity>? {
        val jdJsonRequest =
            PositionInfoRequest(
                "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId",
                "1.0",
                true
            )
        jdJsonRequest.setConverter(null)
        if (List::class.java == String::class.java) {
            jdJsonRequest.setConverter(PositionInfoConverter())
        }

        val response: ApiResponse<List<PositionInfoVO>> = ApiManager.suspendRequest(jdJsonRequest)
        // A failed call or an empty list gives null. A non-empty list can still map to an empty
        // ArrayList when no position carries resources.
        if (!response.success() || response.data.isNullOrEmpty()) {
            return null
        }
        return toPublishEntities(response.data)
    }

    /**
     * Flattens every resource of every position into one list, keeping response order. Null
     * positions and null resourceVOList entries are skipped.
     */
    private fun toPublishEntities(data: List<PositionInfoVO?>?): ArrayList<PublishEntity> {
        val list = ArrayList<PublishEntity>()
        data?.forEach {
            it?.resourceVOList?.forEach { resource ->
                list.add(
                    PublishEntity(
                        btnText = resource.buttonName,
                        content = resource.materialInfoVO?.shortTitle.orEmpty(),
                        noticeInfo = resource.materialInfoVO?.pointTitle.orEmpty(),
                        api = resource.protocolInfoVO?.protocolId.orEmpty(),
                        param = resource.protocolInfoVO?.protocolParam.orEmpty(),
                        iconUrl = resource.materialInfoVO?.iconUrl.orEmpty(),
                        fwPositionId = resource.resourceId,
                        pluginCode = resource.sourceCode
                    )
                )
            }
        }
        return list
    }

    /**
     * API method names passed as the first argument to the request constructors of the matching
     * methods.
     */
    companion object {

        /** 商家成长建议 */
        const val growthAdviceApi = "dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice"

        /** 新建商家成长建议 */
        const val newVenderTaskAdviceApi =
            "dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice"

        /** 发品推效任务 */
        const val inspireMerchantDataApi =
            "dsm.shop.center.inspireReferralFacade.findMerchantData"

        /** 商家奖励 */
        const val jmAppAwardListApi =
            "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"

        /** 新建联 */
        const val establishRelationshipApi =
            "dsm.shop.home.contact.WechatContactMeFacade.getEstablishRelationshipNoQrCodeByAppForPin"

    }

    /**
     * One cache per data kind. Each is written when its mapped result is non-null and read back
     * when its request fails; stepCache is also read when step data is null.
     */
    private val stepCache = GrowthAdviceCache()
    private val growTaskCache = NewVenderTaskCache()
    private val inspireTaskCache = MerchantDataCache()
    private val rewardCache = AwardListCache()
}
