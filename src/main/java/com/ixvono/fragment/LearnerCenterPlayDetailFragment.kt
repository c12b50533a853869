/*
 * Shows the detail pane for an on-demand course video: a WebView with the course description, a
 * horizontal list of sub-videos, lecturer info, play count, update date, an optional jump button
 * and a five-face rating dialog. The course first comes from the fragment arguments and then from
 * the activity-scoped LearnerCenterPlayViewModel. Each non-null course emission rebinds every view
 * and asks the presenter for survey data. Sub-video taps post to the same view model's
 * videoSource, whose observer moves the current-video highlight. The rating dialog submits through
 * the presenter, which answers via onSurveySubmitted or showSubmitError, while a countdown started
 * in initView may open the requestNPS route when it completes.
 */
package com.ixvono.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FragmentLearnCenterDetailLayoutBinding
import com.jm.mttmodule.databinding.LayoutLearnerCenterScoreDialogBinding
import com.jm.mttmodule.databinding.LearnerCenterDetailLayoutBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.ExposureUtils
import com.obdanor.web.helper.RenderGoneWebViewClient
import com.meltatix.base.fragment.JMBaseFragment
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.FormatUtils
import com.ixvono.ViewModel.LearnerCenterPlayViewModel
import com.ixvono.TrackingHelper
import com.ixvono.contract.LearnerCenterPlayDetailContract
import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.BizcollSatisfySurvey
import com.ixvono.entity.BizcollVideoSourcePericope
import com.ixvono.entity.SatisfyDTO
import com.ixvono.entity.SatisfySurveyQuery
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import com.ixvono.presenter.LearnerCenterPlayDetailPresenter
import com.ixvono.utils.TimeDiff
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.logError

/**
 * Implements the View2 contract. The presenter built in setPresenter calls back showSurveyResult,
 * showSubmitError, onSurveySubmitted, showQueryError and onNetError, and this class sends its
 * requests through mPresenter.
 */
class LearnerCenterPlayDetailFragment : com.meltatix.base.fragment.JMBaseFragment<LearnerCenterPlayDetailContract.Presenter>(), LearnerCenterPlayDetailContract.View2 {

