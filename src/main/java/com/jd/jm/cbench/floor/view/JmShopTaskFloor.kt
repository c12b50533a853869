/*
 * A workbench floor that shows the open-shop task modules loaded by ShopTaskViewModel. Each
 * onResume asks the view model to load data, and the loadSuccess observer registered in initView
 * redraws the floor. When has04Module is true it shows a single banner; otherwise it shows a
 * ViewPager of modules with a two-tab bottom bar. The floor shares state with its parent
 * fragment's WorkStationViewModel: it publishes the first flagged module to openShopInfo and posts
 * true to networkSuccess before opening a module's route or the dialog.
 */
package com.jd.jm.cbench.floor.view

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.jd.jm.cbench.entity.OpenShopModuleInfo
import com.jd.jm.cbench.floor.view.dialog.OpenShopDialog
import com.jd.jm.cbench.floor.viewmodel.ShopTaskViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorShopTaskBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import logging.Logger2

class JmShopTaskFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    /**
     * Scoped to this fragment, unlike workStationViewModel, which comes from the parent fragment.
     */
    val viewModel: ShopTaskViewModel by viewModels()

    private lateinit var jmShopTaskPagerAdapter: JmShopTaskPagerAdapter
    private lateinit var binding: FloorShopTaskBinding
    /**
     * Stays null when there is no parent fragment, and every post to it is then skipped through
     * the safe calls.
     */
    var workStationViewModel: WorkStationViewModel? = null


    override fun getLayoutView(container: ViewGroup?): View {
        binding = FloorShopTaskBinding.inflate(this.layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        val fragment = parentFragment
        if (fragment != null) {
            // Obtained with the parent fragment as owner, so this floor uses the same instance as
            // any other code that gets it from that parent.
            workStationViewModel = ViewModelProviders.of(fragment).get(WorkStationViewModel::class.java)
        }
        // Page button callback: it posts networkSuccess, tracks the module id and opens the
        // module's api with its param. It does what onModuleButtonClick does, but it tracks before
        // routing and does not return early on a null context.
        jmShopTaskPagerAdapter = JmShopTaskPagerAdapter(this.layoutInflater, requireContext()) {
            workStationViewModel?.networkSuccess?.postValue(true)
            JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_csettleshophomepage_stepbuttonClick",
                    arrayOf(TrackParam.of("moduleID", it.moduleId)),
                    "jmapp_cshophomepage",
                    null
            )
            MutualRouter.openWithParam(context, it.api, it.param)
        }
        binding.viewPager.adapter = jmShopTaskPagerAdapter
        binding.viewPager.currentItem = 0
        // Only onPageSelected acts, so a swipe restyles the bottom tabs to match the new page.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Registers the observer here so that it exists before onResume calls refresh and the
        // first load result arrives.
        obData()
        binding.priceText.setOnClickListener {
            onCommodityClick(it)
        }
    }

    private fun onCommodityClick(view: View) {
        JdmaTracker.sendEventWithPage(
            context,
            "jmapp_csettleshophomepage_commoditymanagementclick",
            "jmapp_cshophomepage"
        )
// Returns silently if the list or highlight index is missing, if the index is outside the list, or
// if the fragment has no context.
val list = viewModel.moduleList.value?:return
        val index=viewModel.highlightIndex.value?:return
        OpenShopDialog.show(context?:return,list.getOrNull(index)?:return){
            workStationViewModel?.networkSuccess?.postValue(true)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun allowsStateChange(change: Boolean): Boolean {
        return true
    }

    /**
     * Runs from onResume, so data reloads every time the floor resumes.
     */
    override fun refresh() {
        viewModel.getData()
    }

    private fun onModuleButtonClick(it: OpenShopModuleInfo, view: View) {
        // Checks the context before posting networkSuccess, so nothing is shared when the floor is
        // detached.
        if (context == null) return
        workStationViewModel?.networkSuccess?.postValue(true)
        MutualRouter.openWithParam(context, it.api, it.param)
        JdmaTracker.sendEventWithPageParams(
                context,
                "jmapp_csettleshophomepage_stepbuttonClick",
                arrayOf(TrackParam.of("moduleID", it.moduleId)),
                "jmapp_cshophomepage",
                null
        )
    }

    private fun obData() {


        // The observer runs on failure too. openShopInfo is updated before the success check, so a
        // failed load still publishes the first flagged module from whatever moduleList holds, or
        // null if none is flagged.
        viewModel.loadSuccess.observe(this, { success ->
            // share the first flagged module (or null) with the parent's view model
            workStationViewModel?.openShopInfo?.let { openShopInfo ->
                openShopInfo.value = viewModel.moduleList.value?.firstOrNull { it.moduleFlag }
            }
            if (success) {
                onNormalUI()

                // Single-banner mode hides the pager card and the side layouts and fills
                // frameLayout from the first module only.
                if (viewModel.has04Module.value == true) {
                    binding.apply {
                        cardView.visibility = View.GONE
                        contentLayout.visibility = View.GONE
                        rightLayout.visibility = View.GONE
                        frameLayout.visibility = View.VISIBLE
                        // On an empty or null list the banner keeps its previous text and click
                        // listener.
                        viewModel.moduleList.value?.getOrNull(0)?.let { info ->
                            binding.tvPerfectShop.text = info.moduleDesc
                            binding.tvPerfectShop.setTextStroke(1.2f)
                            binding.titleText.text = info.moduleBtn
                            binding.titleText.setOnClickListener {
                                onModuleButtonClick(info, it)
                            }
                        }
                    }
                } else {
                    binding.apply {
                        cardView.visibility = View.VISIBLE
                        contentLayout.visibility = View.VISIBLE
                        rightLayout.visibility = View.VISIBLE
                        frameLayout.visibility = View.GONE
                        // The adapter gets the same list reference that the dialog in
                        // onCommodityClick indexes with highlightIndex.
                        jmShopTaskPagerAdapter.data = viewModel.moduleList.value
                        jmShopTaskPagerAdapter.notifyDataSetChanged()
                        viewModel.moduleNames.value?.let {
                            // Tabs appear only when there are at least two names, and only the
                            // first two are used. For example, ["A","B","C"] gives the tabs A and
                            // B.
                            if (it.isNotEmpty() && it.size > 1) {
                                try {
                                    binding.bottomLayout.visibility = View.VISIBLE
                                    binding.primaryText.text = it.getOrNull(0)
                                    binding.secondaryText.text = it.getOrNull(1)
                                } catch (e: Exception) {
                                    Logger2.logInfo("e", e)
                                }
                                // Restores the view model's highlighted tab, which also moves the
                                // pager to that page.
                                viewModel.highlightIndex.value?.let { updateTabStyle(it) }
                            } else {
                                binding.bottomLayout.visibility = View.GONE
                            }
                        }

                        // This second check hides the bar when there are fewer than two modules,
                        // even if two names exist. A null list counts as 0.
                        if ((viewModel.moduleList.value?.size
                                        ?: 0) < 2) {
                            binding.bottomLayout.visibility = View.GONE

                        }
                    }
                }
            } else {
                onEmptyUI()
            }
        })
    }

    /**
     * Moves the pager to the index, then restyles the tabs. Only 0 and 1 change the tab styles;
     * any other index only moves the pager.
     */
    private fun updateTabStyle(highlightIndex: Int) {
        binding.viewPager.currentItem = highlightIndex
        if (highlightIndex == 0) {
            // The selected tab gets the sp15 size and a dark green shadow with radius 1. The other
            // tab gets sp12 and radius 0, which clears its shadow.
            binding.primaryText.isSelected = true
            binding.primaryText.setShadowLayer(1f, 1f, 1f, resources.getColor(R.color
                    .jmod_dark_green))
            binding.secondaryText.setShadowLayer(0f, 1f, 1f, resources.getColor(R.color
                    .jmod_light_green))
            binding.secondaryText.isSelected = false

            binding.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimensionPixelSize(R.dimen
                            .sp15).toFloat())
            binding.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimensionPixelSize(R.dimen
                            .sp12).toFloat())
        } else if (highlightIndex == 1) {
            // Mirror of the index 0 case, with the roles of primaryText and secondaryText swapped.
            binding.primaryText.isSelected = false
            binding.secondaryText.isSelected = true
            binding.primaryText.setShadowLayer(0f, 1f, 1f, resources.getColor(R.color
                    .jmod_light_green))
            binding.secondaryText.setShadowLayer(1f, 1f, 1f, resources.getColor
                (R.color.jmod_dark_green))
            binding.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimensionPixelSize(R.dimen
                            .sp12).toFloat())
            binding.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimensionPixelSize(R.dimen
                            .sp15).toFloat())

        }

    }
}
