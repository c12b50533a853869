/*
 * Shows a bottom picker that loads report reasons from the server, lets the user choose one and
 * sends a report for the comment or article described by mttReport. initViews builds the list and
 * starts queryReportReasons. A tapped row writes its text into mttReport.reportContent, and the
 * positive button passes that same mttReport to submitReport. The reasons list is filled only by a
 * successful reason query, and onClick reads it to decide whether submitting is allowed. Both
 * network calls run on the io scheduler and deliver results on the main thread, so the adapter and
 * views are touched only there.
 */
package com.ixvono.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.imagebrowse.view.BasePickerView
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.R
import com.ixvono.TrackingHelper
import com.ixvono.adapter.MttBottomReportAdapter
import com.ixvono.entity.MttReport
import com.ixvono.entity.MttReportReason
import com.jd.push.EmptyViewFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.lang.reflect.Type

class MttReportSelectView(
    context: Context,
    val mttReport: MttReport
) : BasePickerView(context), View.OnClickListener {
    lateinit var rvBottomRecycleView: RecyclerView
    lateinit var adapter: MttBottomReportAdapter
    /**
     * Starts empty in initViews and gains entries only in the reason query's success branch; an
     * empty list means no reasons loaded, which onClick checks first.
     */
    lateinit var reasons: MutableList<MttReportReason>

    override fun initViews() {
        super.initViews()
        // Must be created before the adapter below receives it, or the lateinit access throws.
        reasons = mutableListOf()
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.mtt_bottom_report_select_layout, contentContainer)
        rvBottomRecycleView = rootView.findViewById(R.id.rvSDialog)
        rootView.findViewById<TextView>(R.id.tvSDiaNegative).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tvSDialogPositive).setOnClickListener(this)

        adapter = MttBottomReportAdapter().apply {
            rvBottomRecycleView.adapter = this
            setNewInstance(reasons)
        }
        rvBottomRecycleView.layoutManager = LinearLayoutManager(context)
        // Example: rows A, B and C with B selected, then tap C. reportContent becomes C's text and
        // C is flagged. A and B are cleared because their text differs, while rows sharing C's
        // text keep whatever flag they had.
        adapter.setOnItemClickListener { _, _, position ->
            mttReport.reportContent = adapter.data[position].text
            this.reasons[position].selected = true
            for (reason in reasons) {
                if (reason.text != mttReport.reportContent) {
                    reason.selected = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        setCancelable(true)
        // Called last so the adapter and recycler view fields exist when the response callbacks
        // use them.
        queryReportReasons()
    }

    private fun queryReportReasons() {
        ReportReasonRequest().also { request ->
            ApiManager.request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver<List<String?>>(request,
                    {
                        // A null or empty list is handled like a failure: the adapter is cleared
                        // and shows the load-failure empty view, and reasons stays empty, so the
                        // positive button refuses to submit.
                        if (it.isNullOrEmpty()) {
                            adapter.setNewInstance(null)
                            val emptyView = EmptyViewFactory.createNoDataView(
                                context, rvBottomRecycleView, "举报原因加载失败"
                            )
                            adapter.setEmptyView(emptyView)
                            return@ApiObserver
                        }
                        // Null and zero-length entries are dropped, so ["spam", null, ""] yields
                        // one row.
                        it.forEach { value ->
                            if ((value?.length ?: 0) > 0) {
                                reasons.add(MttReportReason(value!!))
                            }
                        }
                        adapter.notifyDataSetChanged()
                    },
                    { errorCode, errorMsg ->
                        TrackingHelper.trackHeadlineWithMap(
                            "live_comment_report",
                            "LearnningCenterLive",
                            hashMapOf("code" to "$errorCode", "msg" to "$errorMsg")
                        )
                        // The error path records the code and message for tracking, then shows the
                        // same empty view as an empty response.
                        adapter.setNewInstance(null)
                        val emptyView = EmptyViewFactory.createNoDataView(
                            context, rvBottomRecycleView, "举报原因加载失败"
                        )
                        adapter.setEmptyView(emptyView)
                    }))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvSDiaNegative -> {
                dismiss()
            }

            // Order matters: an unloaded list shows the load-failure toast before any
            // missing-choice toast.
            R.id.tvSDialogPositive -> {
                when {
                    reasons.isEmpty() -> ToastUtils2.showToast(context, R.drawable.ic_toast_error, "举报原因加载失败，请稍候再试！")
                    mttReport.reportContent.isEmpty() -> ToastUtils2.showToast(context, R.drawable.ic_toast_error, "请选择举报原因！")
                    else -> submitReport(mttReport)
                }
            }
        }
    }

    /**
     * The dialog closes after both success and failure, so a failed report is not retried from
     * here.
     */
    private fun submitReport(report: MttReport) {
        ReportSubmitRequest2(report).also { request ->
            ApiManager.request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiObserver<Boolean>(request,
                    {
                        ToastUtils2.showToast(context, R.drawable.ic_toast_none, "您的举报我们已经收到，会尽快审核！")
                        dismiss()
                    },
                    { errorCode, errorMsg ->
                        TrackingHelper.trackHeadlineWithMap(
                            "live_comment_report",
                            "LearnningCenterLive",
                            hashMapOf("code" to "$errorCode", "msg" to "$errorMsg")
                        )
                        ToastUtils2.showToast(context, R.drawable.ic_toast_error, "提交失败！")
                        dismiss()
                    }))
        }
    }

    /**
     * Posts with an empty body; the type token tells the parser that the reply is an ApiResponse
     * wrapping a list of nullable strings.
     */
    class ReportReasonRequest : ApiRequest<List<String?>>() {
        override fun getApi(): String = "dsm.mtt.content.MttCommentJsfService.queryReportReasonList"
        override fun getBody(): String = ""
        override fun getType(): Type = ReportReasonListToken().type

        class ReportReasonListToken : TypeToken<ApiResponse<List<String?>>>()
    }

    class ReportSubmitRequest2(private val report: MttReport) : ApiRequest<Boolean>() {
        override fun getApi(): String = "dsm.mtt.content.MttCommentJsfService.commentReport"
        /**
         * Example: reportContent "x", articleId 42, commentId -1 and an empty reviewerName give
         * {"serviceaNoArticleCommentsReport":{"reportContent":"x","articleId":42},"sourceType":...}.
         * A value of -1 or an empty string marks a field to leave out.
         */
        override fun getBody(): String {
            val reportItem = JSONObject().apply {
                put("reportContent", report.reportContent)
                if (report.articleId != -1L) {
                    put("articleId", report.articleId)
                }
                if (report.reviewerName.isNotEmpty()) {
                    put("reviewerName", report.reviewerName)
                }
                if (report.commentId != -1L) {
                    put("commentId", report.commentId)
                }
            }
            val bodyJSON = JSONObject().apply {
                put("serviceaNoArticleCommentsReport", reportItem)
                // With a null sourceType, org.json's put with a null value leaves no sourceType
                // key in the body.
                put("sourceType", report.sourceType?.name)
            }
            return bodyJSON.toString()
        }
        override fun getType(): Type = ReportSubmitToken().type

        class ReportSubmitToken: TypeToken<ApiResponse<Boolean?>>()
    }

}