    companion object {
        /**
         * Stores the course in the arguments bundle under KEY_COURSE_INFO, and initView reads it
         * back with the same key, so both must change together.
         */
        fun newInstance(courseInfo: BizcollOndemandCourseBean): LearnerCenterPlayDetailFragment {
            val fragment = LearnerCenterPlayDetailFragment()
            val bundle = Bundle(1)
            bundle.putSerializable("KEY_COURSE_INFO", courseInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Counts down from total to 0, one step per second
    private fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // Emits total, total-1, and so on down to 0, and waits one second after each value, so
        // total = 60 gives 61 values and about 61 seconds before completion. flowOn moves only the
        // upstream emitting and delaying to Dispatchers.IO. onStart, onCompletion and onEach run
        // in the context of scope, and the returned Job can cancel the countdown.
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000L)
            }
        }.flowOn(Dispatchers.IO)
            .onStart { onStart?.invoke() }
            .onCompletion {
                // onCompletion also runs when scope is cancelled, so with lifecycleScope onFinish
                // fires when the fragment's lifecycle ends, even if the count has not reached 0.
                onFinish?.invoke()
            }
            .onEach { time ->

            }
            .launchIn(scope)

    }

    /**
     * Event ID passed to reportButtonClick when the jump button set up in bindCourse is tapped.
     */
    private val ITEM_CLICK_KEY = "video_play_relatebutton"

    /**
     * Exposure ID passed to reportButtonExpose each time bindCourse runs.
     */
    private val EXPOSE_PAGE_KEY = "video_play_relatebutton_export"

    /**
     * Obtained from the host activity rather than this fragment, so other fragments of the same
     * activity share this instance and its course and videoSource data.
     */
    private val videoViewModel: LearnerCenterPlayViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(LearnerCenterPlayViewModel::class.java)
    }
    /**
     * Created on first use and reused for every show. Its face selection and comment persist
     * between shows until submitScore resets them.
     */
    private val myScoreDialog: ScoreDialog by lazy { ScoreDialog(requireActivity()) }
    /**
     * Both bindings are assigned in getLayoutView and every other member reads them, so nothing
     * may touch them before the layout is inflated.
     */
    private lateinit var viewBinding: FragmentLearnCenterDetailLayoutBinding
    private lateinit var detailBinding: LearnerCenterDetailLayoutBinding
    /**
     * Set from the arguments in initView and replaced on each non-null course emission. The score
     * dialog reads courseType, courseName and courseId from it at submit time.
     */
    private lateinit var myCourseInfo: BizcollOndemandCourseBean
    /**
     * Null until bindCourse finds a non-empty pericopeList, and the videoSource observer does
     * nothing while it is null.
     */
    private var mAdapter: SubVideoAdapter? = null
    /**
     * Elapsed-realtime readings taken when the countdown starts and completes. Their minute
     * difference decides whether the NPS route opens.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L

    /**
     * Copies the five survey strings delivered by the presenter into the header text views.
     */
    override fun showSurveyResult(data: SatisfyDTO) {
        viewBinding.titleText.text = data.surveyVeryDiscontent
        viewBinding.subtitleText.text = data.surveyVerySatisfy
        viewBinding.dateText.text = data.surveySatisfy // 满意
        viewBinding.timeText.text = data.surveyGeneral // 一般
        viewBinding.statusText.text = data.surveyDiscontent // 不满意
    }

    /**
     * videoViewModel 用于数据共享
     **/
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        // Started before anything else, so the countdown runs whatever the arguments and view
        // model hold. The route opens only when TimeDiff.getPart reports at least one minute
        // between the start and end readings.
        countDownCoroutines(60, lifecycleScope, {
            startTime = TimeDiff.getElapsedRealtime()
        }, {
            endTime = TimeDiff.getElapsedRealtime()
           val minuteDiff =  TimeDiff.getPart(TimeDiff.minuteUnit, startTime, endTime)
            if (minuteDiff >= 1) {
                MutualRouter.openWithParam(context,"requestNPS","{\"nodeLevel1\": \"CJ_LISTEN_JM_SJNR\", \"nodeLevel2\": \"CJ_LISTEN_JM_SJNR_2\"}")
            }
        })
        // Without arguments, myCourseInfo stays uninitialized until the view model emits a course.
        // A bundle lacking KEY_COURSE_INFO fails the cast on null, so the fragment is expected to
        // come from newInstance.
        arguments?.let {
            myCourseInfo = it.getSerializable("KEY_COURSE_INFO") as BizcollOndemandCourseBean
        }
        // Configured once here, with JavaScript turned on for the HTML that bindCourse later loads
        // from courseDesc. RenderGoneWebViewClient is installed through the instrumentation
        // wrapper.
        val webView = viewBinding.webView
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.javaScriptEnabled = true
        ShooterWebviewInstrumentation.setWebViewClient(webView, RenderGoneWebViewClient())

        // Null values are ignored. Each non-null course replaces myCourseInfo, then
        // requestSatisfySurvey rebuilds the views and the sub-video adapter and queries the
        // survey.
        videoViewModel.course.observe(this, Observer {
            myCourseInfo = it ?: return@Observer
            requestSatisfySurvey(myCourseInfo)
        })
        // Runs after a sub-video tap posts to videoSource. When an adapter exists with a non-empty
        // list, it flags only the item whose videoId equals the posted one; tapping the third of
        // four items leaves only index 2 flagged. A null value clears the flag on every item whose
        // videoId is non-null.
        videoViewModel.videoSource.observe(this, Observer { data ->
            mAdapter?.data?.let {
                if (!CollectionUtils2.isCollectionNotEmpty(it)) {
                    null
                } else {
                    mAdapter
                }
            }?.let { adapter ->
                for (i in 0 until adapter.data!!.size) {
                    adapter.data[i].isCurrentVideo = data?.videoId == adapter.data[i].videoId
                }
                // A full refresh redraws both rows whose background changes: the previous current
                // item and the new one.
                mAdapter!!.notifyDataSetChanged()
            }
        })
        //添加评分
        viewBinding.bottomText.setOnClickListener {
            // The bottom text and the close icon open the same dialog, but only this path sends
            // the score tracking event, tagged with getPageID.
            myScoreDialog.show()
            JdmaTracker.sendEventWithPage(context, "xue_video_details_score", pageID)
        }
        viewBinding.closeIcon.setOnClickListener {
            myScoreDialog.show()
        }
    }

    /**
     * Returns a LearnerCenterPlayDetailPresenter bound to this fragment as its view.
     */
    override fun setPresenter(): LearnerCenterPlayDetailContract.Presenter = LearnerCenterPlayDetailPresenter(this)

    override fun getLayoutView(container: ViewGroup?): View {
        // detailBinding is bound to the detailRoot child of the same inflated tree, so both
        // bindings share one hierarchy and only viewBinding.root is returned.
        viewBinding = FragmentLearnCenterDetailLayoutBinding.inflate(layoutInflater, container, false)
        detailBinding = LearnerCenterDetailLayoutBinding.bind(viewBinding.detailRoot)
        return viewBinding.root
    }

    @SuppressLint("SetTextI18n")
    private fun bindCourse(courseBean: BizcollOndemandCourseBean) {
        // Any failure while loading the description is swallowed so the rest of the binding still
        // runs. A null courseDesc loads an empty page.
        runCatching {
            val bottomViewBinding = viewBinding
            bottomViewBinding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            bottomViewBinding.webView.loadData(courseBean.courseDesc ?: "", "text/html; charset=UTF-8", null)
        }

        // A fresh adapter replaces the old one on every bind. The first pericope is flagged
        // current before copying, which changes the object inside courseBean itself, because
        // courseList is a new list holding the same items.
        if (CollectionUtils2.isCollectionNotEmpty(courseBean.pericopeList)) {
            viewBinding.itemList.visibility = View.VISIBLE
            val adapter = SubVideoAdapter(R.layout.pericope_item)
            val courseList = ArrayList<BizcollVideoSourcePericope>()
            courseBean.pericopeList?.getOrNull(0)?.isCurrentVideo = true
            courseBean.pericopeList?.let { courseList.addAll(it) }
            adapter.setNewData(courseList)
            // Taps do not change the highlight directly. They postValue the item to the shared
            // videoSource, and the observer in initView updates the flags on a later main-thread
            // pass.
            adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
                val item = adapter.getItem(position)
                if (item is BizcollVideoSourcePericope) {
                    videoViewModel.videoSource.postValue(adapter.getItem(position) as BizcollVideoSourcePericope)
                }
            }
            this.mAdapter = adapter
            viewBinding.itemList.adapter = mAdapter
            viewBinding.itemList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        } else {
            viewBinding.itemList.visibility = View.GONE
        }
        val imgUrl = courseBean.teacherUrl
        ExposureUtils.loadImage(imgUrl, detailBinding.iconImage, R.drawable.jm_lib_icon_default_head)
        detailBinding.valueText.text = courseBean.courseName
        detailBinding.subtitleText.text = courseBean.lecturerName
        updateModifiedTime(courseBean)
        // playCount is a string parsed to Long, with null treated as 0. Above 10000 it is shown in
        // units of 10000 with one decimal: 25000 gives 2.5W and 12345 gives 1.2W. Exactly 10000
        // takes the plain branch and shows 10000次观看.
        val df = DecimalFormat("######0.0")
        var playCount = (courseBean.playCount ?: "0").toLong()
        if (playCount > 10000) {
            df.maximumFractionDigits = 1
            detailBinding.footerText.text = "${df.format(playCount / 10000.00f)}W次观看"
        } else {
            detailBinding.footerText.text = "${playCount}次观看"
        }
        // The next line also requires a non-empty buttonName. As a result, the row is shown only
        // when isShowButton is true and buttonName is non-empty.
        viewBinding.secondLinearLayout.visibility = if (courseBean.isShowButton == true)
            View.VISIBLE else View.GONE
        viewBinding.secondLinearLayout.visibility = if (courseBean.isShowButton != true || (courseBean.buttonName ?: "").isEmpty()) View.GONE else View.VISIBLE
        viewBinding.footerText.text = courseBean.buttonName ?: ""
        // A tap reports the click first, then routes to jumpUrl after
        // GrowFeedImageSizeUtil.ensureHttps. A null jumpUrl is passed as an empty string.
        viewBinding.footerText.setOnClickListener {
            reportButtonClick(courseBean, ITEM_CLICK_KEY)
            MutualRouter.resolve(context, GrowFeedImageSizeUtil.ensureHttps(courseBean.jumpUrl ?: ""),true, true)
        }
        // Sent on every bind, so each course emission reports another exposure, even when the
        // button row is hidden.
        reportButtonExpose(courseBean, EXPOSE_PAGE_KEY)
    }


    /**
     * Hides the note for a null or negative modified value and otherwise shows it as a yyyy-MM-dd
     * date. Any exception from conversion or formatting also hides the note, is reported through
     * TrackingHelper with code -1 and is logged, so a bad value never stops bindCourse.
     */
    @SuppressLint("SetTextI18n")
    private fun updateModifiedTime(course: BizcollOndemandCourseBean) {
        try {
            val modified = course.modified
            if (modified == null || (modified.toLong() < 0)) {
                detailBinding.noteText.visibility = View.GONE
                return
            }
            detailBinding.noteText.text = "更新时间: ${FormatUtils.formatTimestamp(modified.toString(), "yyyy-MM-dd")}"
            detailBinding.noteText.visibility = View.VISIBLE
        } catch (e: Exception) {
            detailBinding.noteText.visibility = View.GONE

            TrackingHelper.trackHeadlineWithMap(
                "handle_modified_time",
                "LearnningCenterVideo",
                hashMapOf(
                    "code" to "-1",
                    "msg" to e.message.toString()
                )
            )

            logError("handleModifiedTime", e)
        }
    }

    /**
     * Shows a failure toast asking the user to check the network and try again.
     */
    override fun onNetError() {
        ToastUtils2.showToast(
            activity,
            R.drawable.jm_dialog_toast_failed,
            "请检查网络后再试"
        )
    }

    /**
     * An inner class, so it can read myCourseInfo, mPresenter and activity from the fragment.
     * scoreBinding is created in onCreate, which Dialog runs on the first show, so submitScore
     * must not run before the dialog has been shown once.
     */
    inner class ScoreDialog(context: Context) :
        Dialog(context), View.OnClickListener {

        private lateinit var scoreBinding: LayoutLearnerCenterScoreDialogBinding

        /**
         * Null until a face is tapped. selectScore sets it to a value from 0 to 4, and a
         * successful submit sets it back to null.
         */
        private var selectedScore: Int? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The transparent window background lets the layout's own shape show. Clearing
            // FLAG_ALT_FOCUSABLE_IM lets the comment EditText use the input method inside the
            // dialog.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

            scoreBinding = LayoutLearnerCenterScoreDialogBinding.inflate(LayoutInflater.from(context))
            setContentView(scoreBinding.root)

            // The five face containers share onClick, which forwards to selectScore. titleText
            // only dismisses and keeps the current selection.
            scoreBinding.itemLayout.setOnClickListener(this)
            scoreBinding.layoutExtra2.setOnClickListener(this)
            scoreBinding.bottomLayout.setOnClickListener(this)
            scoreBinding.layoutExtra1.setOnClickListener(this)
            scoreBinding.layoutExtra3.setOnClickListener(this)
            scoreBinding.titleText.setOnClickListener {
                dismiss()
            }
            scoreBinding.textValue6.setOnClickListener(object : View.OnClickListener {

                // The toast after the elvis shows only when selectedScore is null. With a score,
                // the let block yields Unit, so that toast is skipped.
                override fun onClick(v: View?) {
                    selectedScore?.let { score ->
                        try {
                            // Scores 3 and 4 are the two faces that reveal the comment box, and
                            // they need non-empty text. Lower scores still send whatever text the
                            // box holds, because hiding the box does not clear it.
                            if (score == 3 || score == 4) {
                                if (scoreBinding.scoreEditText.text.isEmpty()) {
                                    ToastUtils2.showToast(
                                        mContext,
                                        R.drawable.jm_selector_toast_bg_with_img,
                                        "发言不能为空"
                                    )
                                    return
                                }
                            }
                            // courseType falls back to 0, and the two 0L and two empty-string
                            // arguments are fixed. courseId is parsed to Long with null as 0. Any
                            // exception, including a non-numeric courseId, is swallowed and
                            // nothing is sent.
                            mPresenter.submitSatisfySurvey(
                               BizcollSatisfySurvey(
                                   scoreBinding.scoreEditText.text.toString(),
                                   myCourseInfo.courseType ?: 0,
                                   score,
                                   0L,
                                   0L,
                                   myCourseInfo.courseName ?: "",
                                   "",
                                   "",
                                   (myCourseInfo.courseId ?: "0").toLong()
                               )
                            )

                        } catch (ignored: Exception) {
                        }
                    } ?: ToastUtils2.showToast(
                        mContext,
                        R.drawable.jm_dialog_toast_failed,
                        "请点击笑脸进行评分后再提交"
                    )
                }
            })

        }

        /**
         * This runs only after the presenter reports success. It shows a toast, closes the dialog,
         * resets every face to its unselected icon and clears and hides the comment box.
         * selectedScore is cleared.
         */
        fun submitScore() {
            ToastUtils2.showToast(
                activity,
                R.drawable.jm_dialog_toast_success,
                "评分成功"
            )
            this.dismiss()
            scoreBinding.imageIcon2.setImageResource(R.drawable.icon_32s)
            scoreBinding.imageIcon3.setImageResource(R.drawable.icon_60s)
            scoreBinding.imageIcon4.setImageResource(R.drawable.icon_90s)
            scoreBinding.imageIcon5.setImageResource(R.drawable.icon_120s)
            scoreBinding.imageIcon1.setImageResource(R.drawable.icon_0s)
            scoreBinding.scoreEditText.text = null
            scoreBinding.scoreEditText.visibility = View.GONE
            selectedScore = null
        }

        /**
         * Ignores null views and forwards every registered face view to selectScore.
         */
        override fun onClick(v: View?) {
            v?.let { selectScore(it) }
        }

        /**
         * Maps each face container to a score and swaps icons so only the chosen face shows its
         * highlighted drawable: item_layout gives 0 and imageIcon2, bottom_layout gives 1 and
         * imageIcon3, layout_extra2 gives 2 and imageIcon4, layout_extra3 gives 3 and imageIcon5,
         * and layout_extra1 gives 4 and imageIcon1. Only 3 and 4 reveal the comment box, and any
         * other id leaves everything unchanged.
         */
        private fun selectScore(v: View) {
            when (v.id) {
                R.id.item_layout -> {
                    selectedScore = 0
                    scoreBinding.imageIcon2.setImageResource(R.drawable.icon_32)
                    scoreBinding.imageIcon3.setImageResource(R.drawable.icon_60s)
                    scoreBinding.imageIcon4.setImageResource(R.drawable.icon_90s)
                    scoreBinding.imageIcon5.setImageResource(R.drawable.icon_120s)
                    scoreBinding.imageIcon1.setImageResource(R.drawable.icon_0s)
                    scoreBinding.scoreEditText.visibility = View.GONE
                }
                R.id.bottom_layout -> {
                    selectedScore = 1
                    scoreBinding.imageIcon2.setImageResource(R.drawable.icon_32s)
                    scoreBinding.imageIcon3.setImageResource(R.drawable.icon_60)
                    scoreBinding.imageIcon4.setImageResource(R.drawable.icon_90s)
                    scoreBinding.imageIcon5.setImageResource(R.drawable.icon_120s)
                    scoreBinding.imageIcon1.setImageResource(R.drawable.icon_0s)
                    scoreBinding.scoreEditText.visibility = View.GONE
                }
                R.id.layout_extra2 -> {
                    selectedScore = 2
                    scoreBinding.imageIcon2.setImageResource(R.drawable.icon_32s)
                    scoreBinding.imageIcon3.setImageResource(R.drawable.icon_60s)
                    scoreBinding.imageIcon4.setImageResource(R.drawable.icon_90)
                    scoreBinding.imageIcon5.setImageResource(R.drawable.icon_120s)
                    scoreBinding.imageIcon1.setImageResource(R.drawable.icon_0s)
                    scoreBinding.scoreEditText.visibility = View.GONE
                }
                R.id.layout_extra3 -> {
                    selectedScore = 3
                    scoreBinding.imageIcon2.setImageResource(R.drawable.icon_32s)
                    scoreBinding.imageIcon3.setImageResource(R.drawable.icon_60s)
                    scoreBinding.imageIcon4.setImageResource(R.drawable.icon_90s)
                    scoreBinding.imageIcon5.setImageResource(R.drawable.icon_120s_two)
                    scoreBinding.imageIcon1.setImageResource(R.drawable.icon_0s)
                    scoreBinding.scoreEditText.visibility = View.VISIBLE
                }
                R.id.layout_extra1 -> {
                    selectedScore = 4
                    scoreBinding.imageIcon2.setImageResource(R.drawable.icon_32s)
                    scoreBinding.imageIcon3.setImageResource(R.drawable.icon_60s)
                    scoreBinding.imageIcon4.setImageResource(R.drawable.icon_90s)
                    scoreBinding.imageIcon5.setImageResource(R.drawable.icon_120s)
                    scoreBinding.imageIcon1.setImageResource(R.drawable.icon_0s_s_one)
                    scoreBinding.scoreEditText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the presenter's failure text unchanged. Nothing dismisses the dialog here, so its
     * selection and comment remain for another attempt.
     */
    override fun showSubmitError(desc: String) {
        ToastUtils2.showToast(
            activity,
            R.drawable.jm_dialog_toast_failed, desc
        )
    }

    /**
     * Only an explicit true resets and closes the dialog. False or null leave it open and selected
     * without any message.
     */
    override fun onSurveySubmitted(result: Boolean?) {
        if (result == true) {
            myScoreDialog.submitScore()
        }
    }


    /**
     * Rebuilt by bindCourse for every course. Each row reads isCurrentVideo, which the videoSource
     * observer rewrites before notifyDataSetChanged.
     */
    inner class SubVideoAdapter(layoutRes: Int) :
        BaseQuickAdapter<BizcollVideoSourcePericope, BaseViewHolder>(layoutRes) {
        override fun convert(helper: BaseViewHolder, item: BizcollVideoSourcePericope) {
            helper.setText(R.id.pericope_name, item.pericopeName)
            val format = NumberFormat.getInstance()
            format.maximumFractionDigits = 1
            // videoLength is divided by 60 and labelled in minutes with at most one decimal, with
            // null counted as 0. For example, 150 shows 2.5分钟, 90 shows 1.5分钟 and 120 shows 2分钟,
            // because NumberFormat drops a zero fraction.
            helper.setText(R.id.textView38, "${format.format((item.videoLength ?: 0).toDouble() / 60)}分钟")
            helper.setBackgroundResource(
                R.id.linearLayout, if (item.isCurrentVideo == true) R.drawable.bg_voice_play_white_radius10
                else R.drawable.bg_voice_play_radius10,
            )
        }
    }

    /**
     * Page ID attached to the score tracking event sent when the bottom text opens the dialog.
     */
    override fun getPageID() = "xue_list_video"

    //浏览
    private fun reportButtonExpose(
        courseInfo: BizcollOndemandCourseBean,
        reportKey: String
    ) {
        // Sends an exposure with courseId, courseType and jumpUrl. A null courseType becomes the
        // string "null".
        JdmaTracker.sendExposureWithPage(
            activity,
            reportKey,
            JdmaTracker.toParamArray(
                TrackParam.of("video_play_relatebutton_export", courseInfo.courseId),
                TrackParam.of("jm_xue_coursetype", courseInfo.courseType.toString()),
                TrackParam.of("url", courseInfo.jumpUrl)
            ),
            null,
            null
        )
    }

    //点击
    private fun reportButtonClick(
        courseInfo: BizcollOndemandCourseBean,
        reportKey: String
    ) {
        // Sends the same three parameters as reportButtonExpose, but as a page event, so the two
        // parameter lists should stay in step.
        JdmaTracker.sendEventWithPageParams(
            activity,
            reportKey,
            JdmaTracker.toParamArray(
                TrackParam.of("video_play_relatebutton_export", courseInfo.courseId),
                TrackParam.of("jm_xue_coursetype", courseInfo.courseType.toString()),
                TrackParam.of("url", courseInfo.jumpUrl)
            ),
            null,
            null
        )
    }

    private fun requestSatisfySurvey(course: BizcollOndemandCourseBean) {
        // Binds the course before querying, so the views update even if the query cannot be built.
        // A null or non-numeric courseId makes toLong throw, the catch swallows it, no query is
        // sent and the previous survey text stays in place.
        bindCourse(course)
        try {
            mPresenter.querySatisfySurvey(
                SatisfySurveyQuery(
                    course.courseType ?: 0, (course.courseId ?: "").toLong()
                )
            )
        } catch (ignored: Exception) {
        }
    }

    override fun showQueryError(desc: String) {
    }


}
