/*
 * Shows a create-shop floor whose content comes from CreateShopModel rather than from a presenter.
 * The layout is inflated first, then initView starts a load and observes resultLiveData, switching
 * between the empty and the normal UI depending on whether the result is null. refresh reloads
 * through the same view model, and the existing observer shows the new result.
 */
package com.jd.jm.workbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.jd.jm.workbench.databinding.FloorCreatShopBinding
import com.jd.jm.workbench.entity.OpenShopResult
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract.PageFloorView
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.CreateShopModel
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.web.helper.WebLauncher

class CreateShopFloor : PageFloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorView {

    private lateinit var viewBinding: FloorCreatShopBinding
    private val viewModel: CreateShopModel by viewModels()

    override fun getLayoutView(container: ViewGroup?): View {
        // initView and the observer read viewBinding, which is lateinit, so they must not run
        // before this inflation.
        viewBinding = FloorCreatShopBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        viewModel.loadData()
        viewModel.resultLiveData.observe(this, Observer { bean: OpenShopResult? ->
            if (bean == null) {
                onEmptyUI()
            } else {
                onNormalUI()
                viewBinding.run {
                    titleText.text = name
                    statusText.text = bean.title
                    priceText.text = bean.content
                    Glide.with(this@CreateShopFloor).load(bean.icon)
                        .into(image)
                    // Set again on each non-null result, replacing the previous listener, so a tap
                    // uses the latest bean. With a null url a tap does nothing; otherwise it opens
                    // the page and records the floor-entry event.
                    container.setOnClickListener {
                        bean.url?.let {
                            WebLauncher.openWeb(requireContext(), bean.url)
                            JdmaTracker.sendEventWithPage(requireContext(), "SetUpFloor_Enter", "Workstation")
                        }
                    }
                }
            }
        })
    }

    override fun refresh() {
        // Passes false, unlike the argument-less load in initView; the observer registered there
        // receives the result.
        viewModel.loadData(false)
    }

    /**
     * This floor has no presenter; the view model does the data loading.
     */
    override fun setPresenter(): PageFloorBasePresenter<*, *>? = null
}
