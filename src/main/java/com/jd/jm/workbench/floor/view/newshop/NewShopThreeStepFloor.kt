package com.jd.jm.workbench.floor.view.newshop

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorNewshopthreestepLayoutBinding
import com.jd.jm.workbench.entity.NewShopProcessEntity
import com.jd.jm.workbench.entity.NewShopTaskStepsStatus
import com.jd.jm.workbench.entity.TaskEntity
import com.jd.jm.workbench.entity.TaskListEntity
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.NewShopThreeStepModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.obdanor.web.helper.WebLauncher
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.ResourceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.workbench.WorkbenchTracker

class NewShopThreeStepFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {

    private val viewModel: NewShopThreeStepModel by viewModels()

    lateinit var binding: FloorNewshopthreestepLayoutBinding
    private val viewPagerHeightAnimator = ViewPager2ViewHeightAnimator()
    private lateinit var horizontalDividerItemDecoration: HorizontalDividerItemDecoration
    var bannerAdapter: TaskBannerAdapter? = null
    var isBannerScrolled = false

    private fun selectStep(index: Int, needTrack: Boolean = true) {
        viewModel.selectTask(index)
        val taskListEntities = viewModel.taskListData.value
        if (taskListEntities != null) {
            if (taskListEntities.size > index) {
                binding.svStep1.updateSelectedState(false)
                binding.svStep2.updateSelectedState(false)
                binding.svStep3.updateSelectedState(false)
                when (index) {
                    0 -> binding.svStep1.updateSelectedState(true)
                    1 -> binding.svStep2.updateSelectedState(true)
                    2 -> binding.svStep3.updateSelectedState(true)
                }
            }
            try {
                if (needTrack) {
                    val tab_name = viewModel.processListData.value?.get(index)?.title
                    JdmaTracker.sendEventWithPageParams(
                        context, "",
                        JdmaTracker.toParamArray(
                            TrackParam.of("tabid", "" + index),
                            TrackParam.of("tab_name", tab_name)
                        ),
                        pageID, null
                    )
                }
                val taskList = taskListEntities[index].list
                taskList.indices.forEach {
                    JdmaTracker.sendExposureWithPage(
                        context,
                        "", JdmaTracker.toParamArray(
                            TrackParam.of("grow_task_id", taskList[it].rightId ?: 0L),
                            TrackParam.of("grow_task_name", taskList[it].title),
                            TrackParam.of("jm_czYuanSuOrder", "" + it)
                        ),
                        "NewShopThreeStepFloor", null
                    )
                }

                val taskEntity: List<TaskEntity> = taskListEntities[index].banner
                isBannerScrolled = false
                JdmaTracker.sendExposureWithPage(
                    context,
                    "JM_shouye_newseller3bufa_rightid_btn_explore",
                    JdmaTracker.toParamArray(
                        TrackParam.of("button_name", taskEntity[0].btnContent ?: ""),
                        TrackParam.of("rightid", taskEntity[0].rightId?.toString() ?: "")
                    ),
                    "NewShopThreeStepFloor", null
                )
            } catch (e: Exception) { }
        }
    }

    private fun getDefaultSelectedStepIndex(steps: List<NewShopProcessEntity>): Int {
        if (steps.isEmpty()) {
            WorkbenchTracker.reportEvent(
                "newshopthreestep", "", "NewShopThreeStepFloor-" +
                        "getDefaultSelectedStepIndex-steps.size is null"
            )
            return 0
        }
        var index: Int
        // 先查找服务端标记选中的步骤
        index = steps.indexOfFirst { it.isSelected }
        if (index == -1) {
            // 没有服务端标记选中的步骤，找出第一个进行中步骤
            index = steps.indexOfFirst { it.stepStatus == NewShopTaskStepsStatus.IN_PROGRESS }
            if (index == -1 && steps.last().stepStatus == NewShopTaskStepsStatus.COMPLETED) {
                // 没有进行中的步骤且最后一步已完成，默认选中最后一项
                index = steps.size - 1
            } else if (index == -1) {
                index = 0
            }
            // 走到这证明接口返回服务端角标都是false
            WorkbenchTracker.reportEvent(
                "newshopthreestep", "", "NewShopThreeStepFloor-" +
                        "getDefaultSelectedStepIndex-接口返回服务端角标" +
                        " isSelected 都是false"
            )
        }
        return index
    }

