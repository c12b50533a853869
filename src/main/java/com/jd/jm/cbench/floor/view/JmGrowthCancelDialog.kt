/*
 * Shows a bottom sheet listing reasons for cancelling a growth item and submits the reason the
 * user taps. onCreateView sets up the list and the retry and title clicks. It watches
 * feedbackState to switch between the loading, error, empty and list views, then starts the load
 * and watches submitResult. A successful submit sets submitted and closes the sheet, and onDismiss
 * then reports the code and that flag to the listener. onStart attaches a sheet callback that
 * closes the dialog when the sheet settles, and the companion sends a separate feedback report on
 * an IO dispatcher.
 */
package com.jd.jm.cbench.floor.view

import android.app.Application
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jd.jm.cbench.adapter.CancelReasonAdapter
import com.jd.jm.cbench.entity.CancelFeedbackItem
import com.jd.jm.cbench.floor.viewmodel.JmGrowthCancelDialogVM
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorGrowthCancelDialogBinding
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.databinding.JmuiLoadStateViewBinding
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 首页-成长楼层-反馈弹窗
 */
class JmGrowthCancelDialog(
    private val growFeedCode:String,
    private val growFeedName:String,
    private val rank:Int,
    private val place:String,
    private val dismissCallback:FeedbackDismissListener?
): JmBaseBottomSheetDialogFragment(){
    private lateinit var reasonAdapter: CancelReasonAdapter
    /**
     * Becomes true only after a successful submit result, and is handed to dismissCallback in
     * onDismiss so the listener can tell a submitted cancel from a plain close.
     */
    private var submitted = false
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Lazy, so the factory and requireActivity() are first reached when the view model is first
     * used, which is during onCreateView while the fragment is attached; the factory hands place
     * to the view model.
     */
    private val viewModel: JmGrowthCancelDialogVM by lazy {
        ViewModelProviders.of(this,GrowthCancelViewModelFactory(place,requireActivity().application))
            .get(JmGrowthCancelDialogVM::class.java)
    }
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback(){
        // Starts as collapsed, so a settling state reached straight from the initial state does
        // not dismiss.
        private var lastState = BottomSheetBehavior.STATE_COLLAPSED
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (lastState ==  BottomSheetBehavior.STATE_EXPANDED || lastState ==  BottomSheetBehavior.STATE_DRAGGING){
                // Dismisses on any settle that follows EXPANDED or DRAGGING; for example
                // EXPANDED→DRAGGING→SETTLING dismisses at SETTLING, while COLLAPSED→SETTLING does
                // not.
                if (newState == BottomSheetBehavior.STATE_SETTLING){
                    dismiss()
                }
            }
            // Recorded after the check so the next call compares against the previous state rather
            // than the current one.
            lastState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FloorGrowthCancelDialogBinding.inflate(inflater)
        // Binds the included state view so its loading, error and empty children can be shown one
        // at a time.
        val footerBinding = JmuiLoadStateViewBinding.bind(binding.state)
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@JmGrowthCancelDialog.context)
                // The adapter is created only here, so reasonAdapter is initialized once
                // onCreateView runs; the click listener and the state observer below both rely on
                // it.
                reasonAdapter = CancelReasonAdapter()
                setHasFixedSize(true)
                adapter = reasonAdapter
            }
            // A tap submits at once and sends a tracking event carrying the code, name, rank and
            // reason id; the sheet closes only if submitResult later reports success.
            reasonAdapter.setOnItemClickListener{ _, _, position ->
                val item = reasonAdapter.getItem(position) as CancelFeedbackItem
                viewModel.submit(item.id,growFeedCode)
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_cshophomepage_growthfeedcloseclick",
                    arrayOf(TrackParam.of("jm_czCeLueId",growFeedCode),
                        TrackParam.of("rec_type",growFeedName),
                        TrackParam.of("jm_common_rankID",rank.toString()),
                        TrackParam.of("rec_feedback",item.id)),
                    "jmapp_cshophomepage",
                    arrayOf()
                )
            }
            // Retry runs load again, and its progress reaches the screen through the feedbackState
            // observer.
            footerBinding.retryButton.setOnClickListener {
                viewModel.load()
            }
            titleView.setOnClickListener {
               dismiss()
            }
        }


        // Every branch shows either the list or the state footer, never both, and inside the
        // footer only one of loading, error or empty is visible.
        viewModel.feedbackState.observe(this, object : Observer<Pair<Int, List<CancelFeedbackItem?>?>> {
            override fun onChanged(it: Pair<Int, List<CancelFeedbackItem?>?>) {
                // 1: 加载中, 2: 加载失败, 3: 加载成功
                when(it.first){
                    1 ->{
                        binding.recyclerView.visibility  = View.GONE
                        binding.state.visibility = View.VISIBLE
                        footerBinding.errorView.visibility = View.GONE
                        footerBinding.emptyView.visibility = View.GONE
                        footerBinding.loadingView.visibility = View.VISIBLE
                    }
                    2 ->{
                        binding.recyclerView.visibility  = View.GONE
                        binding.state.visibility = View.VISIBLE
                        footerBinding.errorView.visibility = View.VISIBLE
                        footerBinding.emptyView.visibility = View.GONE
                        footerBinding.loadingView.visibility = View.GONE
                    }
                    3 ->{
                        // A successful load with a null or empty list shows the empty view instead
                        // of an empty list.
                        if (it.second.isNullOrEmpty()){
                            binding.recyclerView.visibility  = View.GONE
                            binding.state.visibility = View.VISIBLE
                            footerBinding.errorView.visibility = View.GONE
                            footerBinding.emptyView.visibility = View.VISIBLE
                            footerBinding.loadingView.visibility = View.GONE
                        }else{
                            binding.recyclerView.visibility  = View.VISIBLE
                            binding.state.visibility = View.GONE
                            // Null entries are dropped before reaching the adapter; for example
                            // [a, null, b] shows two rows.
                            it.second?.let { list ->
                                reasonAdapter.setNewInstance(list.filterNotNull().toMutableList())
                            }
                        }
                    }
                }
            }
        })


        // Called after the state observer is attached, so each view creation starts a fresh load
        // that the observer reflects.
        viewModel.load()

        //提交反馈结果
        viewModel.submitResult.observe(this, object : Observer<Boolean>{
            override fun onChanged(it: Boolean) {
                // The flag is set before dismiss so onDismiss reports true; on failure the sheet
                // stays open for another choice.
                if (it){
                    ToastUtils2.showToast(context,R.mipmap.icon_style_right,"将减少为您推送此类问题")
                    submitted = true
                    dismiss()
                }else{
                    ToastUtils2.showToast(context,R.mipmap.icon_select_gray,"提交失败")
                }
            }
        })

        return binding.root
    }

    /**
     * Runs for every way of closing, such as a title tap, a sheet settle or a successful submit,
     * and reports submitted as false unless a submit succeeded.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onGrowFeedCancelled(growFeedCode,submitted)
    }

    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        // The content view's parent is the sheet container that BottomSheetBehavior is attached
        // to; its background is made transparent before the callback is added.
        val view = view?.parent as View
        view.setBackgroundColor(Color.TRANSPARENT)
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        bottomSheetBehavior?.addBottomSheetCallback(sheetCallback)
    }
    private class GrowthCancelViewModelFactory(val place: String,val application: Application) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds JmGrowthCancelDialogVM with place and application, and the unchecked
            // cast returns it as whatever type was requested.
            return JmGrowthCancelDialogVM(place, application) as T
        }
    }
    companion object{
        /**
         * 上报取消反馈
         */
        fun reportFeedbackClick(scope: CoroutineScope, growFeedCode: String?,place: String){
            // Launches nothing when growFeedCode is null; otherwise the report runs on the IO
            // dispatcher inside the caller's scope, which decides when it is cancelled.
            growFeedCode?.let { c ->
                scope.launch(AppDispatchers.io()){
                    JmGrowthCancelDialogVM.addUserFeedback(growFeedCode = c,place = place)
                }
            }
        }
    }
}
