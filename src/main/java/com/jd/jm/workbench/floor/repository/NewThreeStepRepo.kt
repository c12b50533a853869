/*
 * Fetches the workbench three-stage floor's data from the backend through
 * ApiManager.suspendRequest and turns each response into a view bean. Every suspend method builds
 * its request with an API name, version "1.0" and a true flag, checks success() (usually together
 * with non-null data), and then maps the payload. The phase banner, stage-one tasks,
 * stage-two/three tasks and rewards methods save a mapped result to their own cache and read that
 * cache back when the call fails. The stocking-goods, rights status, relationship and rights claim
 * methods return null on failure instead. Each instance holds its own four cache objects.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.CustomerLinkInfoBean
import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.jd.jm.workbench.entity.RewardItem
import com.jd.jm.workbench.entity.RewardItemBean
import com.jd.jm.workbench.entity.RewardItemType
import com.jd.jm.workbench.entity.RewardViewBean
import com.jd.jm.workbench.entity.RightsClaimResponse6
import com.jd.jm.workbench.entity.RightsClaimViewBean
import com.jd.jm.workbench.entity.RightsStatusResponse6
import com.jd.jm.workbench.entity.RightsStatusViewBean
import com.jd.jm.workbench.floor.transform.toNodeTaskList
import com.jd.jm.workbench.floor.transform.toPhaseDataBean
import com.jd.jm.workbench.floor.transform.toOtherNodeBean
import com.obdanor.util.ResourceHelperHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.utils.FormatUtils

/**
 * - 标题：工作台三阶段楼层info repo
 */
class NewThreeStepRepo {

    companion object {
        /**
         * API method names passed as the first request argument: GROWTH_SYSTEM_RIGHT_API serves
         * queryRightsStatus, and RIGHT_CLAIM_API serves requestRightsClaimData.
         */
        const val MILESTONE_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderMilestone"

        const val NEW_VENDER_TASK_ADVICE_API = "dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice"

        const val GROWTH_TASK_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderGrowthTask"

        const val QUERY_AWARD_LIST_API = "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"

        const val ESTABLISH_RELATIONSHIP_API = "dsm.shop.home.contact.WechatContactMeFacade.getEstablishRelationshipNoQrCodeByAppForPin"

        const val RIGHT_CLAIM_API = "dsm.grow.shop.right.exe"

        const val GROWTH_SYSTEM_RIGHT_API = "dsm.grow.shop.api.grow.VenderGrowthSystemService.getGrowthSystemRight"
    }

    // 三阶段横幅数据
    private val phaseDataCache = PhaseDataCache()

    // 第一阶段任务建议缓存数据
    private val nodeOneTaskCache = NodeTaskAdviceCache()

    // 第二、三阶段任务信息缓存数据
    private val otherNodeTaskCache = NodeTaskListCache()

    // 奖励数据缓存数据
    private val rewardCache = RewardCache()

    /**
     * 获取备货商品数据
     */
    suspend fun getReLocatingGoodsDialogData(): ArrayList<PublishEntity>? {
        // The position-resource API name is written inline here rather than taken from the
        // companion constants.
        val queryContactPersonRequest = PositionInfoRequest(
            "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId",
            "1.0",
            true
        )
        val response = ApiManager.suspendRequest(queryContactPersonRequest)
        // Empty data yields null, not an empty list, so callers cannot tell "no resources" from a
        // failed call. The inner return leaves the function directly with the mapped list.
        return if (response.success() && !response.data.isNullOrEmpty()) {
            return toPublishEntities(response.data)
        } else {
            null
        }
    }

    /**
     * Flattens every resource of every position into one list. A null outer list, a null position
     * or a null resourceVOList adds nothing, so the result can be empty. Missing material or
     * protocol fields become "", while buttonName, resourceId and sourceCode are passed on as they
     * are.
     */
    private fun toPublishEntities(list: List<PositionInfoVO?>?): ArrayList<PublishEntity> {
        val result = ArrayList<PublishEntity>()
        for (data in list ?: listOf()) {
            for (resource in data?.resourceVOList ?: listOf()) {
                result.add(
                    PublishEntity(
                        resource.buttonName,
                        resource.materialInfoVO?.shortTitle ?: "",
                        resource.materialInfoVO?.pointTitle ?: "",
                        resource.protocolInfoVO?.protocolId ?: "",
                        resource.protocolInfoVO?.protocolParam ?: "",
                        resource.materialInfoVO?.iconUrl ?: "",
                        resource.resourceId,
                        resource.sourceCode
                    )
                )
            }
        }
        return result
    }

