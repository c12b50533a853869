/*
 * Builds a growth-advice screen: it fetches advice phases, turns up to three of them into step
 * entities and per-step banner tasks, then fetches each step's task list concurrently and
 * publishes the merged result through LiveData. Caches stand in when the advice request fails.
 * Other calls claim a reward and patch the matching banners in the published list, load position
 * resources for a dialog, show a share dialog and select one step's data. Every ApiManager request
 * runs in viewModelScope on the io dispatcher and reaches observers only through postValue, so
 * selectTask has data only after a load has posted a list.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Activity
import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jd.jm.cbench.entity.MaterialInfoVO
import com.jd.jm.cbench.entity.PositionInfoVO
import com.jd.jm.cbench.entity.ProtocolInfoVO
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.cbench.entity.ResourceVO
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.ActionResultDTO
import com.jd.jm.workbench.entity.GrowthAdvice
import com.jd.jm.workbench.entity.JmHomePageAdviceTask
import com.jd.jm.workbench.entity.NewShopProcessEntity
import com.jd.jm.workbench.entity.NewShopTaskBtnOperationType
import com.jd.jm.workbench.entity.NewShopTaskStepsStatus
import com.jd.jm.workbench.entity.Phase
import com.jd.jm.workbench.entity.TaskEntity
import com.jd.jm.workbench.entity.TaskListEntity
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.obdanor.router.service.share.ShareParams
import com.obdanor.router.service.share.ShareService
import com.obdanor.view.ShareDialog2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type
import com.meltatix.utils.FormatUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import logging.Logger3

class NewShopThreeStepModel(app: Application) : AndroidViewModel(app) {

    /**
     * Merged per-step data: one TaskListEntity per step, in step order, built from the advice
     * banners, the step's fetched tasks and its reach description. getRewards republishes it after
     * patching banners.
     */
    var taskListData: MutableLiveData<List<TaskListEntity>> = MutableLiveData()

    /** 卡片点击后选中的 Task */
    val selectedTask = MutableLiveData<TaskListEntity>()

    /**
     * Step entities in the same order and count as taskListData, so an index into one matches the
     * other.
     */
    var processListData = MutableLiveData<List<NewShopProcessEntity>>()

    /**
     * Bag URL from the advice response, posted as an empty string when the response leaves it
     * null.
     */
    var venderBagUrl = MutableLiveData<String>()

    /**
     * Flattened resources of all returned positions, posted only when the position request
     * succeeds with a non-empty list.
     */
    var positionPublishData = MutableLiveData<ArrayList<PublishEntity>>()

    /**
     * Text for the UI to toast: the failure msg or the result reason from a reward claim.
     */
    var toastMessage = MutableLiveData<String>()

    /**
     * Set only when the reward result type is 2, carrying the handle URL or an empty string.
     */
    var jumpUrl = MutableLiveData<String>()

    /**
     * Reset to false at the start of every reward claim and set to true only after the banner list
     * has been patched and reposted.
     */
    var rewardSuccess = MutableLiveData<Boolean>()

    /**
     * Written after each full successful load and read back when the advice request fails.
     */
    val taskListCache = TaskListAdviceCache()

    /**
     * Holds the step entities from the last full load, read and written together with
     * taskListCache.
     */
    val processListCache = NewShopProcessCache()

    /**
     * 将 Phase 列表拆分为流程步骤列表 + 每步的任务列表 + 每步的达标描述
     */
    private fun buildProcessData(
        phases: MutableList<Phase>,
    ): Triple<List<NewShopProcessEntity>, List<List<TaskEntity>>, List<String>> {
        // Caps the phases before building: the kept phases are those equal to one of the first
        // three.
        if (phases.size > 3) {
            phases.retainAll(phases.take(3))
        }

        // The three result lists each get one entry per phase with a non-blank id, so their
        // indices line up for requestProcessData.
        val processList = ArrayList<NewShopProcessEntity>()
        val taskListList = ArrayList<List<TaskEntity>>()
        val describeList = ArrayList<String>()

        // Original index of the latest completed phase, or -1 while none has been seen. With
        // [completed, open, open] the statuses become COMPLETED, IN_PROGRESS, PENDING; with no
        // completed phase they become IN_PROGRESS, PENDING, PENDING. Skipped blank-id phases still
        // count in the index.
        var finishBeforePosition = -1
        phases.forEachIndexed { index, phase ->
            if (!FormatUtils.isNullOrBlank(phase.phaseId)) {
                var status = NewShopTaskStepsStatus.PENDING
                if (phase.isPhaseCompleted == true) {
                    status = NewShopTaskStepsStatus.COMPLETED
                    finishBeforePosition = index
                } else if (finishBeforePosition == -1) {
                    // 尚无已完成阶段时，第一个阶段为正在进行
                    if (index == 0) status = NewShopTaskStepsStatus.IN_PROGRESS
                } else if (index - finishBeforePosition == 1) {
                    // 上一个阶段已完成，这个就是正在进行
                    status = NewShopTaskStepsStatus.IN_PROGRESS
                }

                // Button style is chosen apart from status: a completed phase gets the completed
                // style, an uncompleted first phase always gets the in-progress style, and later
                // phases get lock or wait from isLock even when their status is IN_PROGRESS.
                val btnBgRes: Int
                val btnTextRes: Int
                if (phase.isPhaseCompleted == true) {
                    btnBgRes = R.drawable.jmwb_floor_bg_completed_btn
                    btnTextRes = R.drawable.jmwb_floor_btn_text_completed
                } else if (index == 0) {
                    btnBgRes = R.drawable.jmwb_floor_bg_inprogress_btn
                    btnTextRes = R.drawable.jmwb_floor_btn_text_inprogress
                } else {
                    if (phase.isLock == true) {
                        btnBgRes = R.drawable.jmwb_floor_bg_lock_btn
                        btnTextRes = R.drawable.jmwb_floor_btn_text_lock
                    } else {
                        btnBgRes = R.drawable.jmwb_floor_bg_wait_btn
                        btnTextRes = R.drawable.jmwb_floor_btn_text_wait
                    }
                }

                // stepCount numbers only the phases kept so far, so a skipped blank-id phase
                // leaves no gap; detail is a fixed prefix followed by the difference and its unit,
                // so a difference of 5 with unit u ends in 5u.
                val process = NewShopProcessEntity(
                    stepCount = (processList.size + 1).toString(),
                    title = phase.phaseAppName.orEmpty(),
                    detail = "差${phase.targetDifference}${phase.targetDifferenceUnit}",
                    phaseID = phase.phaseId.orEmpty(),
                    stageCode = phase.stageTargetValue.orEmpty(),
                    stepStatus = status,
                    selectBGID = btnBgRes,
                    unSelectBGID = btnTextRes,
                    isSelected = phase.isSelected ?: false,
                )
                processList.add(process)

                // An empty or null banner list still adds an empty task list, keeping the three
                // lists aligned.
                val tasks = ArrayList<TaskEntity>()
                phase.bannerList?.let { banners ->
                    if (banners.size > 0) {
                        banners.forEach { b ->
                            val rightIcon =
                                if (b.rightIconType == "icon") {
                                    b.rightIcon
                                } else {
                                    toFullUrl(b.rightImg)
                                }
                            val btnOpType =
                                if (b.rightId != null && b.rightStatus != null && b.rightStatus != 1) {
                                    NewShopTaskBtnOperationType.CUSTOM
                                } else {
                                    NewShopTaskBtnOperationType.LINK
                                }
                            // The app URL is used unless null or blank, in which case the default
                            // URL is taken. Only a banner type of narrow turns the white button
                            // background off.
                            val task = TaskEntity(
                                iconContent = rightIcon,
                                title = b.rightDesc ?: "",
                                content = b.rightProfit ?: "",
                                btnContent = b.rightButtonName,
                                btnOperationType = btnOpType,
                                url = if (FormatUtils.isNullOrBlank(b.rightAppUrl)) b.rightAppDefaultUrl else b.rightAppUrl,
                                taskBg = toFullUrl(b.bannerTypeUrl),
                                posButtonWhiteBg = b.bannerType != "narrow",
                                rightId = b.rightId,
                                rightStatus = b.rightStatus,
                                taskId = b.phaseId,
                            )
                            tasks.add(task)
                        }
                    }
                }
                taskListList.add(tasks)

                describeList.add(phase.stageReachStatusDesc.orEmpty())
            }
        }

        return Triple(processList, taskListList, describeList)
    }

    private fun toFullUrl(s: String?): String {
        return when {
            FormatUtils.isNullOrBlank(s) -> ""
            s != null && s.startsWith("http") -> s
            else -> "https:$s"
        }
    }

    /**
     * Fetches the tasks for one scene id (here a phase id) and maps each to a TaskEntity; a failed
     * response or null data yields an empty list rather than an error.
     */
    private suspend fun getTaskList(taskScene: String): List<TaskEntity> {
        val response = ApiManager.suspendRequest(
            TaskListRequest(
                "dsm.grow.shop.api.advice.AdviceService.getWareAdvice.getJmHomePageAdviceTasks",
                "1.0",
                true,
                taskScene
            )
        )
        val taskList = mutableListOf<TaskEntity>()
        if (response.success()) {
            response.data?.let {
                for (task in it) {
                    Logger3.logDebug { "getTaskList taskScene=$taskScene, response=$response" }
                    // Button type 0 maps to SHARE, 2 to CUSTOM, and any other value, including a
                    // null task, to LINK.
                    val opType = when (task?.taskAppButtonType) {
                        0 -> NewShopTaskBtnOperationType.SHARE
                        2 -> NewShopTaskBtnOperationType.CUSTOM
                        else -> NewShopTaskBtnOperationType.LINK
                    }

                    // The icon comes from the share block for SHARE tasks and from imageUrl
                    // otherwise; a null task still yields an entity with null texts, an empty task
                    // id and status false.
                    val taskEntity = TaskEntity(
                        iconContent = toFullUrl(
                            if (opType == NewShopTaskBtnOperationType.SHARE) task?.share?.icon
                            else task?.imageUrl
                        ),
                        title = task?.taskName,
                        content = task?.taskDesc,
                        btnContent = task?.opUrlName,
                        url = task?.opUrl,
                        btnOperationType = opType,
                        taskBg = "",
                        shareTitle = task?.share?.title,
                        shareIconUrl = task?.share?.icon,
                        shareContent = task?.share?.content,
                        shareTarageUrl = task?.share?.url,
                        posButtonWhiteBg = (task?.taskAppButtonCssType == 1),
                        taskId =  (task?.taskId ?: ""),
                        status = (task?.status == true)
                    )

                    taskList.add(taskEntity)
                }
            }
        }

        return taskList
    }

    /**
     * 请求成长建议数据，再并发请求每个阶段的任务列表，合并后更新列表并写入缓存；请求失败时读取缓存。
     */
    private fun requestProcessData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(
                GrowthAdviceRequest("dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice", "1.0", true)
            )
            // On failure both lists come from the caches, or empty lists when a cache returns
            // null, and nothing is written back.
            if (!response.success()) {
                // 请求失败时展示缓存数据
                taskListData.postValue(taskListCache.readCache() ?: ArrayList())
                processListData.postValue(processListCache.readCache() ?: ArrayList())
                return@launch
            }
            // A null body or phase list ends the load without posting the lists, so observers keep
            // what they had; venderBagUrl is posted only when the body is present.
            val data: GrowthAdvice = response.data ?: return@launch

            venderBagUrl.postValue(data.newVenderBagUrl ?: "")

            val phases = data.phaseList ?: return@launch
            val (processEntityList, taskListList, describeList) = buildProcessData(phases.toMutableList())
            // When every phase was skipped, empty lists are posted and the caches keep their
            // previous contents.
            if (processEntityList.size <= 0) {
                taskListData.postValue(ArrayList())
                processListData.postValue(ArrayList())
                return@launch
            }

            // 每个流程步骤并发请求任务列表
            val getTaskLists = processEntityList.map { processEntity ->
                async {
                    getTaskList(processEntity.phaseID)
                }
            }
            val taskDataList = getTaskLists.awaitAll() // 等待所有并发请求完成
            val results = mutableListOf<TaskListEntity>()
            // awaitAll keeps the order of the deferreds, so position indexes the banner tasks,
            // fetched tasks and description of the same step.
            taskDataList.indices.forEach { position ->
                results.add(
                    TaskListEntity(
                        taskListList[position],
                        taskDataList[position],
                        describeList[position],
                    )
                )
            }

            // Both lists are posted before caching, and the caches receive the same list objects
            // that were posted.
            taskListData.postValue(results)
            processListData.postValue(processEntityList)

            // 写入缓存
            taskListCache.saveCache(results)
            processListCache.saveCache(processEntityList)
        }
    }

    /**
     * Shows the share dialog, then routes each tapped item: the copy item copies copyText and
     * toasts, other items share content, url and shareIconUrl through the ShareService found by
     * the router. If the router returns no service, the tap does nothing.
     */
    fun showShareDialog(
        activity: Activity,
        shareIconUrl: String,
        content: String?,
        url: String?,
        copyText: String?,
    ) {
        ShareDialog2.Builder(activity)
            .setCancelable3(true)
            .setShareType(0)
            .setContent(content)
            .setTitle(shareIconUrl)
            .setUrl(url)
            .setShowExtra(true)
            .show()
            .setShareItemClickListener { id: Int ->
                val shareService =
                    Router.getServiceByUri(ShareService::class.java, "/JmShareModule/ShareEngine")
                        ?: return@setShareItemClickListener
                // The channel stays -1 for an unrecognised id. share is still called afterwards
                // with that value; copy-link returns before it.
                var shareChannel = -1
                if (id == R.id.dialog_share_wechat_moment) {
                    shareChannel = shareService.getWechatCirclePlatform()
                } else if (id == R.id.dialog_share_wechat_friend) {
                    shareChannel = shareService.getWechatFriendPlatform()
                } else if (id == R.id.dialog_share_qq) {
                    shareChannel = shareService.getQqPlatform()
                } else if (id == R.id.dialog_share_link) {
                    ClipboardUtils.copyText(activity, copyText)
                    ToastUtils2.showToast(activity, activity.getString(R.string.copy_success))
                    return@setShareItemClickListener
                }
                shareService.share(
                    activity, ShareParams().setPlatform(shareChannel)
                        .setContent(content)
                        .setUrl(url)
                        .setImageUrl(shareIconUrl), null
                )
            }
    }

    /**
     * Posts the step at position from the current list, doing nothing when no list is set or
     * position is past its end. A value posted moments earlier may not be visible here yet.
     */
    fun selectTask(position: Int) {
        val taskListEntities = taskListData.value ?: return
        if (taskListEntities.size <= position) {
            return
        }
        selectedTask.postValue(taskListEntities[position])
    }

    /**
     * Loads position resources and flattens every resource of every position into one
     * PublishEntity list; a failed, null or empty response posts nothing and keeps the previous
     * value.
     */
    fun getReLocatingGoodsDialogData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.suspendRequest(
                PositionListRequest("dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId", "1.0", true)
            )
            if (!resp.success()) return@launch
            val data = resp.data ?: return@launch
            if (data.isEmpty()) return@launch
            val positions = ArrayList<PublishEntity>()
            for (p: PositionInfoVO in data) {
                val resources = p.resourceVOList
                // A position with a null resource list adds nothing.
                if (resources != null) {
                    for (r: ResourceVO in resources) {
                        // Missing material or protocol info leaves these fields as empty strings
                        // instead of null.
                        var materialInfoIcon = ""
                        var materialInfoPointTitle = ""
                        var materialInfoShortTitle = ""
                        val materialInfoVO: MaterialInfoVO? = r.materialInfoVO
                        if (materialInfoVO != null) {
                            materialInfoIcon = materialInfoVO.iconUrl ?: ""
                            materialInfoPointTitle = materialInfoVO.pointTitle ?: ""
                            materialInfoShortTitle = materialInfoVO.shortTitle ?: ""
                        }
                        var protocolInfoVOProtocolParam = ""
                        var protocolInfoVOProtocolId = ""
                        val protocolInfoVO: ProtocolInfoVO? = r.protocolInfoVO
                        if (protocolInfoVO != null) {
                            protocolInfoVOProtocolParam = protocolInfoVO.protocolParam ?: ""
                            protocolInfoVOProtocolId = protocolInfoVO.protocolId ?: ""
                        }

                        positions.add(
                            PublishEntity(
                                btnText = r.buttonName,
                                content = materialInfoShortTitle,
                                noticeInfo = materialInfoPointTitle,
                                api = protocolInfoVOProtocolId,
                                param = protocolInfoVOProtocolParam,
                                iconUrl = materialInfoIcon,
                                fwPositionId = r.resourceId,
                                pluginCode = r.sourceCode
                            )
                        )
                    }
                }
            }
            positionPublishData.postValue(positions)
        }
    }

    /**
     * Claims the reward for a banner's right id and status, then acts on the result type: 0, or 1
     * with the marker text in the reason, patches banners; 2 sends handleUrl to jumpUrl; anything
     * else toasts the reason if present.
     */
    fun getRewards(rightId: Long, status: Int) {
        viewModelScope.launch(AppDispatchers.io()) {
            // Reset first so a true from an earlier claim does not carry over to this one.
            rewardSuccess.postValue(false)
            val response = ApiManager.suspendRequest(
                RewardsRequest("dsm.grow.shop.right.exe", "1.0", true, rightId, status)
            )
            if (!response.success()) {
                toastMessage.postValue(response.msg)
                return@launch
            }
            val data: ActionResultDTO? = response.data
            if (data?.resultType == 0
                || (data?.resultType == 1 && data?.reason?.contains("非待领取") == true)
            ) {
                // Without a current list the claim ends here and rewardSuccess stays false.
                val prevTaskListData = taskListData.value ?: return@launch
                val newEntity: MutableList<TaskListEntity> = ArrayList()
                for (entity in prevTaskListData) {
                    // Only banners whose rightId and rightStatus both equal the arguments change.
                    // Claiming right 7 with status 0 updates every banner holding 7 and 0 in every
                    // step, not just the first match.
                    for (b in entity.banner) {
                        if (b.rightId != null
                            && b.rightId == rightId
                            && b.rightStatus != null
                            && b.rightStatus == status
                        ) {
                            // The banner objects are changed in place, then a new list holding the
                            // same entities is posted so observers get a fresh list reference. The
                            // URL is replaced only when the result carries one.
                            b.btnOperationType = NewShopTaskBtnOperationType.LINK
                            if(data?.handleUrl != null) {
                                b.url = data?.handleUrl
                            }
                            b.btnContent = "已领取"
                        }
                    }
                }
                newEntity.addAll(prevTaskListData)
                taskListData.postValue(newEntity)
                rewardSuccess.postValue(true)
                return@launch
            }
            if(data?.resultType == 2) {
                jumpUrl.postValue(data?.handleUrl.orEmpty())
                return@launch
            }
            // A null body, or a result type matching none of the cases above, ends with at most a
            // toast of the reason.
            data?.reason?.let { toastMessage.postValue(it) }
        }
    }

    /**
     * 下拉刷新调用：重新请求接口并更新。
     */
    fun refresh() {
        // Re-runs the whole load, cache fallback included; each call starts a new coroutine
        // without cancelling an earlier one.
        requestProcessData()
    }

    // 按场景请求任务列表
    private class TaskListRequest(
        private val method: String,
        private val version: String,
        private val isSsl: Boolean,
        private val taskScene: String
    ) : ApiRequest<MutableList<JmHomePageAdviceTask?>?>() {
        /**
         * The body is a single taskScene entry, turned into a JSON string by getBody.
         */
        fun getBodyMap(): LinkedHashMap<String, Any> {
            val bodyMap = linkedMapOf<String, Any>()
            bodyMap["taskScene"] = taskScene
            return bodyMap
        }
        override fun getApi(): String = method
        override fun getVersion(): String = version
        /**
         * isSsl is passed through as the login requirement.
         */
        override fun needLogin(): Boolean = isSsl
        override fun getBody(): String = JSONObject(getBodyMap() as Map<*, *>).toString()
        override fun getType(): Type = TaskListResponseType().type
    }

    // 请求成长建议
    private class GrowthAdviceRequest(
        private val method: String,
        private val version: String,
        private val isSsl: Boolean
    ) : ApiRequest<GrowthAdvice>() {
        /**
         * The scene type is fixed, so every advice request sends the same body.
         */
        fun getBodyMap(): LinkedHashMap<String, Any> {
            val bodyMap = linkedMapOf<String, Any>()
            bodyMap["sceneType"] = "JZJMPPROJECTHOMEPAGE"
            return bodyMap
        }
        override fun getApi(): String = method
        override fun getVersion(): String = version
        override fun needLogin(): Boolean = isSsl
        override fun getBody(): String = JSONObject(getBodyMap() as Map<*, *>).toString()
        override fun getType(): Type = GrowthAdviceResponseType().type
    }

    // 请求资源位数据
    private class PositionListRequest(
        private val method: String,
        private val version: String,
        private val isSsl: Boolean
    ) : ApiRequest<MutableList<PositionInfoVO>?>() {
        /**
         * Scene id and OS type are fixed values, so this body never changes either.
         */
        fun getBodyMap(): LinkedHashMap<String, Any> {
            val bodyMap = linkedMapOf<String, Any>()
            bodyMap["sceneId"] = 3083
            bodyMap["osType"] = "android"
            return bodyMap
        }
        override fun getApi(): String = method
        override fun getVersion(): String = version
        override fun needLogin(): Boolean = isSsl
        override fun getBody(): String = JSONObject(getBodyMap() as Map<*, *>).toString()
        override fun getType(): Type = PositionListResponseType().type
    }

    // 领取权益
    private class RewardsRequest(
        private val method: String,
        private val version: String,
        private val isSsl: Boolean,
        private val rightId: Long,
        private val status: Int
    ) : ApiRequest<ActionResultDTO?>() {
        /**
         * Carries the right id and status that getRewards later matches banners against.
         */
        fun getBodyMap(): LinkedHashMap<String, Any> {
            val bodyMap = linkedMapOf<String, Any>()
            bodyMap["rightId"] = rightId
            bodyMap["status"] = status
            return bodyMap
        }
        override fun getApi(): String = method
        override fun getVersion(): String = version
        override fun needLogin(): Boolean = isSsl
        override fun getBody(): String = JSONObject(getBodyMap() as Map<*, *>).toString()
        override fun getType(): Type = RewardsResponseType().type
    }
}
