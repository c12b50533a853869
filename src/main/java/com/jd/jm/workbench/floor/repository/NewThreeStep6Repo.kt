/*
 * Fetches the data for a new-merchant growth floor through ApiManager.suspendRequest and turns
 * each response into a view bean. Each public suspend method builds a request with an API name,
 * version "1.0" and a true flag, then checks success() and, for most calls, that data is non-null.
 * Phase, first-node task, other-node task, reward and weekly-task results are saved to their own
 * cache on success. When those calls fail, they return that cache's readCache result instead. The
 * rights, relationship and resource-position calls have no cache and return null on failure. The
 * only state is the five cache instances.
 */
package com.jd.jm.workbench.floor.repository

import androidx.compose.runtime.internal.StabilityInferred

import com.jd.jm.cbench.entity.PositionInfoVO
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.CustomerLinkInfoBean
import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.jd.jm.workbench.entity.GrowTaskResp
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean6
import com.jd.jm.workbench.entity.NewVenderMilestoneInfo6
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.jd.jm.workbench.entity.RewardItemBean
import com.jd.jm.workbench.entity.RewardItemType
import com.jd.jm.workbench.entity.RewardViewBean
import com.jd.jm.workbench.entity.RightsClaimResponse6
import com.jd.jm.workbench.entity.RightsClaimViewBean6
import com.jd.jm.workbench.entity.RightsStatusResponse6
import com.jd.jm.workbench.entity.RightsStatusViewBean6
import com.jd.jm.workbench.entity.WeeklyTaskData6
import com.jd.jm.workbench.floor.transform.toNodeTaskBeans
import com.jd.jm.workbench.floor.transform.toOtherNodeBean
import com.jd.jm.workbench.floor.transform.toPhaseDataBean6
import com.obdanor.util.ResourceHelperHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.utils.FormatUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class NewThreeStep6Repo {
    /**
     * API method names sent as the first request argument. Each of the eight is used by exactly
     * one fetch method; the resource-position call passes its own name inline instead.
     */
    companion object {

        /**
         * 阶段数据
         */
        const val NEW_VENDER_MILESTONE_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderMilestone"

        /**
         * 第一节点任务数据
         */
        const val NEW_VENDER_TASK_ADVICE_API = "dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice"

        /**
         * 其他节点任务数据
         */
        const val NEW_VENDER_GROWTH_TASK_API =
            "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderGrowthTask"

        /**
         * 待使用奖励
         */
        const val QUERY_AWARD_LIST_API =
            "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"

        /**
         * 建立联系
         */
        const val ESTABLISH_RELATIONSHIP_API =
            "dsm.shop.home.contact.WechatContactMeFacade.getEstablishRelationshipNoQrCodeByAppForPin"

        /**
         * 权益跳转和领取
         */
        const val RIGHTS_EXE_API =
            "dsm.grow.shop.right.exe"

        /**
         * 权益领取状态
         */
        const val GROWTH_SYSTEM_RIGHT_API =
            "dsm.grow.shop.api.grow.VenderGrowthSystemService.getGrowthSystemRight"

        /**
         * 新商家每周任务数据
         */
        const val NEW_VENDER_WEEKLY_TASK_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderWeeklyTask"
    }

    /**
     * One cache per cached endpoint. A cache is written only after a successful call that converts
     * to a non-null value, and it is read only as the fallback when a call fails.
     */
    private val phaseDataCache = PhaseDataV6Cache()
    private val nodeTaskCache = NodeTaskAdviceV6Cache()
    private val otherNodeTaskCache = NodeTaskListV6Cache()
    private val rewardCache = RewardV6Cache()
    private val weeklyTaskCache = WeeklyTaskV6Cache()

    // ==================== 数据转换方法 ====================

    private fun toPublishEntities(
        entities: List<PositionInfoVO?>?
    ): ArrayList<PublishEntity> {
        // Flattens positions into one list: each non-null position adds one PublishEntity per
        // resource, in order. Null positions and null resource lists are skipped, so positions
        // holding 2 and 3 resources give 5 entities. A null input gives an empty list, never null.
        return arrayListOf<PublishEntity>().apply {
            entities?.forEach {
                it?.resourceVOList?.forEach { resource ->
                    val buttonName = resource.buttonName
                    // Missing material or protocol info becomes an empty string, while buttonName,
                    // resourceId and sourceCode are passed through as they are.
                    val shortTitle = resource.materialInfoVO?.shortTitle ?: ""
                    val pointTitle = resource.materialInfoVO?.pointTitle ?: ""
                    val protocolId = resource.protocolInfoVO?.protocolId ?: ""
                    val protocolParam = resource.protocolInfoVO?.protocolParam ?: ""
                    val iconUrl = resource.materialInfoVO?.iconUrl ?: ""
                    val resourceId = resource.resourceId
                    val sourceCode = resource.sourceCode
                    add(
                        PublishEntity(
                            btnText = buttonName,
                            content = shortTitle,
                            noticeInfo = pointTitle,
                            api = protocolId,
                            param = protocolParam,
                            iconUrl = iconUrl,
                            fwPositionId = resourceId,
                            pluginCode = sourceCode
                        )
                    )
                }
            }
        }

    }

    /**
     * 奖励数据转化
     */
    private fun toRewardViewBean(resp: MerchantRewardResp?): RewardViewBean? {
        // Returns null when resp is null or when availableAwardList is null or empty, even if
        // invalidAwardList has items. In that case requestReward neither saves nor returns a
        // reward view.
        if (resp == null) {
            return null
        }
        val availableAwardList = resp.availableAwardList
        return if (availableAwardList.isNullOrEmpty()) {
            null
        } else {
            val oneRedEnvelope =
                availableAwardList.size == 1
            // A remainingDay of 3 gives the badge "3天后失效", while 0, a negative value or null gives
            // an empty badge. A missing bonusType maps to -1 and missing statuses map to 0.
            val list = availableAwardList.mapNotNull {
                it?.let { item ->
                    RewardItemBean(
                        img = item.awardPictureAddressUrl ?: "",
                        badge = item.remainingDay?.takeIf { day ->
                            day > 0
                        }?.let { "${it}天后失效" } ?: "",
                        title = item.mainTitle ?: "",
                        content = item.subTitle ?: "",
                        buttonText = item.promptMessage ?: "",
                        jumpUrl = item.jumpUrl ?: "",
                        bonusType = item.bonusType ?: -1,
                        awardStatus = item.awardMainStatus ?: 0,
                        newStatus = item.jmAppAwardMainStatus ?: 0,
                        itemType = if (oneRedEnvelope) RewardItemType.ONE_RED_ENVELOPE.type else
                            RewardItemType.TWO_OR_MORE_RED_ENVELOPES.type,
                    )
                }
            }
            // Invalid awards are converted by the same field rules but leave itemType at
            // RewardItemBean's default. A null list ends up as an empty usedRewardList.
            val invalidList = resp.invalidAwardList?.mapNotNull {
                it?.let { item ->
                    RewardItemBean(
                        img = item.awardPictureAddressUrl ?: "",
                        badge = item.remainingDay?.takeIf { day ->
                            day > 0
                        }?.let { "${it}天后失效" } ?: "",
                        title = item.mainTitle ?: "",
                        content = item.subTitle ?: "",
                        buttonText = item.promptMessage ?: "",
                        jumpUrl = item.jumpUrl ?: "",
                        bonusType = item.bonusType ?: -1,
                        awardStatus = item.awardMainStatus ?: 0,
                        newStatus = item.jmAppAwardMainStatus ?: 0
                    )
                }
            }
            // The title and more-text are fixed strings. Both lists are copied into new
            // ArrayLists, as the bean's fields require.
            RewardViewBean(
                title = "待使用奖励",
                moreText = "更多福利",
                rewardList = ArrayList(list),
                usedRewardList = ArrayList(invalidList ?: emptyList())
            )
        }
    }

    /**
     * A null or blank reason is replaced by a string resource read through ResourceHelperHolder. A
     * null response still yields a bean with an empty handleUrl and resultType 1.
     */
    private fun toRightsClaimViewBean(response: RightsClaimResponse6?): RightsClaimViewBean6 {
        return RightsClaimViewBean6(
            handleUrl = response?.handleUrl ?: "",
            failReason = if (FormatUtils.isNullOrBlank(
                    response?.reason
                )
            ) ResourceHelperHolder.getHelper()
                .getString(R.string.module_workbench_000041) else response?.reason.orEmpty(),
            resultType = response?.resultType ?: 1
        )
    }

    /**
     * Every missing field gets a default: empty strings, and 1 for rightType and status. The only
     * caller passes non-null data, so these defaults apply only to null fields inside it.
     */
    private fun toRightsStatusViewBean(response: RightsStatusResponse6?): RightsStatusViewBean6 {
        return RightsStatusViewBean6(
            id = response?.id ?: "",
            rightType = response?.rightType ?: 1,
            name = response?.name ?: "",
            imageUrl = response?.imageUrl ?: "",
            rightDesc = response?.rightDesc ?: "",
            status = response?.status ?: 1,
            buttonName = response?.buttonName ?: ""
        )
    }


    /**
     * 建立联系数据转化
     */
    fun EstablishRelationshipAppVO?.toCustomerLinkInfoBean(): CustomerLinkInfoBean? {
        // This is a member extension, so it can only be called where a NewThreeStep6Repo is in
        // scope as a receiver. A null receiver gives null; a receiver with no customerLinkInfo
        // gives a bean with an empty linkUrl.
        return if (this == null) null else {
            CustomerLinkInfoBean(linkUrl = this.customerLinkInfo?.linkUrl ?: "")
        }
    }

    /**
     * 根据positionID获取资源位发布数据
     */
    suspend fun getReLocatingGoodsDialogData(): ArrayList<PublishEntity>? {
        val request =
            PositionInfoRequest(
                "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId",
                "1.0", true,
            )
        val response =
            ApiManager.suspendRequest(request)
        // There are three null outcomes: a failed call, null data, and an empty list. Callers
        // therefore get either a non-empty list of entities or null.
        return if (response.success()) {
            response.data?.let {
                if (it.isEmpty())
                    null else toPublishEntities(it)
            }
        } else {
            null
        }
    }

    /**
     * 权益领取状态
     */
    suspend fun queryRightsStatus(id: String): RightsStatusViewBean6? {
        val request =
            RightsStatusRequest(
                GROWTH_SYSTEM_RIGHT_API,
                "1.0", true, id
            )
        val response = ApiManager.suspendRequest(request)
        // Rights status is not cached, so any failure or null data returns null.
        return if (response.success() && response.data != null) {
            toRightsStatusViewBean(response.data)
        } else {
            null
        }
    }

    /**
     * 获取建立联系的url
     */
    suspend fun requestBuildRelationData(): CustomerLinkInfoBean? {
        val request =
            EstablishRelationshipRequest(
                ESTABLISH_RELATIONSHIP_API,
                "1.0", true
            )
        val response = ApiManager.suspendRequest(request)
        // Not cached. On success with data, the result comes from the extension above.
        return if (response.success() && response.data != null) {
            response.data.toCustomerLinkInfoBean()
        } else {
            null
        }
    }

    /**
     * 请求第一阶段任务
     */
    suspend fun requestNodeOneTaskData(vendorSecond: String): List<NodeTaskEntityBean6>? {
        // A blank vendorSecond returns null right away, with no request and no cache read. The
        // same guard appears in requestOtherNodeTaskData.
        if (FormatUtils.isNullOrBlank(vendorSecond)) {
            return null
        }
        val request =
            GrowTaskRequest(
                NEW_VENDER_TASK_ADVICE_API,
                "1.0", true, vendorSecond
            )
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            // A converted list is saved even when it is empty. If toNodeTaskBeans gives null,
            // nothing is saved and null is returned, not the cached value.
            val nodeTaskBeans = response.data?.toNodeTaskBeans()
            if (nodeTaskBeans != null) {
                nodeTaskCache.saveCache(nodeTaskBeans)
            }
            nodeTaskBeans
        } else {
            // A failed call or null data falls back to the last saved first-node list.
            nodeTaskCache.readCache()
        }
    }

    /**
     * 请求其他阶段任务
     */
    suspend fun requestOtherNodeTaskData(vendorSecond: String): List<NodeTaskEntityBean6>? {
        if (FormatUtils.isNullOrBlank(vendorSecond)) {
            return null
        }
        val request =
            TaskGroupRequest(
                NEW_VENDER_GROWTH_TASK_API,
                "1.0", true, vendorSecond
            )
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            val nodeTaskBeans = response.data?.let {
                // Null groups are dropped, and so are groups whose toOtherNodeBean gives null. For
                // example, [g1, null, g3] yields at most two beans, and that list replaces the
                // cached one.
                it.mapNotNull { taskGroup ->
                    taskGroup?.toOtherNodeBean()
                }
            }
            if (nodeTaskBeans != null) {
                otherNodeTaskCache.saveCache(nodeTaskBeans)
            }
            nodeTaskBeans
        } else {
            // Failure falls back to the cache, which is separate from the first-node cache, so the
            // two node lists never overwrite each other.
            otherNodeTaskCache.readCache()
        }
    }

    /**
     * 请求阶段数据
     */
    suspend fun requestPhaseData(): NewThreeStepPhaseDataBean6? {
        val request =
            MilestoneInfoRequest(
                NEW_VENDER_MILESTONE_API,
                "1.0", true
            )
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            // The cache is refreshed only when toPhaseDataBean6 returns a bean. A null conversion
            // on success returns null rather than the stale cached phase.
            val phaseDataBean6 = response.data?.toPhaseDataBean6()
            if (phaseDataBean6 != null) {
                phaseDataCache.saveCache(phaseDataBean6)
            }
            phaseDataBean6
        } else {
            // A failed call or null data returns the last saved phase data.
            phaseDataCache.readCache()
        }
    }

    /**
     * 待使用奖励
     */
    suspend fun requestReward(): RewardViewBean? {
        val request =
            MerchantRewardRequest(
                QUERY_AWARD_LIST_API,
                "1.0", true
            )
        val response = ApiManager.suspendRequest(request)
        // Unlike the other calls, this checks only success(). Null data goes to toRewardViewBean,
        // which returns null, so a successful call with no data returns null and leaves the cache
        // untouched.
        return if (response.success()) {
            val toRewardViewBean = toRewardViewBean(response.data)
            if (toRewardViewBean != null) {
                rewardCache.saveCache(toRewardViewBean)
            }
            toRewardViewBean
        } else {
            // Only a failed call reads the reward cache.
            rewardCache.readCache()
        }
    }

    /**
     * 请求权益去领取 或者 跳转
     */
    suspend fun requestRightsClaimData(
        id: String,
        rightType: Int
    ): RightsClaimViewBean6? {
        // Not cached: a failure or null data returns null. A successful response always yields a
        // bean, because toRightsClaimViewBean fills every missing field with a default.
        val request =
            RightsClaimRequest(
                RIGHTS_EXE_API,
                "1.0", true, id, rightType
            )
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            toRightsClaimViewBean(response.data)
        } else {
            null
        }
    }

    /**
     * 获取每周任务数据
     */
    suspend fun requestWeeklyTaskData(): WeeklyTaskData6? {
        val request =
            WeeklyTaskRequest(
                NEW_VENDER_WEEKLY_TASK_API,
                "1.0", true
            )
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            // The weekly data is saved and returned as it arrives, with no conversion. The inner
            // null check repeats the outer one, so the save runs on every successful call.
            val toWeeklyTaskBean = response.data
            if (toWeeklyTaskBean != null) {
                weeklyTaskCache.saveCache(toWeeklyTaskBean)
            }
            toWeeklyTaskBean
        } else {
            // A failed call or null data returns the last saved weekly data.
            weeklyTaskCache.readCache()
        }
    }

}
