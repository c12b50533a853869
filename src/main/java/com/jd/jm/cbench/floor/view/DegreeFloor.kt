/*
 * Shows a floor with a header title, a subtitle and a ViewPager of wares from DegreeViewModel, and
 * sends exposure events for the floor and for each ware page. initView sets things up in this
 * order: the exposure helper, the adapter, the data request, the LiveData observer, the page
 * listener, and then tracking. When successLiveData fires, the observer reads homeData and either
 * fills the adapter and indicator or switches to the empty UI. Page selection and the pager's own
 * exposure both call exposeSku, which keeps reported positions in a set that refresh clears.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.jd.jm.cbench.adapter.DegreeWareAdapter
import com.jd.jm.cbench.floor.viewmodel.DegreeViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorCDegreeBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.expose.ExposeCallback
import com.obdanor.expose.ViewExposeUtils
import com.obdanor.util.setTextStroke

class DegreeFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(),PageFloorBaseContract.PageFloorView {

    private lateinit var binding: FloorCDegreeBinding
    private lateinit var adapter: DegreeWareAdapter
    /**
     * Scoped to this fragment, and read both by the observer and by the exposure callbacks at the
     * moment they run.
     */
    private val viewModel by viewModels<DegreeViewModel>()
    private lateinit var exposeUtils: ViewExposeUtils

    override fun getLayoutView(viewGroup: ViewGroup?): View {
        binding = FloorCDegreeBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun initView() {
        super.initView()

        // The helper is built on the activity view with parentViewId, found through the nullable
        // activity, so it can receive null.
        val parentView = activity?.findViewById<View>(parentViewId)
        exposeUtils = ViewExposeUtils(parentView)

        adapter = DegreeWareAdapter(_mActivity)
        binding.viewPager.adapter = adapter

        // Requested before the observer is attached; LiveData hands an observer the latest value
        // once it becomes active, so an early result is not lost.
        viewModel.getData()

        binding.tvHeaderTitle.text = name
        binding.tvHeaderTitle.setTextStroke(1.2f)

        observeWareData()
        bindPageChange()

        // The card state is computed when the exposure happens, so the floor reports "0" if data
        // has not arrived yet.
        exposeUtils.trackView(binding.root,object :ExposeCallback{
            override fun onExpose() {
                val ext = JSONObject()
                // "1" when the floor has wares to show, "0" when the list is empty or not loaded
                ext.put("cardState",if (viewModel.successLiveData.value != true || viewModel.homeData.value?.indexWareList?.filterNotNull().isNullOrEmpty()) "0" else "1")
                JdmaTracker.sendExposureData(mContext, "APP_indextrade_homepage_moduleexpose", ext.toString(), "jmapp_cshophomepage",null,null, null)
            }
        })

        exposeUtils.trackView(binding.viewPager,object :ExposeCallback{
            override fun onExpose() {
                // Only the first page is reported here; onPageSelected reports later pages.
                exposeSku(0)
            }
        })
        // Started only after both views are registered; onDestroyView stops it.
        exposeUtils.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exposeUtils.stop()
    }

    override fun refresh() {
        viewModel.getData(false)
        // Emptying the set lets every page be reported again after the reload, and the helper's
        // exposed record is cleared too.
        exposedSkuIndexes.clear()
        exposeUtils.clearExposed()
    }

    // Pages already reported, so each SKU is exposed once until the next refresh
    private val exposedSkuIndexes = HashSet<Int>()

    /**
     * A position is marked only after the data checks pass, so a page seen before data arrives is
     * still reported later; e.g. list [a, null, b] filters to [a, b], and position 2 returns
     * unmarked.
     */
    private fun exposeSku(position:Int){
        if (exposedSkuIndexes.contains(position))return
        val indexWareList = viewModel.homeData.value?.indexWareList?.filterNotNull() ?: return
        if (indexWareList.size <= position) return
        exposedSkuIndexes.add(position)
        val item = indexWareList[position]
        val ext = JSONObject()
        ext.put("skuid", item.indexSkuId)
        JdmaTracker.sendExposureData(mContext, "APP_indextrade_homepage_skuexpose", ext.toString(), "jmapp_cshophomepage",null,null, null)
    }

    private fun bindPageChange(){
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the indicator on the same page as the pager.
                binding.indicator.setCurrent(position)
                exposeSku(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    private fun observeWareData(){
        viewModel.successLiveData.observe(this){ success->
            val indexJmHomeData = viewModel.homeData.value
            val wareList = indexJmHomeData?.indexWareList
            // A failure, missing data or a missing list shows the empty UI; an empty list still
            // takes the normal path.
            if (!success || indexJmHomeData == null || wareList == null){
                onEmptyUI()
                return@observe
            }
            binding.firstText.text = indexJmHomeData.subtitle?:""
            // Nulls are dropped so adapter page positions match the filtered list that exposeSku
            // indexes.
            adapter.data = wareList.filterNotNull()
            // Indicator count skips null entries, matching the pages the adapter shows.
            binding.indicator.initIndicator(wareList.count { it != null }, 0)
            adapter.moreText = indexJmHomeData.readMoreText
            adapter.moreLink = indexJmHomeData.readMoreUrl
            onNormalUI()
        }
    }

    override fun getParentViewId(): Int {
        return R.id.fragment_page_floor_main
    }

}
