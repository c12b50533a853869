/*
 * Shows work-flow cards in a ViewPager with a row of dot indicators beneath it. initView builds
 * the adapter, subscribes to the view model's LiveData and then asks it to load data. Each
 * displayable, non-empty bean rebinds the header link, rebuilds the dots and replaces the
 * adapter's list. Page changes swap the selected drawable between the new dot and the previous
 * one, which is tracked in lastSelectedPosition. A message from the view model switches the floor
 * to its error state, and refresh reloads from the network.
 */
package com.jd.jm.workbench.floor.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jd.jm.workbench.R
import com.jd.jm.workbench.adapter.WorkTaskPagerAdapter
import com.jd.jm.workbench.databinding.FloorWorkFlowBinding
import com.jd.jm.workbench.floor.model.WorkFlowDataViewBean
import com.jd.jm.workbench.floor.model.WorkFlowFloorViewBean
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.WorkFlowFloorViewModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.obdanor.empty.EmptyOnPageChangeListener
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetworkUtils

class WorkFlowFloor: PageFloorBaseView<PageFloorBasePresenter<*,*>>() {

    /**
     * Scoped to this fragment through the viewModels delegate, so it survives view recreation but
     * not the fragment itself.
     */
    private val viewModel: WorkFlowFloorViewModel by viewModels()
    private lateinit var viewBinding: FloorWorkFlowBinding
    lateinit var adapter: WorkTaskPagerAdapter
    /**
     * Holds one dot per page, at the same index as the page it marks; it stays null until the
     * first bind.
     */
    private var imageViews: ArrayList<ImageView>? = null
    /**
     * -1 means no dot is currently marked selected.
     */
    private var lastSelectedPosition: Int = -1
    /**
     * rebuildIndicators reads this value, so it must be set before that method is called.
     */
    private var itemCount: Int = 0

    override fun getLayoutView(container: ViewGroup?): View {
        // The binding is assigned here, and initView relies on it, so getLayoutView must run
        // first.
        viewBinding = FloorWorkFlowBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        viewBinding.flowTitle.text = name()
        adapter = WorkTaskPagerAdapter(layoutInflater, viewBinding.viewPager)
        viewBinding.viewPager.setAdapter(adapter)

        observeViewModel()
        viewModel.loadData()
        viewBinding.viewPager.addOnPageChangeListener(object : EmptyOnPageChangeListener() {
            var position:Int = 0

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this.position = position
                // The new dot is painted before the early return, so selecting the same page again
                // still leaves it in the selected state.
                imageViews?.getOrNull(position)?.setImageResource(R.drawable.shape_work_flow_selected)
                if (position == lastSelectedPosition) {
                    return
                }
                // When the value is -1 there is no earlier dot to clear.
                if (lastSelectedPosition != -1) {
                    imageViews?.getOrNull(lastSelectedPosition)
                        ?.setImageResource(R.drawable.shape_work_flow_unselected)
                }
                lastSelectedPosition = position
            }
        })
    }

    private fun observeViewModel() {
        viewModel.floorLiveData.observe(viewLifecycleOwner, object : Observer<WorkFlowFloorViewBean?> {
            override fun onChanged(modelView: WorkFlowFloorViewBean?) {
                // Content shows only when the bean is present, display is set and dataList has
                // items; anything else falls back to the empty state.
                if(modelView != null && modelView.display && modelView.dataList.isNotEmpty()) {
                    onNormalUI()
                    bindHeaderAction(modelView.api, modelView.param)
                    // The list is copied into an ArrayList because bindItems requires that type
                    // and the adapter keeps the list it is given.
                    bindItems(ArrayList(modelView.dataList))

                } else {
                    onEmptyUI()
                }
            }
        })
        viewModel.messageLiveData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(msg: String?) {
                if(msg != null) {
                    // Any non-null message, even an empty one, switches to the error UI.
                    onErrorUI()
                }
            }
        })
    }

    private fun bindHeaderAction(api: String, param: String) {
        // The subtitle is hidden when api is empty, so the click listener below is unreachable in
        // that case.
        viewBinding.flowSubtitle.visibility = if (TextUtils.isEmpty(api)) View.GONE else View.VISIBLE
        viewBinding.flowSubtitle.setOnClickListener {
            openTaskFlowMore(api, param, it)
        }
    }

    private fun openTaskFlowMore(api: String, param: String, view: View) {
        // Without a network connection, only a toast is shown; no click record is built and no
        // route is opened.
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(
                mContext,
                R.drawable.obdanor_jmc_ic_toast_waring,
                getString(R.string.no_net_tip)
            )
            return
        }
        // Builds a click record with fixed ids and passes it to the router together with the
        // header's api and param.
        val builder = MutualRecord.newBuilder()
        builder.setClickId("Workstation_VizualizatoinPopUP_TaskFlowMore")
        builder.setIdentification("work_flow_app").setPageId("Workstation")
        val mutualRecord = builder.build()
        MutualRouter.openWithParams(
            activity,
            api,
            param,
            mutualRecord
        )
    }

    private fun bindItems(dataList: ArrayList<WorkFlowDataViewBean>) {
        // This must be set before rebuildIndicators, which reads itemCount.
        this.itemCount = dataList.size
        rebuildIndicators()
        adapter.flows = dataList
        adapter.notifyDataSetChanged()
    }

    private fun rebuildIndicators() {
        // The list is reused across binds and cleared so that its indices match the new pages.
        if (imageViews == null) {
            imageViews = ArrayList()
        } else {
            imageViews?.clear()
        }

        // Old dots are removed on every bind, including when the new list has a single page.
        viewBinding.flowLayout.removeAllViews()
        // Dots appear only for two or more pages. For example, 3 items produce 3 dots with the
        // first one selected, while 1 item hides the row.
        if (itemCount > 1) {
            for (i in 0 until itemCount) {
                val layout = ImageView(context)
                layout.scaleType = ImageView.ScaleType.CENTER_CROP
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Leaves a 4dp gap to the right of each dot.
                layoutParams.rightMargin = DensityUtils.dp2px(context, 4f)
                if (i == 0) {
                    layout.setImageResource(R.drawable.shape_work_flow_selected)
                } else {
                    layout.setImageResource(R.drawable.shape_work_flow_unselected)
                }
                viewBinding.flowLayout.addView(layout, layoutParams)
                imageViews?.add(layout)
                // Moves the pager to page 0 and records 0 as selected, which matches the first dot
                // being drawn as selected.
                viewBinding.viewPager.currentItem = 0
                lastSelectedPosition = 0
            }
            viewBinding.flowLayout.visibility = View.VISIBLE
        } else {
            viewBinding.flowLayout.visibility = View.GONE
        }
    }

    override fun refresh() {
        // Unlike initView, which calls loadData, refresh goes through loadNetData.
        viewModel.loadNetData()
    }

    override fun setPresenter(): PageFloorBasePresenter<*,*>? {
        // No presenter is supplied; the floor's data arrives through viewModel.
        return null
    }

    override fun needhandleUnnormal(): Boolean {
        return true
    }
}