    private fun bindTaskList(entity: TaskListEntity) {

        with(ViewBackgroundHelper) {
            binding.itemNewShopTaskContent.applyBackground(solidColor = 2131100401)
            binding.itemNewShopBanner.applyBackground(solidColor = 2131100401)
        }
        if (bannerAdapter == null) {
            bannerAdapter = TaskBannerAdapter(entity.banner.toMutableList())
            binding.itemNewShopBanner.adapter = bannerAdapter
            bannerAdapter?.rightButtonListener = { rightId, status ->
                viewModel.getRewards(rightId, status)
            }
        } else {
            bannerAdapter?.setNewInstance(entity.banner.toMutableList())
        }
        // 初始化第一个指示器的状态
        binding.indicator.initIndicator(entity.banner.size, 0)
        if (entity.banner.size > 1) {
            binding.itemNewShopBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.indicator.setCurrent(position)
                    // 添加这里 banner 曝光点
                    val taskEntity: TaskEntity = entity.banner[position]
                    if (isBannerScrolled) {
                        JdmaTracker.sendExposureWithPage(
                            context,
                            "JM_shouye_newseller3bufa_rightid_btn_explore",
                            JdmaTracker.toParamArray(
                                TrackParam.of("button_name", taskEntity.btnContent ?: ""),
                                TrackParam.of("rightid", taskEntity.rightId?.toString() ?: "")
                            ),
                            "NewShopThreeStepFloor", null
                        )
                    } else {
                        isBannerScrolled = true
                    }
                }
            })
        }

        val taskDesc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(entity.detail ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(entity.detail ?: "")
        }

        binding.itemTaskBannerDetail.text = taskDesc
        binding.itemTaskBannerDetail.setTextStroke(1.2f)

        if (entity.banner.isEmpty()) {
            binding.itemNewShopBanner.visibility = View.GONE
        } else {
            binding.itemNewShopBanner.visibility = View.VISIBLE
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = TaskRecyclerViewAdapter(entity.list.toMutableList()).apply {
            shareListener = { icon, title, buttonText, url ->
                activity?.let { act ->
                    viewModel.showShareDialog(act, icon, title, buttonText, url)
                }
            }
            customListener = {
                val publishEntity = viewModel.positionPublishData.value
                if (publishEntity?.isNotEmpty() == true) {
                    showRecommendServiceDialog()
                } else {
                    viewModel.getReLocatingGoodsDialogData()
                }
            }
        }
        binding.recyclerView.removeItemDecoration(horizontalDividerItemDecoration)
        binding.recyclerView.addItemDecoration(horizontalDividerItemDecoration)
    }


    /**
     * 显示推荐服务单商品列表 弹框
     */
    private fun showRecommendServiceDialog() {
        val manager: FragmentManager? = fragmentManager

        if (manager == null || manager.findFragmentByTag("RecommendServiceDialog") != null) {
            return
        }

        val bundle = Bundle()

        bundle.putParcelableArrayList(
            "isvPublishWare",
            viewModel.positionPublishData.value
        )

        val dialog = RecommendServiceDialog()
        dialog.arguments = bundle
        dialog.show(manager, "RecommendServiceDialog")
    }


    private fun updateBannerAndTaskList() {
        if (viewModel.taskListData.value.isNullOrEmpty()) {
            onEmptyUI()
            WorkbenchTracker.reportEvent(
                "newshopthreestep", "", "NewShopThreeStepFloor-" +
                        "updateBannerAndTaskList-任务列表为空了"
            )
        } else {
            if (viewModel.taskListData.value?.all { it.list.isEmpty() && it.banner.isEmpty() } != false) {
                onEmptyUI()
                WorkbenchTracker.reportEvent(
                    "newshopthreestep", "", "NewShopThreeStepFloor-" +
                            "updateBannerAndTaskList-权益列表为空了"
                )
            } else {
                onNormalUI()
            }
        }
    }

    private fun updateProcessSteps(steps: List<NewShopProcessEntity>) {

        if (steps.isEmpty()) {
            onEmptyUI()
            WorkbenchTracker.reportEvent(
                "newshopthreestep", "", "NewShopThreeStepFloor-" +
                        "updateProcessSteps-节点步骤数据为空"
            )
            return
        }
        val nodes = listOf(
            binding.svStep1,
            binding.firstDivider,
            binding.svStep2,
            binding.secondDivider,
            binding.svStep3
        )
        nodes.forEach { it.visibility = View.GONE }
        when (steps.size) {
            1 -> {
                binding.svStep1.visibility = View.VISIBLE
                binding.svStep1.setData(steps[0])
            }

            2 -> {
                binding.svStep1.visibility = View.VISIBLE
                binding.firstDivider.visibility = View.VISIBLE
                binding.svStep2.visibility = View.VISIBLE
                binding.svStep1.setData(steps[0])
                binding.firstDivider.setDivider(steps[1])
                binding.svStep2.setData(steps[1])
            }

            else -> {
                nodes.forEach { it.visibility = View.VISIBLE }
                binding.svStep1.setData(steps[0])
                binding.firstDivider.setDivider(steps[1])
                binding.svStep2.setData(steps[1])
                binding.secondDivider.setDivider(steps[2])
                binding.svStep3.setData(steps[2])
            }
        }

        // 延迟选择对应的 Step
        lifecycleScope.launch {
            delay(1000)
            selectStep(getDefaultSelectedStepIndex(steps), false)
        }

        try {
            val index = getDefaultSelectedStepIndex(steps)
            val processList = viewModel.processListData.value
            val tab_name = if (processList != null) processList[index].title else ""
            JdmaTracker.sendExposureWithPage(
                context, "", JdmaTracker.toParamArray(
                    TrackParam.of("tabid", "" + index),
                    TrackParam.of("tab_name", tab_name)
                ), pageID, null
            )
        } catch (e: Exception) { }
    }


    private fun refreshSteps() {
        viewModel.processListData.value?.let { steps ->
            updateProcessSteps(steps)

            if (steps.isNotEmpty()) {
                updateBannerAndTaskList()
            }
        }
    }

    override fun initView() {
        super.initView()
        viewModel.refresh()
        horizontalDividerItemDecoration = HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(
            context
        ).color(ResourceUtils.getColor(com.meltatix.R.color.meltatix_E5E5E5))
            .setSizePx(DensityUtils.dp2px(context, 5f))
            .size(DensityUtils.dp2px(context, 1f))
            .build()

        viewModel.processListData.observe(this) { refreshSteps() }

        viewModel.rewardSuccess.observe(this) {
            if (it) {
                updateBannerAndTaskList()
            }
        }

        viewModel.positionPublishData.observe(this) {
            showRecommendServiceDialog()
        }

        binding.svStep1.setOnClickListener { selectStep(0) }
        binding.svStep2.setOnClickListener { selectStep(1) }
        binding.svStep3.setOnClickListener { selectStep(2) }

        with(ViewBackgroundHelper) {
            binding.ckNewshopTitleGrowthcenter.applyBackground(solidColor = 2131101078)
            binding.tvNewShopTitleGift.applyBackground(solidColor = 2131101078)
        }

        // 礼包标题点击跳转
        binding.tvNewShopTitleGift.setOnClickListener {
            WebLauncher.openWeb(
                context,
                "https://growth.shop.example/#/pages/index/index"
            )
            JdmaTracker.sendEventWithPageParams(
                context,
                "",
                JdmaTracker.toParamArray(TrackParam.of("url", viewModel.venderBagUrl.value)),
                pageID,
                null
            )

        }

        // 成长中心标题点击跳转
        binding.ckNewshopTitleGrowthcenter.setOnClickListener {
            WebLauncher.openWeb(context, "https://growth.shop.example/#/pages/shopGrowth/index?hybrid=0")
            JdmaTracker.sendEventWithPage(context, "", pageID)
        }

        viewModel.toastMessage.observe(this) {
            if (!FormatUtils.isEmpty(it)) {
                ToastUtils2.show(context, it)
            }
        }

        // jumpUrl 任务跳转 径直跳转即可
        viewModel.jumpUrl.observe(this) {
            if (it != null) {
                MutualRouter.resolve(context, it, false, true)
            }
        }

        viewModel.selectedTask.observe(this) { task ->
            if (task != null) {
                bindTaskList(task)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPagerHeightAnimator.release()
    }

    override fun onExposure() {
        super.onExposure()
        JdmaTracker.sendExposureData(
            mContext, "", "", pageID, null, null, null
        )
    }


    override fun refresh() {
        super<FloorBaseView>.refresh()
        viewModel.refresh()
    }

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorNewshopthreestepLayoutBinding.inflate(this.layoutInflater, container, false)
        return binding.root
    }

    override fun getPageID(): String {
        return "NewShopThreeStepFloor"
    }
}
