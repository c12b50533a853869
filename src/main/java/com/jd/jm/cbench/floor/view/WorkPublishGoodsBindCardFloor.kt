/*
 * Shows up to three guide cards on the home page: a business guide card, a product-publishing
 * section and a card-binding card. initView registers the observer on the view model's
 * resultLiveData, and each onResume calls model.refresh(). Each emitted entity has its show flag
 * posted on RxBus2, redraws the business card, then selects one publish/card layout or calls
 * changeUIState(103). Clicks are throttled, routed through MutualRouter and tracked; the business
 * card is wrapped once in an ExposureView whose callback, together with every resume, reports its
 * exposure. The binding must be inflated in getLayoutView before any other method touches it.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.jd.jm.cbench.entity.FloorWorkGuideEntity
import com.jd.jm.cbench.entity.InfoList
import com.jd.jm.cbench.entity.ProductNoticeTabs
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.cbench.floor.viewmodel.WorkPublishGoodsBindCardModelModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorWorkPublishGoodsBandCardBinding
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.mutual.MutualRouter
import com.obdanor.view.ExposureListener
import com.obdanor.view.ExposureView
import com.meltatix.account.AccountHelper2
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.AccessibilityChecker
import logging.Logger2
import v4.ViewBackgroundUtils
import java.util.concurrent.TimeUnit

/**
 * 发布商品绑卡楼层
 */

class WorkPublishGoodsBindCardFloor : FloorBaseView<PageFloorBasePresenter<*, *>>() {
    /**
     * Page identifier this floor reports under in its tracking calls.
     */
    override fun getPageID(): String = "jmapp_cshophomepage"
    /**
     * The activity view with this id is handed to the ExposureView as prentView in
     * wrapWithExposure.
     */
    override fun getParentViewId() = R.id.business_content_layout

    /**
     * Assigned only in getLayoutView; any access before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FloorWorkPublishGoodsBandCardBinding
    /**
     * Fragment-scoped view model delegate; the instance is created on first read through model.
     */
    private val viewModelLazy = viewModels<WorkPublishGoodsBindCardModelModel>()
    /**
     * Used both to show RecommendServiceDialog and to look it up, so a second tap while one exists
     * does not stack another dialog.
     */
    private val dialogTag = "RecommendServiceDialog"
    /**
     * Obtained from the parent fragment in initView; stays null without a parent fragment, and
     * postRefreshSignal then does nothing.
     */
    var stationViewModel: WorkStationViewModel? = null
    /**
     * Flips to true on the first wrap so the business card is wrapped in a single ExposureView
     * even though showBusinessNotice runs on every emission.
     */
    private var exposed = false

    private val model: WorkPublishGoodsBindCardModelModel
        get() = viewModelLazy.value

    override fun allowsStateChange(state: Boolean): Boolean {
        return true
    }