    /**
     * 获取商家权益状态详情
     */
    suspend fun queryRightsStatus(rightId: String): RightsStatusViewBean? {

        // The caller's rightId is sent as the last request argument. The result is not cached, so
        // a failed call or null data gives null.
        val request = RightsStatusRequest(GROWTH_SYSTEM_RIGHT_API, "1.0", true, rightId)
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            this.toRightsStatusViewBean(response.data)
        } else {
            null
        }
    }

    /**
     * 请求关联客户（建立关系）数据
     */
    suspend fun requestBuildRelationData(): CustomerLinkInfoBean? {
        val request = EstablishRelationshipRequest(ESTABLISH_RELATIONSHIP_API, "1.0", true)
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            // Data is checked non-null just above, so the mapper's null branch is never taken from
            // here.
            this.toCustomerLinkInfoBean(response.data)
        } else {
            null
        }
    }

    /**
     * 从网络请求第一阶段任务数据
     */
    suspend fun requestNodeOneTaskData(vuid: String): List<NodeTaskEntityBean>? {
        // A null or blank vuid returns null before any request is made and without reading the
        // cache. This differs from the cache fallback used on network failure.
        if (FormatUtils.isNullOrBlank(vuid)) return null

        val request = GrowTaskRequest(NEW_VENDER_TASK_ADVICE_API, "1.0", true, vuid)
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            val bean = response.data
            // If the mapping yields null, nothing is saved and null is returned. The cache is read
            // only in the failure branch.
            val result = bean?.toNodeTaskList()
            result?.also {
                nodeOneTaskCache.saveCache(it)
            }
        } else {
            // On failure or null data, returns the last list this instance saved, or whatever
            // readCache gives when nothing was saved.
            nodeOneTaskCache.readCache()
        }
    }

    /**
     * 从网络请求第二/三阶段任务数据
     */
    suspend fun requestOtherNodeTaskData(vuid: String): List<NodeTaskEntityBean>? {
        if (FormatUtils.isNullOrBlank(vuid)) return null
        val request = TaskGroupListRequest(GROWTH_TASK_API, "1.0", true, vuid)
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            val list = response.data
            val otherList = ArrayList<NodeTaskEntityBean>()
            // Null entries, and entries whose mapping is null, are dropped. For example, three
            // entries with one null give a two-item list.
            list?.forEach {
                it?.toOtherNodeBean()?.let { b ->
                    otherList.add(b)
                }
            }
            // Even an empty mapped list is saved, replacing any earlier cached tasks.
            otherNodeTaskCache.saveCache(otherList)
            otherList
        } else {
            otherNodeTaskCache.readCache()
        }
    }

    /**
     * 请求三阶段横幅数据
     */
    suspend fun requestPhaseData(): NewThreeStepPhaseDataBean? {
        val request = VenderMilestoneRequest(MILESTONE_API, "1.0", true)
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            val bean = response.data
            // A null mapping returns null without touching the cache.
            bean?.toPhaseDataBean()?.also {
                phaseDataCache.saveCache(it)
            }
        } else {
            phaseDataCache.readCache()
        }
    }

    /**
     * 查询商家奖励数据
     */
    suspend fun requestReward(): RewardViewBean? {
        val request = MerchantRewardRequest(QUERY_AWARD_LIST_API, "1.0", true)
        val response = ApiManager.suspendRequest(request)
        // Only success() is checked here. Null data or an empty available list makes
        // toRewardViewBean return null, which is returned as is, without falling back to the
        // cached rewards.
        return if (response.success()) {
            val bean = toRewardViewBean(response.data)
            bean?.also {
                rewardCache.saveCache(it)
            }
        } else {
            rewardCache.readCache()
        }
    }

    /**
     * 领取商家权益
     */
    suspend fun requestRightsClaimData(rightId: String, resultType: Int): RightsClaimViewBean? {
        // rightId and the caller's resultType are both forwarded in the request.
        val request = RightsClaimRequest(RIGHT_CLAIM_API, "1.0", true, rightId, resultType)
        val response = ApiManager.suspendRequest(request)
        return if (response.success() && response.data != null) {
            this.toRightsClaimViewBean(response.data)
        } else {
            null
        }
    }


    /**
     * Returns null when resp is null or its available list is empty, even if invalid awards exist.
     * When there are available awards, both the available and invalid lists are mapped field by
     * field into RewardItemBean.
     */
    private fun toRewardViewBean(resp: MerchantRewardResp?): RewardViewBean? {
        return if (resp?.availableAwardList.isNullOrEmpty()) {
            null
        } else {
            val availableList = resp?.availableAwardList ?: listOf<RewardItem>()
            // The size counts null entries too. For example, [award, null] has size 2, so the one
            // award shown gets TWO_OR_MORE_RED_ENVELOPES; only a one-element list gives
            // ONE_RED_ENVELOPE.
            val isSingleReward = availableList.size == 1
            val showList = availableList.mapNotNull {
                it?.let {
                    RewardItemBean(
                        it.awardPictureAddressUrl ?: "",
                        if ((it.remainingDay ?: 0) > 0) "${it.remainingDay}天后失效" else "",
                        it.mainTitle ?: "",
                        it.subTitle ?: "",
                        it.promptMessage ?: "",
                        it.jumpUrl ?: "",
                        it.bonusType ?: -1,
                        it.awardMainStatus ?: 0,
                        it.jmAppAwardMainStatus ?: 0,
                        if (isSingleReward) {
                            RewardItemType.ONE_RED_ENVELOPE.type
                        } else {
                            RewardItemType.TWO_OR_MORE_RED_ENVELOPES.type
                        }
                    )
                }
            }
            // Invalid awards are mapped the same way but without the type argument. A null invalid
            // list becomes an empty ArrayList in the bean below.
            val invalidList = resp?.invalidAwardList?.mapNotNull {
                it?.let {
                    RewardItemBean(
                        it.awardPictureAddressUrl ?: "",
                        if ((it.remainingDay ?: 0) > 0) "${it.remainingDay}天后失效" else "",
                        it.mainTitle ?: "",
                        it.subTitle ?: "",
                        it.promptMessage ?: "",
                        it.jumpUrl ?: "",
                        it.bonusType ?: -1,
                        it.awardMainStatus ?: 0,
                        it.jmAppAwardMainStatus ?: 0
                    )
                }
            }
            // Title and "more benefits" texts are fixed strings here, not resources.
            RewardViewBean("待使用奖励", "更多福利", showList, invalidList ?: ArrayList())
        }
    }

    /**
     * 获取商家权益领取接口实体
     */
    private fun toRightsClaimViewBean(response: RightsClaimResponse6?): RightsClaimViewBean {
        // 操作地址
        val handleUrl = response?.handleUrl ?: ""

        // 操作描述，为空时使用默认文案
        val reason = response?.reason.takeIf { !FormatUtils.isNullOrBlank(it) } ?: ResourceHelperHolder.getHelper().getString(R.string.module_workbench_000041)

        // 结果类型
        val resultType = response?.resultType ?: 1

        // A missing result type defaults to 1. A null response still produces a bean made of
        // defaults, with an empty handleUrl.
        return RightsClaimViewBean(handleUrl, reason, resultType)
    }

    /**
     * 获取商家权益状态接口实体
     */
    private fun toRightsStatusViewBean(response: RightsStatusResponse6?): RightsStatusViewBean {
        // 权益ID
        val id = response?.id ?: ""

        // 权益类型
        val rightType = response?.rightType ?: 1

        // 权益名称
        val name = response?.name ?: ""

        // 权益图片
        val imageUrl = response?.imageUrl ?: ""

        // 权益描述
        val rightDesc = response?.rightDesc ?: ""

        // 权益状态
        val status = response?.status ?: 1

        // 按钮名称
        val buttonName = response?.buttonName ?: ""
        // A null response or missing fields give "" for the text fields and 1 for rightType and
        // status, so a bean is always returned.
        return RightsStatusViewBean(id, rightType, name, imageUrl, rightDesc, status, buttonName)
    }


    /**
     * 获取关联客户（建立关系）接口实体
     */
    fun toCustomerLinkInfoBean(
        vo: EstablishRelationshipAppVO?
    ): CustomerLinkInfoBean? {
        // vo为空，直接返回null
        if (vo == null) return null
        // 跳转链接
        val linkUrl = vo.customerLinkInfo?.linkUrl ?: ""
        // Public so the relationship request can map its response. A missing customerLinkInfo or
        // linkUrl yields a bean with an empty link, not null.
        return CustomerLinkInfoBean(linkUrl)
    }

}
