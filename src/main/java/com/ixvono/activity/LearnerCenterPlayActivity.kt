package com.ixvono.activity

import android.net.Uri
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixvono.R
import com.ixvono.ViewModel.LearnerCenterPlayViewModel
import com.ixvono.contract.LearnerCenterContract
import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.FollowCourseQuery
import com.ixvono.entity.FollowCourseVo
import com.ixvono.fragment.LearnerCenterPlayCatalogueFragment
import com.ixvono.fragment.LearnerCenterPlayComment
import com.ixvono.fragment.LearnerCenterPlayDetailFragment
import com.ixvono.presenter.LearnerCenterPresenter
import com.ixvono.view.PlayerView.PlayerControlView
import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.base.JMBaseActivity
import com.obdanor.login.db.PinUserCache
import com.obdanor.videoPlayer.controller.BaseVideoController
import com.trello.rxlifecycle3.LifecycleTransformer
import tv.danmaku.ijk.media.example.widget.media.IPlayerControl
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView

/**
 * The learning centre's course player: started with the course's id (extra "courseId"), it asks the
 * course (LearnerCenterPresenter.queryOndemandCourse) and whether it is collected, plays the course's
 * current section in the player under its controls (PlayerControlView: title bar with collect, bottom
 * bar, lock, error cover) and shows the course's 详情, 目录 and 评论 pages, which share the screen's
 * LearnerCenterPlayViewModel: a section chosen there (videoSource) is played.
 */
class LearnerCenterPlayActivity : JMBaseActivity<LearnerCenterPresenter>(), LearnerCenterContract.View2 {

    private var courseId = -1L
    private var course: BizcollOndemandCourseBean? = null
    private lateinit var videoView: IjkVideoView
    lateinit var controller: PlayerControlView
        private set

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LearnerCenterPlayViewModel::class.java)
    }

    override fun <T> bindDestroy(): LifecycleTransformer<T> = super<JMBaseActivity>.bindDestroy()

    override fun setPresenter(): LearnerCenterPresenter = LearnerCenterPresenter(this)

    override fun getLayoutID(): Int = R.layout.activity_learner_center_play

    override fun needNavgationBar(): Boolean = false

    override fun initView() {
        super.initView()
        courseId = intent.getStringExtra("courseId")?.toLongOrNull() ?: intent.getLongExtra("courseId", -1L)
        videoView = findViewById(R.id.video_view)
        controller = PlayerControlView(this)
        controller.setMediaPlayer(videoView)
        findViewById<FrameLayout>(R.id.player_container).addView(controller)
        controller.setCollect { collect -> collectCourse(collect) }
        bindPlayer()
        viewModel.videoSource.observe(this) { section ->
            val url = section?.videoUrl
            if (!url.isNullOrEmpty()) {
                videoView.setVideoURI(Uri.parse(url))
            }
        }
        if (courseId <= 0) {
            setVideoCourseFail(getString(R.string.course_player_no_course))
            return
        }
        mPresenter.queryOndemandCourse(courseId)
        mPresenter.updateFollowCourse(FollowCourseQuery(0, courseId, pin()))
    }

    private fun pin(): String = PinUserCache.getInstance5().getCurrentPinKey() ?: ""

    /** The player's events as the controls' play states. */
    private fun bindPlayer() {
        videoView.setOnPlayerStateListener(object : IPlayerControl.OnPlayerStateListener {
            override fun onCreatePlayer() = controller.setPlayState(BaseVideoController.STATE_PREPARING)

            override fun onPrepared(videoDecoder: Long) = controller.setPlayState(BaseVideoController.STATE_PREPARED)

            override fun onCompletion() = controller.setPlayState(BaseVideoController.STATE_PLAYBACK_COMPLETED)

            override fun onInfo(what: Int, extra: Int): Boolean {
                if (what == IjkVideoView.INFO_RENDERING_START) {
                    controller.setPlayState(BaseVideoController.STATE_PLAYING)
                }
                return false
            }

            override fun onError(what: Int, extra: Int): Boolean {
                controller.setPlayState(BaseVideoController.STATE_ERROR)
                return true
            }

            override fun onSeekComplete() {
            }
        })
    }

    private fun collectCourse(collect: Boolean) {
        val dto = FollowCourseVo((course?.courseType ?: 0).toString(), courseId, pin())
        if (collect) mPresenter.followCourse(dto) else mPresenter.cancelFollowCourse(dto)
    }

    override fun setVideoCourse(courseBean: BizcollOndemandCourseBean) {
        course = courseBean
        controller.videoPlayTitleView.setTitle(courseBean.courseName ?: "")
        viewModel.title.value = courseBean.courseName
        viewModel.course.value = courseBean
        val pages = listOf<Pair<Int, Fragment>>(
            R.string.detail to LearnerCenterPlayDetailFragment.newInstance(courseBean),
            R.string.course_player_catalogue to LearnerCenterPlayCatalogueFragment.newInstance(courseBean),
            R.string.comment to LearnerCenterPlayComment.newInstance(courseBean)
        )
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.offscreenPageLimit = pages.size
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position].second
            override fun getPageTitle(position: Int) = getString(pages[position].first)
        }
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
        val sections = courseBean.pericopeList.orEmpty()
        val current = sections.firstOrNull { it.isCurrentVideo == true } ?: sections.firstOrNull()
        if (current != null) {
            viewModel.videoSource.value = current
        } else if (!courseBean.videoUrl.isNullOrEmpty()) {
            videoView.setVideoURI(Uri.parse(courseBean.videoUrl))
        }
    }

    override fun setVideoCourseFail(msg: String) {
        ToastUtils2.showToast(this, msg)
        controller.setPlayState(BaseVideoController.STATE_ERROR)
    }

    override fun setCourseFollowState(follow: Boolean) {
        controller.videoPlayTitleView.setFollowCourseState(follow)
    }

    override fun collectCourseSuc(itemCode: Long) {
        controller.videoPlayTitleView.setFollowCourseState(true)
        ToastUtils2.showToast(this, getString(R.string.course_player_collected))
    }

    override fun cancelCollectCourseSuc(itemCode: Long) {
        controller.videoPlayTitleView.setFollowCourseState(false)
        ToastUtils2.showToast(this, getString(R.string.course_player_uncollected))
    }

    override fun collectCourseFail(itemCode: Long, msg: String) {
        ToastUtils2.showToast(this, msg)
    }

    override fun cancelCollectCourseFail(itemCode: Long, msg: String) {
        ToastUtils2.showToast(this, msg)
    }

    override fun onNetError() {
        ToastUtils2.showToast(this, getString(R.string.course_player_error))
    }

    override fun onBackPressedSupport() {
        if (!controller.onBackPressed()) {
            super.onBackPressedSupport()
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoView.isPlaying) {
            videoView.pause()
            controller.setPlayState(BaseVideoController.STATE_PAUSED)
        }
    }

    override fun onDestroy() {
        controller.destroy()
        videoView.releaseInThread(true)
        super.onDestroy()
    }
}
