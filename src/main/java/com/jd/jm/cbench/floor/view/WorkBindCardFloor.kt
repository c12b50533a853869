/*
 * A workbench floor that shows a card-binding guide when loaded data says so. Each resume calls
 * refresh, which asks the view model to load, and the observer registered in initView reacts to
 * each guide-data emission. A shown guide switches to normal UI, posts the data on RxBus, reports
 * exposure, wires the throttled click that jumps and reports, then fills the texts. getLayoutView
 * must run before that observer fires, since it sets the binding.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.view.clicks
import com.jd.jm.cbench.entity.FloorGuideEntity
import com.jd.jm.workbench.databinding.FloorWorkBindCardBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.view.PageFloorBaseView
import com.jd.jm.workbench.floor.viewmodel.BindCardModel
import com.jm.performance.zwx.ZwxApi
import com.obdanor.mutual.JumpUtil
import com.obdanor.util.TextViewUtil
import com.meltatix.rxbus.RxBus
import java.util.concurrent.TimeUnit

class WorkBindCardFloor : PageFloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.FloorView {

    /**
     * Assigned only in getLayoutView; reading it earlier throws.
     */
    private lateinit var binding: FloorWorkBindCardBinding
    private val viewModel: BindCardModel by viewModels()

    override fun getLayoutView(viewGroup: ViewGroup?): View {
        binding = FloorWorkBindCardBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        observe()
    }

    @SuppressLint("CheckResult")
    fun observe() {
        viewModel.guideData().observe(this, Observer{ data ->
            if (data.show) {
                onNormalUI()
                RxBus.getInstance().post(data, "floor_publish_bind_exp_update")
                ZwxApi.reportExposure(mContext, "jmapp_cshophomepage_cardbindingexposure",null,pageID,null,null,null)
                // throttleFirst passes the first tap, then drops taps for 2 seconds: taps at 0s,
                // 1s and 2.5s give jumps at 0s and 2.5s.
                binding.llBody.clicks().throttleFirst(TRIGGER_INTERVAL_SECONDS, TimeUnit.SECONDS).subscribe{
                    JumpUtil.jump(requireContext(), data.api, data.param)
                    ZwxApi.reportClick(mContext,"jmapp_cshophomepage_cardbindingclick",null,pageID,null)
                }
                bindEntity(data)
            } else {
                changeUIState(103)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the observer sees fresh guide data each time the page
        // returns.
        refresh()
    }

    override fun refresh() {
        viewModel.loadData()
    }

    private fun bindEntity(entity: FloorGuideEntity) {
        TextViewUtil.setTextWeight(binding.tvTitle, 1.2f)
        binding.tvTitle.text = entity.content
        TextViewUtil.setTextWeight(binding.btnTo, 1.2f)
        binding.btnTo.text = entity.btnText
        binding.secondContainer.visibility = View.VISIBLE
        binding.valueText.text = entity.noticeInfo
    }

    companion object {
        /**
         * 控制按钮的点击时间
         */
        private const val TRIGGER_INTERVAL_SECONDS = 2L
    }
}