    override fun getLayoutView(group: ViewGroup?): View {
        // Inflated without attaching; the root is returned for the caller to place.
        binding = FloorWorkPublishGoodsBandCardBinding.inflate(layoutInflater, group, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Registering here means results produced by refresh in onResume reach showBusinessNotice
        // and the layout switch.
        observe()
        parentFragment?.let {
            // Scoped to the parent fragment, so networkSuccess posted from this floor is seen by
            // other users of that same view model instance.
            stationViewModel = ViewModelProviders.of(it).get(WorkStationViewModel::class.java)

        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
        // Exposure is reported on each resume besides the ExposureView callback; reportExposure
        // returns early while the card is hidden or has no guideLink.
        reportExposureOnResume()
    }
    private fun reportExposureOnResume() {
        reportExposure()
    }
    private fun reportExposure() {
        // Falls back to an empty vendor id when there is no login helper or no belongID.
        val belongID = AccountHelper2.getLoginHelper()?.belongID ?: ""

        // 确保 UI 层面已经显示
        if (binding.publishTipsBinding.root.visibility != View.VISIBLE) return

        // 数据源复用，和 showBusinessNotice 对齐
        val noticeData = model.resultLiveData.value?.businessNotice

        // 校验
        if (noticeData?.guideLink == null) return

        // The parameter is a JSON object with a single key, e.g. a belongID of 123 gives
        // {"venderid":"123"}.
        JdmaTracker.sendExposureData(
            mContext,
            "jmapp_homepage_yincangkengweiExposure",
            Gson().toJson(hashMapOf("venderid" to belongID))
        ,pageID,null,null,null)
    }

    override fun refresh() {
        model.refresh()
    }

    // 业务引导卡展示
    private fun showBusinessNotice(data: FloorWorkGuideEntity) {
        // Only an explicit true shows the card; a null notice or null flag hides it.
        val show = data.businessNotice?.show == true
        if (show) {
            val bindingBusiness = binding.publishTipsBinding
            bindingBusiness.root.visibility = View.VISIBLE
            bindingBusiness.contentTv.text = data.businessNotice?.content ?: ""
            bindingBusiness.btnTv.text = data.businessNotice?.btnText ?: ""
            // Any non-null imgUrl, even an empty one, makes the icon visible and hands it to
            // Glide.
            if (data.businessNotice !=null && data.businessNotice!!.imgUrl != null) {
                binding.publishTipsBinding.iconIv.visibility = View.VISIBLE
                loadIcon(binding.publishTipsBinding.iconIv,data.businessNotice!!.imgUrl)
            } else {
                binding.publishTipsBinding.iconIv.visibility = View.GONE
            }
            applyGradientBackground(binding.publishTipsBinding.flPublishTips)
            // The listener is replaced on every emission, so it captures the latest data; taps are
            // ignored while AccessibilityChecker.isEnabled() returns true.
            binding.publishTipsBinding.root.setOnClickListener{
                if(!AccessibilityChecker.isEnabled()){
                    val guideLink = data.businessNotice?.guideLink?: ""
                    MutualRouter.resolve(context, guideLink, true, true)

//                    jmapp_homepage_yincangkengweiClick	引导卡按钮点击
//                    1、参数：url =跳转链接
                    JdmaTracker.sendEventWithPageParams(
                        mContext,
                        "jmapp_homepage_yincangkengweiClick",
                        JdmaTracker.toParamArray(TrackParam.of("url", guideLink)),
                        pageID,
                        null
                    )
                }
            }
            // Has an effect only on the first call; later emissions reuse the existing wrapper.
            wrapWithExposure(bindingBusiness.root)
        } else {
            binding.publishTipsBinding.root.visibility = View.GONE
        }
    }

    /**
     * Moves the view into a new ExposureView and adds that wrapper to the same parent, appended
     * after the parent's other children, then links the exposure callback to reportExposure.
     */
    private fun wrapWithExposure(view: View) {
        if (exposed) return
        exposed = true

        val exposureView = ExposureView(requireContext())
        val parent = view.parent as? ViewGroup

        // 替换父布局中的真实子 view
        parent?.let {
            // A view may have only one parent, so it must leave the old parent before
            // exposureView.addView, which would otherwise throw IllegalStateException.
            it.removeView(view)
            exposureView.addView(view)
            it.addView(exposureView)
        } ?: run {
            // 如果没有父 view，也要包一层
            exposureView.addView(view)
        }

        // requireActivity throws if the fragment is detached at this point.
        exposureView.prentView = requireActivity().findViewById(parentViewId)
        exposureView.attachExposureListener(object : ExposureListener {
            override fun onExposure() {
                reportExposure()
            }
        })
    }
    /**
     * Center-cropped load; the same drawable serves as placeholder and error image, so a null or
     * failing URL leaves the default icon.
     */
    private fun loadIcon(icon: ImageView,itemIcon: String?){
        Glide.with(icon.context)
            .load(
                itemIcon
            ).transform(CenterCrop())
            .placeholder(R.drawable.home_def_noplugin).error(
                R.drawable.home_def_noplugin)
            .into(icon)
    }
    private fun postRefreshSignal() {
        // postValue may be called from any thread and delivers true to the parent-scoped observers
        // on the main thread; tab clicks post it before routing.
        stationViewModel?.networkSuccess?.postValue(true)
    }
    /**
     * Paints a three-stop gradient from top-right to bottom-left with white as the extra color and
     * a 12dp radius converted to device pixels.
     */
    private fun applyGradientBackground(view: View) {
        try {
            val colors = intArrayOf(
                Color.parseColor("#FFEBEB"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
            )
            ViewBackgroundUtils.setGradientBackground(
                view,
                0,
                0,
                Color.parseColor( "#ffffff"),
                DensityUtils.dip2px(context, 12f),
                GradientDrawable.Orientation.TR_BL,
                colors
            )

        } catch (e: IllegalArgumentException) {
            Logger2.logInfo("color parse failed with color string = #FFEBEB and #FFFFFF")
        }
    }
    private fun observe() {
        // Observer tied to this fragment's lifecycle, so results are delivered only while it is at
        // least started.
        model.resultLiveData.observe(this@WorkPublishGoodsBindCardFloor) {
            // Listeners on this tag get the raw show flag; the no-content branch below posts false
            // again.
            RxBus2.getDefault().post(it.show, "floor_publish_bind_exp_update")
            // The business card is drawn before the branch, whatever it.show is.
            showBusinessNotice(it)
            if (it.show) {
                onNormalUI()
                // Priority is both sections, then card only, then product only, then business
                // only, then none; e.g. productNotice.show true with cardNotice.show false goes to
                // showProductNotice.
                if (it.productNotice?.show == true && it.cardNotice?.show == true) {
                    //展示上架商品楼层、绑卡楼层,曝光
//                    jmapp_homepage_cardbindingexposure	绑卡未绑定卡曝光
//                    jmapp_homepage_wuhuofapin_explore	无货发品曝光
                    showPublishAndCard(it)
                } else if (it.cardNotice?.show == true) {
                    showCardNotice(it)
                } else if (it.productNotice?.show == true) {
                    showProductNotice(it)
                } else if (it.businessNotice?.show == true) {
                    // Business-only case hides both other sections, leaving the guide card alone.
                    binding.publishGoodsBinding.root.visibility = View.GONE
                    binding.bindCardBinding.root.visibility = View.GONE
                } else {
                    RxBus2.getDefault().post(false, "floor_publish_bind_exp_update")
                    changeUIState(103)
                }
            }else{
                changeUIState(103)
            }
        }
    }

    /**
     * 绑卡提示UI
     */
    @SuppressLint("CheckResult")
    private fun showCardNotice(entity: FloorWorkGuideEntity) {
        // Standalone card-binding layout: the publish section and its embedded rcBindCard are
        // hidden.
        JdmaTracker.sendExposureData(mContext, "jmapp_homepage_cardbindingexposure",null,pageID, null,null,null)
        binding.publishGoodsBinding.rcBindCard.visibility = View.GONE
        binding.publishGoodsBinding.root.visibility = View.GONE
        binding.bindCardBinding.root.visibility = View.VISIBLE
        // Plain let runs even when cardNotice is null; the texts then become null, which a
        // TextView shows as empty.
        entity.cardNotice.let {

            binding.bindCardBinding.contentTv.text = it?.content
            binding.bindCardBinding.noticeInfoTv.text = it?.noticeInfo
            binding.bindCardBinding.btnTv.text = it?.btnText
            // throttleFirst passes the first tap and drops the rest for two seconds, e.g. taps at
            // 0s, 1s and 2.5s route at 0s and 2.5s.
            binding.bindCardBinding.flPublish.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // api and param are read from the captured entity at click time.
                    MutualRouter.openWithParam(requireContext(), entity.cardNotice?.api, entity.cardNotice?.param)
                    JdmaTracker.sendEventWithPageParams(
                        mContext,
                        "jmapp_homepage_cardbindingclick",
                        null,
                        pageID,
                        null
                    )
                }
        }

    }

    /**
     * 发布商品UI
     */
    private fun showProductNotice(entity: FloorWorkGuideEntity) {
//        jmapp_homepage_youhuofapin_explore	有货发品曝光
//        jmapp_homepage_wuhuofapin_explore	无货发品曝光
        JdmaTracker.sendExposureData(mContext, "jmapp_homepage_youhuofapin_explore",null,pageID, null,null,null)
        // Both product exposure events are sent for the product-only case.
        JdmaTracker.sendExposureData(mContext, "jmapp_homepage_wuhuofapin_explore",null,pageID, null,null,null)
        binding.publishGoodsBinding.rcBindCard.visibility = View.GONE
        binding.publishGoodsBinding.root.visibility = View.VISIBLE
        binding.bindCardBinding.root.visibility = View.GONE
        bindProductTabs(entity)
    }

    /**
     * 发布商品与绑卡UI
     */
    @SuppressLint("CheckResult")
    private fun showPublishAndCard(entity: FloorWorkGuideEntity) {
        //展示上架商品楼层、绑卡楼层,曝光
//      jmapp_homepage_cardbindingexposure	绑卡未绑定卡曝光
//      jmapp_homepage_wuhuofapin_explore	无货发品曝光
        JdmaTracker.sendExposureData(mContext, "jmapp_homepage_cardbindingexposure",null,pageID, null,null,null)
        JdmaTracker.sendExposureData(mContext, "jmapp_homepage_wuhuofapin_explore",null,pageID, null,null,null)
        // Combined case shows the card-binding strip rcBindCard inside the publish section instead
        // of the standalone bind card.
        binding.publishGoodsBinding.rcBindCard.visibility = View.VISIBLE
        binding.publishGoodsBinding.root.visibility = View.VISIBLE
        binding.bindCardBinding.root.visibility = View.GONE
        bindProductTabs(entity)
        binding.publishGoodsBinding.rcBindCard.clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                MutualRouter.openWithParam(requireContext(), entity.cardNotice?.api, entity.cardNotice?.param)
                JdmaTracker.sendEventWithPageParams(
                    mContext,
                    "jmapp_homepage_cardbindingclick",
                    null,
                    pageID,
                    null
                )
            }
        // A missing text is shown as empty, much like showCardNotice which passes the nullable
        // text straight through.
        binding.publishGoodsBinding.cardNoticeInfoTv.text = entity.cardNotice?.noticeInfo ?: ""
        binding.publishGoodsBinding.cardContentTv.text = entity.cardNotice?.content ?: ""
    }

    /**
     * 发布商品模块UI
     */
    @SuppressLint("CheckResult")
    private fun bindProductTabs(entity: FloorWorkGuideEntity) {
        // The cast requires rcBindCard to sit in a FrameLayout, otherwise ClassCastException; the
        // topMargin written below changes this same params object.
        val bgLayoutParams: FrameLayout.LayoutParams =
            binding.publishGoodsBinding.rcBindCard.layoutParams as FrameLayout.LayoutParams
        // Tab count selects the layout: two gives the two-tab layout with a 179dp margin, one
        // gives the single-tab layout with 166dp, and any other count, null included, leaves both
        // layouts and the margin as they were.
        if (entity.productNotice?.productNoticeTabs?.size == 2) {
            bgLayoutParams.topMargin = DensityUtils.dip2px(mContext, 179f)
            binding.publishGoodsBinding.twoTabsLayout.visibility = View.VISIBLE
            binding.publishGoodsBinding.oneTabLayout.visibility = View.GONE
            val bean: ProductNoticeTabs? = entity.productNotice?.productNoticeTabs?.get(0)
            // Only the string "1" shows the badge; null or any other value hides it.
            binding.publishGoodsBinding.leftMarkTv.visibility =
                if (bean?.mark == "1") View.VISIBLE else View.GONE
            binding.publishGoodsBinding.leftContentTv.text = bean?.content
            binding.publishGoodsBinding.leftNoticeInfoTv.text = bean?.noticeInfo
            binding.publishGoodsBinding.leftBtnTv.text = bean?.btnText
            binding.publishGoodsBinding.leftFl.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // The refresh signal is posted before routing to the tab's target.
                    postRefreshSignal()
                    MutualRouter.openWithParam(context, bean?.api, bean?.param)
                }
            val rightBean: ProductNoticeTabs? = entity.productNotice?.productNoticeTabs?.get(1)
            binding.publishGoodsBinding.rightMarkTv.visibility =
                if (rightBean?.mark == "1") View.VISIBLE else View.GONE
            binding.publishGoodsBinding.rightContentTv.text = rightBean?.content
            binding.publishGoodsBinding.rightNoticeInfoTv.text = rightBean?.noticeInfo
            binding.publishGoodsBinding.rightBtnTv.text = rightBean?.btnText
            //有货发品按钮曝光
            val infoListBean: InfoList? = rightBean?.infoList?.getOrNull(0)
            // Exposure is sent only for a non-empty pluginCode, carried as jm_fw_service_code in
            // the JSON parameter.
            if (!TextUtils.isEmpty(infoListBean?.pluginCode)) {
                val param = JdmaTracker.toJsonString(
                    JdmaTracker.toParamArray(
                        TrackParam.of(
                            "jm_fw_service_code",
                            infoListBean?.pluginCode
                        )
                    )
                )
                JdmaTracker.sendExposureData(
                    mContext,
                    "jmapp_homepage_youhuofapin_explore",
                    param,pageID, null,null,null
                )
            }

            binding.publishGoodsBinding.rightFl.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    postRefreshSignal()
                    //有值，弹出弹窗；否则，展示直接路由；
                    if (rightBean?.isvPublishWare.isNullOrEmpty()) {
                        MutualRouter.openWithParam(context, rightBean?.api, rightBean?.param)
                        JdmaTracker.sendEventWithPageParams(
                            mContext,
                            "jmapp_homepage_zhijiefapinclick",
                            null,
                            pageID,
                            null
                        )
                    } else {
                        // With no activity the lambda returns and the tap does nothing.
                        val fragmentManager = activity?.supportFragmentManager
                            ?: return@subscribe
                        val oldFragment = fragmentManager.findFragmentByTag(dialogTag)
                        // Skipped while a fragment with dialogTag is already present.
                        if (oldFragment == null) {
                            val bundle = Bundle().apply {
                                // Both values travel as the dialog's arguments under these keys.
                                putParcelableArrayList("isvPublishWare", rightBean?.isvPublishWare)
                                putParcelable("shopPublishWare", rightBean?.shopPublishWare)
                            }
                            RecommendServiceDialog().apply {
                                arguments = bundle
                                show(fragmentManager, dialogTag)
                            }
                        }
                    }
                }
        } else if (entity.productNotice?.productNoticeTabs?.size == 1) {
            bgLayoutParams.topMargin = DensityUtils.dip2px(mContext, 166f)
            binding.publishGoodsBinding.oneTabLayout.visibility = View.VISIBLE
            binding.publishGoodsBinding.twoTabsLayout.visibility = View.GONE
            // get(0) cannot go out of range here because the list size is exactly one.
            val bean = entity.productNotice?.productNoticeTabs?.get(0)
            binding.publishGoodsBinding.tab1ContentTv.text = bean?.content
            binding.publishGoodsBinding.tab1NoticeInfoTv.text = bean?.noticeInfo
            binding.publishGoodsBinding.tab1BtnTo.text = bean?.btnText
            binding.publishGoodsBinding.tab1BtnTo.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    postRefreshSignal()
                    MutualRouter.openWithParam(context, bean?.api, bean?.param)
                }
        }
    }
}
