/*
 * Shows a list of questions and answers that comes from a fragment-scoped QAViewModel; it has no
 * presenter. initView starts the first load, attaches a QaAdapter and observes questionLiveData.
 * Each emission switches between empty and normal UI, rebinds the param link and replaces the
 * adapter data. refresh reloads through the same view model. Tapping an item opens a detail page
 * through a routed PageLoader service.
 */
package com.jd.jm.workbench.floor.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.QuestionResult
import com.jd.jm.workbench.entity.QuestionVO
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.QAViewModel
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.router.service.PageLoader
import com.obdanor.web.helper.WebLauncher
import com.meltatix.utils.NetworkUtils

class QAFloor : PageFloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {

    private val viewModel by viewModels<QAViewModel>()

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(mContext, R.drawable.icon_toast_toconnect, getString(R.string.no_net_tip))
            return
        }
        // The cast holds because the adapter is QaAdapter, which is typed on QuestionResult.
        val result = adapter.data[position] as QuestionResult
        val pageLoader = Router.getServiceByUri(
            PageLoader::class.java, "/JmFlutter/JmFlutterService"
        )
        // If no service is registered at that URI, or the question has no questionId, the tap does
        // nothing.
        if (pageLoader != null) {
            val param: MutableMap<String, Any> = hashMapOf()
            result.questionId?.let {
                param["questionId"] = it
                val value = viewModel.questionLiveData.value
                // backUrl is read from the LiveData value at the moment of the tap and is left out
                // if that value or its param is null.
                value?.param?.let { param["backUrl"] = it }
                pageLoader.loadPage(context, "question_detail", param)
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.workbench_floor_workbench_qa_view
    }

    override fun setPresenter(): PageFloorBasePresenter<*, *>? {
        return null
    }

    override fun initView() {
        super.initView()
        val mRecyclerView = contentView.findViewById<RecyclerView>(R.id.floor_qa_rv)
        val qaParam = contentView.findViewById<TextView>(R.id.qa_param)
        // The load starts before the observer is attached. LiveData still hands its latest value
        // to an observer once it becomes active, so a fast result is not lost.
        viewModel.loadData(true)
        val questionListAdapter = QaAdapter()
        questionListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        mRecyclerView.adapter = questionListAdapter
        viewModel.questionLiveData.observe(this@QAFloor, object : Observer<QuestionVO?> {
            override fun onChanged(questionVO: QuestionVO?) {
                // A null VO and a null questionResults both show the empty UI. A non-null but
                // empty list still shows the normal UI with no rows.
                if (questionVO == null) {
                    onEmptyUI()
                    return
                }
                if (questionVO.questionResults != null) {
                    onNormalUI()
                    // The listener is set again on each emission so that it opens the param of the
                    // latest VO, not the first one.
                    qaParam.setOnClickListener { view -> openParam(this@QAFloor, questionVO, view) }
                    questionListAdapter.setNewInstance(questionVO.questionResults)
                } else {
                    onEmptyUI()
                }
            }
        })
    }

    override fun refresh() {
        // Calls the same loader as initView, with the flag set to false.
        viewModel.loadData(false)
    }

    private fun openParam(floor: QAFloor, questionVO: QuestionVO, view: View) {
        if (!NetworkUtils.isAnyNetworkConnected(floor.mContext)) {
            ToastUtils2.showToast(floor.mContext, R.drawable.icon_toast_toconnect, floor.getString(R.string.no_net_tip))
            return
        }
        // Uses the same network gate as item taps, then opens the VO's param as a web page.
        WebLauncher.openWeb(floor.requireContext(), questionVO.param)
    }
}
