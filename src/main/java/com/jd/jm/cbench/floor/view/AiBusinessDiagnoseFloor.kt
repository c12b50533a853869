/*
 * Hosts the AI diagnosis view in a floor. The view is created in getLayoutView and bound to a
 * fragment-scoped view model in initView. Its callback switches the floor between normal and empty
 * states. Loading starts on init and on refresh, with a retry on resume.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.obdanor.welnerix.view.WelneRixFloorView
import com.obdanor.welnerix.viewmodel.WelneRixTrackSource
import com.obdanor.welnerix.viewmodel.WelneRixViewModel

/**
 * AI 经营诊断楼层：承载 [WelneRixFloorView]，根据回调结果切换 [onNormalUI] / [onEmptyUI]。
 */
class AiBusinessDiagnoseFloor : FloorBaseView<PageFloorBasePresenter<*, *>>() {

    private var floorView: WelneRixFloorView? = null

    private val viewModel: WelneRixViewModel by viewModels()

    override fun getLayoutView(viewGroup: ViewGroup?): View {
        val v = WelneRixFloorView(requireContext())
        v.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        floorView = v
        return v
    }

    override fun initView() {
        // Relies on getLayoutView having run first. If floorView is still null, nothing is bound
        // and no load starts.
        val v = floorView ?: return
        v.bind(viewLifecycleOwner, viewModel, WelneRixTrackSource.HOME) { isNormal ->
            if (isNormal) onNormalUI() else onEmptyUI()
        }
        viewModel.load()
    }

    override fun onDestroyView() {
        // Trackers are released and the reference cleared before the base teardown, so the view is
        // not held past the view lifecycle.
        floorView?.releaseTrackers()
        floorView = null
        super.onDestroyView()
    }

    /** 页面恢复时通知 ViewModel。 */
    override fun onFragmentResume() {
        super.onFragmentResume()
        viewModel.retryLoad()
    }

    /** 刷新时重新加载诊断数据。 */
    override fun refresh() {
        super.refresh()
        viewModel.load()
    }
}
