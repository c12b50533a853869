/*
 * Shows one guide floor whose kind comes from its code: product_publish_guide_app loads
 * publish-goods data and card_binding_guide_app loads bind-card data through the view model.
 * initView registers the LiveData observer, starts a load and sizes the button, and onResume
 * reloads through refresh. Each FloorGuideEntity either hides the floor or shows it. When shown,
 * it is posted on RxBus2 and an exposure is sent, the button is wired to open data.api with
 * data.param, and the layout is chosen by noticeType. Every view access goes through binding,
 * which only getLayoutView sets.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import com.jd.jm.cbench.entity.FloorGuideEntity
import com.jd.jm.cbench.floor.viewmodel.BindCardAndPublishGoodsViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorBindCardAndPublishGoodsBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.view.PageFloorBaseView
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.mutual.MutualRouter
import com.meltatix.rxbus.RxBus2
import tv.sydedex.media.plugin.player.DPIUtil
import java.util.concurrent.TimeUnit

class JmBindCardAndPublishGoodsFloor : PageFloorBaseView<PageFloorBasePresenter<*,*>>(),
    PageFloorBaseContract.PageFloorView {

    /**
     * Created lazily and scoped to this fragment by viewModels(). observe, initView and refresh
     * all share this one instance.
     */
    private val viewModel: BindCardAndPublishGoodsViewModel by viewModels()
    private lateinit var binding: FloorBindCardAndPublishGoodsBinding

    override fun initView() {
        super.initView()
        // The observer is registered before any load starts. A code matching neither string starts
        // no load and leaves the button layout untouched.
        observe()
        if (code == "product_publish_guide_app") {
            viewModel.loadPublishGoods()
        } else if (code == "card_binding_guide_app") {
            viewModel.loadBindCard()
        }
        if (code == "product_publish_guide_app") {
            // Publish layout: a 36dp button with 100dp on both sides, 12dp above and 16dp below,
            // so it spans the row width minus 200dp.
            val param = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Setting height after construction replaces the WRAP_CONTENT passed to the
            // constructor with a fixed 36dp.
            param.height = DPIUtil.dip2px(context, 36f)
            val top = DPIUtil.dip2px(context, 12f)
            val bottom = DPIUtil.dip2px(context, 16f)
            val horizontal = DPIUtil.dip2px(context, 100f)
            param.setMargins(horizontal,top,horizontal,bottom)
            binding.btnTo.layoutParams = param
        }else if (code == "card_binding_guide_app"){
            // Bind-card layout: the value named vertical is also used for left and right, giving
            // 12dp on three sides and 16dp below, so the button spans nearly the full width.
            val param = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.height = DPIUtil.dip2px(context, 36f)
            val vertical = DPIUtil.dip2px(context, 12f)
            val bottom = DPIUtil.dip2px(context, 16f)
            param.setMargins(vertical,vertical,vertical,bottom)
            binding.btnTo.layoutParams = param
        }
    }

    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorBindCardAndPublishGoodsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, in addition to the load already started in initView.
        refresh()
    }

    override fun refresh() {
        if (code == "product_publish_guide_app") {
            viewModel.loadPublishGoods()
        } else if (code == "card_binding_guide_app") {
            viewModel.loadBindCard()
        }
    }

    override fun allowsStateChange(state: Boolean): Boolean {
        // Returns false without touching views before getLayoutView has run. Otherwise it restyles
        // the button and returns true.
        if(!this::binding.isInitialized)return false
        if (state) {
            binding.btnTo.setBackgroundResource(R.drawable.jmworkbench_bg_floor_btn_enable)
            // The text color needs a Context. While the fragment is detached, only the background
            // changes.
            context?.let { binding.btnTo.setTextColor(ContextCompat.getColor(it, R.color.jmworkbench_color_127AFF)) }
        } else {
            binding.btnTo.setBackgroundResource(R.drawable.jmworkbench_bg_floor_btn_disable)
            context?.let { binding.btnTo.setTextColor(ContextCompat.getColor(it, R.color.jmui_white))}
        }
        return true
    }

    override fun getPageID(): String = "jmapp_cshophomepage"

    @SuppressLint("CheckResult")
    private fun observe() {
        viewModel.getGuideLiveData().observe(this, object : Observer<FloorGuideEntity> {
            override fun onChanged(data: FloorGuideEntity) {
                // A hidden entity skips the post, tracking, click wiring and rendering.
                if (data.show) {
                    onNormalUI()
                    // Listeners on this tag receive the whole entity before the views are filled.
                    RxBus2.getInstance().post(data, "floor_publish_bind_exp_update")
                    if (data.noticeType == "1") {
                        JdmaTracker.sendExposureData(mContext, "jmapp_cshophomepage_firstfloorexposure", null, pageID,null,null,null)
                    } else if (data.noticeType == "2") {
                        JdmaTracker.sendExposureData(mContext, "jmapp_cshophomepage_cardbindingexposure", null, pageID,null,null,null)
                    }
                    // throttleFirst lets the first click through and drops others for the next 2
                    // seconds, so a quick double tap opens the route once. The lambda uses this
                    // emission's api and param.
                    binding.btnTo.clicks().throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe {
                            MutualRouter.openWithParam(requireContext(),data.api,data.param)
                            if (data.noticeType == "1") {
                                JdmaTracker.sendEventWithPageParams(mContext, "jmapp_cshophomepage_firstfloorclick", null, pageID, null)
                            } else if (data.noticeType == "2") {
                                JdmaTracker.sendEventWithPageParams(mContext, "jmapp_cshophomepage_cardbindingclick", null, pageID, null)
                            }
                        }
                    // Only "1" and "2" render. Any other value hides the floor after onNormalUI,
                    // the post and the click wiring have already run.
                    when (data.noticeType) {
                        "1" -> {
                            renderPublishGoods(data)
                        }
                        "2" -> {
                            renderBindCard(data)
                        }
                        else -> {
                            //隐藏楼层
                            changeUIState(103)
                        }
                    }
                } else {
                    changeUIState(103)
                }
            }
        })
    }

    private fun renderPublishGoods(data: FloorGuideEntity) {
        // With an icon: the white background is used, the image comes from iconUrl via Glide, and
        // contentLayout is hidden, so firstText is not seen.
        binding.secondText.text = data.content
        binding.btnTo.text = data.btnText
        Glide.with(this).load(data.iconUrl).into(binding.imageView)
        binding.containerLayout.setBackgroundResource(R.drawable.jm_cbench_bg_white_r6)
        binding.contentLayout.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
    }

    private fun renderBindCard(data: FloorGuideEntity) {
        // The card variant hides the image, switches to the binding background and shows
        // contentLayout with noticeInfo in firstText.
        binding.secondText.text = data.content
        binding.btnTo.text = data.btnText
        binding.imageView.visibility = View.GONE
        binding.containerLayout.setBackgroundResource(R.drawable.jm_cbench_bg_guide_binding)
        binding.contentLayout.visibility = View.VISIBLE
        binding.firstText.text = data.noticeInfo
    }
}
