/*
 * Runs a form that reports a live course: ReportLivePresenter loads the reasons into
 * ReportViewModel.reasons, and JmMediaChooser uploads a chosen image whose URL is stored in
 * submitResult. ReportViewModel.errorMessage holds the chosen reason text. Each change to
 * errorMessage is shown on submitView and enables titleView, which submits the form. submitReport
 * checks the fields and then calls the presenter, which answers through submitResult(Boolean).
 */
package com.ixvono.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.mttmodule.databinding.ActivityLiveReportBinding
import com.obdanor.open.JmMediaChooser
import com.obdanor.protocol.entity.UploadImageResponse
import com.meltatix.base.JMBaseActivity
import com.ixvono.contract.LiveReportContract
import com.ixvono.fragment.LiveReportReasonDialogFragment
import com.ixvono.model.ReportReason
import com.ixvono.presenter.ReportLivePresenter
import com.trello.rxlifecycle3.LifecycleTransformer

import com.meltatix.utils.StringUtils2

import java.util.ArrayList

class LiveReportActivity : JMBaseActivity<ReportLivePresenter>(), LiveReportContract.ViewCallback2 {
    /**
     * Read from the intent in initView, where a null or empty value finishes the screen. It is
     * sent as "" if it is null at submit time.
     */
    private var courseId: String? = null

    /** The screen's own lifetime ends what its presenter binds (the base activity and the view both offer it). */
    override fun <T> bindDestroy(): LifecycleTransformer<T> = super<JMBaseActivity>.bindDestroy()
    private lateinit var viewBinding: ActivityLiveReportBinding

    /**
     * Takes a View only so that ::showReasonDialog fits View.OnClickListener. The same holds for
     * choosePhoto and submitReport.
     */
    private fun showReasonDialog(view: View) {
        LiveReportReasonDialogFragment.show(supportFragmentManager)
    }

    /**
     * Scoped to this activity through ViewModelProviders, so the LiveData values outlive
     * configuration changes of the activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ReportViewModel::class.java)
    }

    private fun initNavBar() {
        navigationBarDelegate.setTitle(getString(2131823165))
    }

    private fun choosePhoto(view: View) {
        pickPhoto()
    }

    override fun setPresenter(): ReportLivePresenter {
        return ReportLivePresenter(this)
    }

    /**
     * postValue lets the presenter call this from any thread, and the list reaches observers later
     * on the main thread.
     */
    override fun setReasons(cateList: ArrayList<ReportReason>?) {
        viewModel.reasons.postValue(cateList)
    }

    /**
     * Both branches close the progress dialog that submitReport opened. Only success finishes the
     * activity, so after a failure the form stays filled in for another try.
     */
    override fun submitResult(result: Boolean) {
        if (result) {
            dismissProgressDialog()
            ToastUtils2.showToast(mSelf, 2131233062, "提交成功")
            finish()
        } else {
            dismissProgressDialog()
            ToastUtils2.showToast(mSelf, 2131232868, "提交失败")
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast. The order is: a reason
     * is chosen, the contact text is non-empty and passes StringUtils2.isPhoneNumber, and the
     * content text is non-empty and contains "@". For example, "abc" as content fails the last
     * check.
     */
    private fun submitReport(view: View) {
        if (viewModel.errorMessage.value.isNullOrEmpty()) {
            ToastUtils2.showToast(this, "请选择举报原因")
            return
        }
        if (viewBinding.contactEdit.text.isNullOrEmpty()) {
            ToastUtils2.showToast(this, "请填写联系电话")
            return
        }
        if (StringUtils2.isPhoneNumber(viewBinding.contactEdit.text.toString()).not()) {
            ToastUtils2.showToast(this, "请填写正确的电话")
            return
        }
        if (viewBinding.contentEdit.text.isNullOrEmpty()) {
            ToastUtils2.showToast(this, "请填写邮箱")
            return
        }
        if (!viewBinding.contentEdit.text.toString().contains("@")) {
            ToastUtils2.showToast(this, "请填写正确的邮箱")
            return
        }
        showProgressDialogAsSquare(null, false)
        // The last argument is the uploaded image URL, which is still null if no photo was picked
        // successfully.
        mPresenter.submitReport(
            viewModel.errorMessage.value ?: "",
            viewBinding.contactEdit.text.toString(),
            courseId ?: "",
            viewBinding.contentEdit.text.toString(),
            viewModel.submitResult.value
        )
    }

    override fun getLayoutView(): View {
        // viewBinding is lateinit and is set only here, so any use of it before this call throws
        // UninitializedPropertyAccessException.
        viewBinding = ActivityLiveReportBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        courseId = intent.getStringExtra(KEY_COURSE_ID)
        if (courseId.isNullOrEmpty()) {
            finish()
        }
        initNavBar()
        mPresenter.loadReasons()
        viewBinding.submitView.setOnClickListener(::showReasonDialog)
        // Until errorMessage gets its first value, titleView is left in whatever enabled state the
        // layout gives it.
        viewModel.errorMessage.observe(this, Observer {
            viewBinding.submitView.text = it
            viewBinding.titleView.isEnabled = true
        })
        viewBinding.closeIcon.setOnClickListener(::choosePhoto)
        viewBinding.titleView.setOnClickListener(::submitReport)
    }

    private fun pickPhoto() {
        JmMediaChooser(mSelf).start(object : JmMediaChooser.ListResultCallback<UploadImageResponse.ResultBean> {
            override fun onResult(code: Int, results: List<UploadImageResponse.ResultBean>) {
                // Code 0 takes the first result's URL, stores it in submitResult and shows it in
                // closeIcon through Glide. Codes 1, 6 and 5 and all other codes each show their
                // own failure toast and leave any earlier image in place.
                when (code) {
                    0 -> {
                        // 获取成功，显示所选图片
                        val url = results[0].url
                        viewModel.submitResult.postValue(url)
                        Glide.with(this@LiveReportActivity).load(url).into(viewBinding.closeIcon)
                    }
                    1 -> {
                        ToastUtils2.showToast(mSelf, 2131234099, "您未选择任何图片")
                    }
                    6 -> {
                        ToastUtils2.showToast(mSelf, 2131234099, "文件过大，请重新选择")
                    }
                    5 -> {
                        ToastUtils2.showToast(mSelf, 2131234099, "文件读取失败")
                    }
                    else -> {
                        ToastUtils2.showToast(mSelf, 2131234099, "文件上传失败")
                    }
                }
            }

        })
    }

    companion object {
        const val KEY_COURSE_ID = "key_course_id"

        /**
         * Because courseId has a default and comes first, a caller passing only a context must
         * name it, as in start(context = ctx). The default "-1" is non-empty, so initView does not
         * finish the screen for it.
         */
        fun start(courseId: String = "-1", context: Context) {
            val intent = Intent(context, LiveReportActivity::class.java)
            intent.putExtra(KEY_COURSE_ID, courseId)
            context.startActivity(intent)
        }
    }
}
