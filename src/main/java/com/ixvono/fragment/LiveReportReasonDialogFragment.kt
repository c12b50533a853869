/*
 * A bottom sheet that lists report reasons from a ReportViewModel shared with the hosting
 * activity. When a reason row is tapped, it posts that row's text into the view model's
 * errorMessage and closes. onViewCreated wires the close button, the list adapter and an observer
 * on reasons, so rows appear whenever the view model publishes a list. The show helper dismisses
 * any instance already registered under TAG before adding a new one, so repeated calls leave one
 * sheet.
 */
package com.ixvono.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.mttmodule.R
import com.meltatix.base.IPresenter
import com.meltatix.base.fragment.JMBaseBottomSheetDialog
import com.ixvono.activity.ReportViewModel
import com.ixvono.model.ReportReason

class LiveReportReasonDialogFragment : JMBaseBottomSheetDialog<IPresenter>() {
    /**
     * Integer arithmetic, multiplying before dividing: on a 2400-pixel-tall screen this gives 2400
     * * 64 / 100 = 1536.
     */
    override fun getPeekHeight(): Int {
        // 设置BottomSheet高度为屏幕高度的64%
        return resources.displayMetrics.heightPixels * 64 / 100
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = mView.findViewById(R.id.iv_close)
        reasonRecycler = mView.findViewById(R.id.recyclerView)
        closeButton.setOnClickListener { onCloseClick(it) }
        reasonRecycler.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ReasonAdapter()
        reasonRecycler.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, itemView, position -> onReasonClick(quickAdapter, itemView, position) }
        // The observer is bound to the fragment's own lifecycle, and it fills the adapter each
        // time the activity-scoped view model publishes a new list.
        viewModel.reasons.observe(this, ReasonListObserver(adapter))
    }

    override fun setPresenter(): IPresenter {
        return object : IPresenter {}
    }

    override fun getLayoutId(): Int {
        return 2131493688
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Acts only when the tapped row view is a TextView, using its displayed text as the reason.
     * For any other view type nothing is posted and the sheet stays open.
     */
    private fun onReasonClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (view as? TextView)?.apply {
            viewModel.errorMessage.postValue(text.toString())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Created with no data; ReasonListObserver supplies the rows, and each row shows its
     * ReportReason text in fhrText.
     */
    inner class ReasonAdapter :
        BaseQuickAdapter<ReportReason, BaseViewHolder>(2131494099, null) {
        override fun convert(holder: BaseViewHolder, item: ReportReason) {
            holder.setText(R.id.fhrText, item.text)
        }
    }

    /**
     * Resolved lazily from the activity, so the dialog and the activity share one instance; the
     * first access needs the fragment to be attached.
     */
    private val viewModel: ReportViewModel
            by lazy { ViewModelProviders.of(requireActivity()).get(ReportViewModel::class.java) }

    private lateinit var closeButton: ImageView
    private lateinit var reasonRecycler: RecyclerView

    companion object {
        const val TAG = "LiveReportReasonDialogFragment"

        fun show(manager: FragmentManager) {
            // Any sheet already shown under TAG is closed first, so a second call replaces it.
            val exists = manager.findFragmentByTag(TAG) as LiveReportReasonDialogFragment?
            exists?.dismissAllowingStateLoss()
            LiveReportReasonDialogFragment().show(manager, TAG)
        }
    }
}
