/*
 * Bottom overlay of a live video player, driven by its ControlWrapper through attach,
 * onVisibilityChanged, onScreenModeChanged, onPlayStateChanged and onLockStateChanged. attach gets
 * a LiveViewModel from the host FragmentActivity and observes its LiveData fields. These feed a
 * scrolling comment list, a notice banner, a sliding system message, a praise counter and combo
 * text. A screen mode change hides both the portrait and landscape containers, and the requested
 * orientation then decides which decorations exist. Praise bubbles play one per 100 ms tick while
 * priseCount counts down, and the shared followLatest flag decides whether new comments scroll the
 * list to the bottom.
 */
package com.ixvono.view.live

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.R as ConstraintR
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.ControlComponent
import com.ixvono.R
import com.ixvono.activity.LiveViewModel
import com.ixvono.entity.LiveComment
import com.ixvono.helper.PraiseBubbleHelper
import com.ixvono.utils.ViewUtils2
import com.ixvono.view.bubble.HiPraiseAnimationView
import com.ixvono.view.bubble.HiPraiseBubble

import com.obdanor.videoPlayer.controller.ControlWrapper

/**
 * Acts as a click listener only for the fullscreen button; every other view gets a lambda listener
 * in setupListener.
 */
class JmLiveBottomView : FrameLayout, ControlComponent, View.OnClickListener {

    /**
     * Stays null until attach finds a host activity; every use is null-safe, so handlers that fire
     * earlier do nothing to the model.
     */
    private var viewModel: LiveViewModel? = null
    private var controller: ControlWrapper? = null
    private lateinit var portraitContainer: LinearLayout
    private lateinit var landContainer: RelativeLayout
    private lateinit var commentContainer: LinearLayout
    private lateinit var barrageRecycler: RecyclerView
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var fullScreenButton: ImageView
    private lateinit var barrageButton: ImageView
    private lateinit var announceCloseView: RelativeLayout
    private lateinit var praiseView: RelativeLayout
    private lateinit var landInputView: TextView
    private lateinit var msgFloatButton: TextView
    private lateinit var strokeText: TextView
    private lateinit var praiseCountText: TextView
    private lateinit var announceText: TextView
    private lateinit var systemMsgText: TextView
    private lateinit var announceLayout: ConstraintLayout
    private lateinit var hiPraiseParent: RelativeLayout
    private lateinit var systemMsgLayout: RelativeLayout
    private lateinit var commentParent: RelativeLayout
    /**
     * A fresh instance is made on each landscape or reverse-landscape mode change and set to null
     * in portrait, so bubble calls in portrait do nothing.
     */
    var hiPraiseView: HiPraiseAnimationView? = null
    /**
     * Set when the automatic praise run starts on entering landscape; nothing in this class clears
     * it, so that run happens at most once per view.
     */
    var hasAutoPrised = false
    /**
     * Bubbles left for the beat loop; the duration observer caps it at 50, and beatRun takes one
     * off per tick.
     */
    var priseCount = 0L
    /**
     * True while the comment list should jump to the newest entry; the scroll listener, comment
     * observer and float button all read or change it.
     */
    private var followLatest = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with attachToRoot true, so the findViewById calls below resolve children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.ttm_jm_live_bottom_view, this, true)
        portraitContainer = findViewById(R.id.ll_bottom_container_portrait)
        landContainer = findViewById(R.id.ll_bottom_container_land)
        commentContainer = findViewById(R.id.ll_comment)
        barrageRecycler = findViewById(R.id.recycleBarrage)
        // This id comes from ConstraintLayout's own resources, not from the app's R class.
        contentLayout = findViewById(ConstraintR.id.content)
        fullScreenButton = findViewById(R.id.iv_full_screen)
        barrageButton = findViewById(R.id.ivBarrage)
        announceCloseView = findViewById(R.id.viewAnnounceCLose)
        praiseView = findViewById(R.id.viewPraise)
        landInputView = findViewById(R.id.et_land)
        msgFloatButton = findViewById(R.id.msgFloatButton)
        strokeText = findViewById(R.id.strokeTextView)
        praiseCountText = findViewById(R.id.tvPraiseCount)
        announceText = findViewById(R.id.tvAnnounce)
        systemMsgText = findViewById(R.id.tvSystemMsg)
        announceLayout = findViewById(R.id.viewAnnounce)
        hiPraiseParent = findViewById<RelativeLayout>(R.id.hiPraiseViewParent)
        systemMsgLayout = findViewById<RelativeLayout>(R.id.viewSystemMsg)
        commentParent = findViewById<RelativeLayout>(R.id.rl_comment_parent)

        // Both stay hidden until onVisibilityChanged shows the one that matches the fullscreen
        // state.
        portraitContainer.visibility = GONE
        landContainer.visibility = GONE
        //initListener
        setupListener()

        barrageRecycler.layoutManager = LinearLayoutManager(context)
        // The adapter must be assigned here before any observer or listener uses it, because it is
        // a lateinit property.
        adapter = CommentSmallAdapter(arrayListOf())
        barrageRecycler.adapter = adapter

        // The list starts empty, so new comments begin in follow mode.
        if (adapter.getItemCount() == 0) {
            // 最新
            followLatest = true
        }

        val layoutParams = contentLayout.layoutParams
        // Fixes the content area at 120 dp, converted to pixels by PlayerTools.dp2px.
        layoutParams.height = PlayerTools.dp2px(context, 120f)
        contentLayout.layoutParams = layoutParams
    }

    /**
     * Keeps the controller on screen with auto-hide paused while bubbles play, then runs beatRun
     * after 100 ms on a Handler bound to the calling thread's looper. With priseCount 3, bubbles
     * appear at about 100, 200 and 300 ms, and then auto-hide resumes.
     */
    private fun startBeat() {
        controller?.show()
        controller?.pauseAutoHide()
        Handler().postDelayed({
            beatRun()
        }, 100)
    }

    /**
     * The bubble is added before the decrement, so a count of 0 still gives one bubble: the count
     * goes to -1 and the loop ends with resumeAutoHide.
     */
    private fun beatRun() {
        addPraiseBubble()
        priseCount--
        if (priseCount > 0) {
            startBeat()
        } else {
            controller?.resumeAutoHide()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListener() {
        fullScreenButton.setOnClickListener(this)
        // 按下时切换控制栏显示
        barrageRecycler.setOnTouchListener { v, event ->
            if (MotionEvent.ACTION_DOWN == event.action) {
                // Only ACTION_DOWN toggles the controller, so a drag over the list flips it once
                // rather than on every move.
                if (controller?.isShowing == true) {
                    controller?.hide()
                } else {
                    controller?.show()
                }
            }
            // The value returned to the list is the result of this FrameLayout's own onTouchEvent.
            super.onTouchEvent(event)
        }

        //danmu
        barrageButton.setOnClickListener {
            // A null value counts as disabled. postValue is asynchronous, so the danmakuEnabled
            // observer shows the list later, and only in fullscreen.
            val danmakuEnabled = viewModel?.danmakuEnabled?.value == true
            if (danmakuEnabled) {
                // disable
                viewModel?.danmakuEnabled?.postValue(false)
                barrageButton.setImageResource(R.drawable.ttm_live_btn_bullet_comment_close)
            } else {
                // enable
                viewModel?.danmakuEnabled?.postValue(true)
                barrageButton.setImageResource(R.drawable.ttm_live_btn_bullet_comment_open)
            }
        }

        // 关闭公告
        announceCloseView.setOnClickListener {
            // An empty string makes the notice observer and updateAnnounce hide the banner.
            viewModel?.notice?.postValue("")
        }

        // 输入横屏
        landInputView.setOnClickListener {
            // Tapping the landscape input posts true to the model's ended field.
            viewModel?.ended?.postValue(true)
        }

        // 点赞
        praiseView.setOnClickListener {
            JdmaTracker.sendEventWithPage(context, "xue_live_details_like", "xue_list_live")
            // In fullscreen, the duration bump below reaches the duration observer, which starts
            // beats for the difference from the stored tag. For example, tag 10 and a new value of
            // 11 give one beat bubble on top of this immediate one.
            addPraiseBubble()
            viewModel?.apply {
                viewerCount.postValue(1) // 增加本地点赞数
                duration.postValue(duration.value?.plus(1L))
            }
        }

        barrageRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the bottom, the list resumes following and the float button hides. Scrolling
                // up (dy < 0) stops following, and a downward scroll that is not yet at the bottom
                // leaves the flag unchanged.
                if (!recyclerView.canScrollVertically(1)) {
                    followLatest = true
                    msgFloatButton.visibility = View.GONE
                } else if (dy < 0) {
                    followLatest = false
                }
            }
        })
        // Forces the scroll whatever followLatest holds; once the list reaches the bottom, the
        // scroll listener sets followLatest back to true.
        msgFloatButton.setOnClickListener {
            msgFloatButton.visibility = View.GONE
            scrollListToBottom(true)
        }
    }


    /**
     * Targets the last index, itemCount minus 1, so 5 items scroll to position 4; an empty list
     * gives -1 and nothing scrolls. ignoreFollow bypasses the follow flag.
     */
    private fun scrollListToBottom(ignoreFollow: Boolean) {
        var itemPosition = adapter.itemCount
        itemPosition--
        if (followLatest || ignoreFollow) {
            if (itemPosition >= 0) {
                barrageRecycler.scrollToPosition(itemPosition)
            }
        }
    }

    /*
    * 更新弹幕与系统公告可见性
    * */
    private fun updateAnnounce() {
        // Reads the current values directly instead of waiting for observers. The observers only
        // show these views when fullscreen at the moment a value changes, so entering landscape
        // needs this refresh.
        val enable = viewModel?.danmakuEnabled?.value == true
        if (enable) {
            barrageRecycler.visibility = VISIBLE
        } else {
            barrageRecycler.visibility = GONE
        }

        val notice = viewModel?.notice?.value
        if ("" == notice || notice == null) {
            announceLayout.visibility = INVISIBLE
        } else {
            announceLayout.visibility = VISIBLE
            announceText.text = notice
        }
    }

    /**
     * Taken from the first view passed to slideView and reused on every later call, so any later
     * target still animates that first view.
     */
    private var animator: ViewPropertyAnimator? = null

    /**
     * audioEnabled and chatVisible act as flags between the two animations. A running hide sets
     * audioEnabled false, which blocks a new show, and a running slide-in sets chatVisible false,
     * which blocks a hide. A null value counts as true for both.
     */
    private fun slideView(targetView: View, show: Boolean) {
        if (animator == null) animator = targetView.animate()

        if (show) {
            targetView.visibility = INVISIBLE
            targetView.scaleY = 0F
            val playing = viewModel?.audioEnabled?.value != false
            if (!playing) return

            // Posting defers the slide until after layout, when the view's height is measured and
            // used as the start offset.
            targetView.post {
                slideInView(targetView)
            }
        } else {
            val canVisible = viewModel?.chatVisible?.value != false
            if (!canVisible) return
            // Slides the view down by its own height over 700 ms and marks it GONE at the end; a
            // cancel only restores audioEnabled and leaves the view visible.
            animator?.translationY(targetView.height.toFloat())?.setDuration(700)?.setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        viewModel?.audioEnabled?.setValue(false)
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        targetView.visibility = GONE
                        viewModel?.audioEnabled?.setValue(true)
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        viewModel?.audioEnabled?.setValue(true)
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                }
            )?.start()
        }
    }

    // 缓动入屏动画
    private fun slideInView(targetView: View) {
        targetView.visibility = VISIBLE
        // Starts one full height below the resting place. For a 40 px view, it begins at
        // translationY 40 and rises to 0 while scaleY grows from 0 to 1 over 700 ms.
        targetView.translationY = targetView.height.toFloat()
        animator?.scaleY(1f)?.translationY(0.0f)?.setDuration(700)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    viewModel?.chatVisible?.setValue(false)
                }

                override fun onAnimationEnd(animator: Animator) {
                    viewModel?.chatVisible?.setValue(true)
                }

                override fun onAnimationCancel(animator: Animator) {
                    viewModel?.chatVisible?.setValue(true)
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })?.start()
    }

    // 全屏
    private fun requestFullScreen() {
        // The activity comes from walking the context with PlayerTools.findActivity and is handed
        // to the controller, which performs the toggle.
        val activity = PlayerTools.findActivity(context)
        controller?.toggleFullScreen(activity)
    }

    /*
    * 添加一个点赞动画
    * */
    fun addPraiseBubble() {
        // start is called before each addition so the animation loop runs, and each bubble gets a
        // bitmap picked by PraiseBubbleHelper; with no animation view, nothing is shown.
        hiPraiseView?.start()
        val bubble = HiPraiseBubble(
            PraiseBubbleHelper.loadRandomBitmap(context)
        )
        hiPraiseView?.addPraise(bubble)
    }

    /*
    * 停止点赞动画
    * */
    fun stopPraiseAnimation() {
        hiPraiseView?.stop()
    }

    fun clearPraiseAnimation() {
        hiPraiseView?.start()
    }

    lateinit var adapter: CommentSmallAdapter

    override fun onScreenModeChanged(screenMode: Int) {
        // 1002 selects the fullscreen button and 1001 clears it; any other value leaves the button
        // as it was.
        when (screenMode) {
            1002 -> {
                fullScreenButton.isSelected = true
            }
            1001 -> {
                fullScreenButton.isSelected = false
            }
        }
        // Hides whichever container is showing, with no animation, before the orientation branch
        // rebuilds the decorations.
        onVisibilityChanged(false, null)

        val activity = PlayerTools.findActivity(context)
        if (activity != null) {
            val requestedOrientation = activity.getRequestedOrientation()
            var padding = 0
            // Cutout padding is used only when the controller reports a cutout, and falls back to
            // 0 if cutoutHeight is null.
            if (controller?.hasCutout() == true) {
                padding = controller?.cutoutHeight ?: 0
            }
            when (requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                    // 横屏
                    controller?.hide()
                    // Replaces any earlier animation view, so bubbles from the previous mode are
                    // dropped.
                    hiPraiseView = HiPraiseAnimationView(context)
                    hiPraiseParent.removeAllViews()
                    hiPraiseParent.addView(hiPraiseView)

                    updateAnnounce()

                    // In landscape the comment column is inset on the left by the cutout; the
                    // bottom bar gets cutout padding on both sides plus 10 dp at the bottom.
                    commentContainer.setPadding(padding, 0, 0, 0)
                    landContainer.setPadding(
                        padding,
                        0,
                        padding,
                        PlayerTools.dp2px(context, 10f)
                    )
                    commentParent.setPadding(0, 0, padding, 0)

                    // 自动点赞
                    if (!hasAutoPrised && priseCount > 0) {
                        // Uses the count that the duration observer stored while not fullscreen.
                        // It runs only once and only when at least one bubble is pending.
                        hasAutoPrised = true
                        startBeat()
                        controller?.show()
                    }
                }
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    //竖屏
                    controller?.hide()
                    // Without an animation view, later addPraiseBubble calls do nothing. INVISIBLE
                    // keeps the banner's space, while the other landscape-only layers are removed
                    // from layout.
                    hiPraiseView = null
                    hiPraiseParent.removeAllViews()
                    barrageRecycler.visibility = View.GONE
                    systemMsgLayout.visibility = View.GONE
                    msgFloatButton.visibility = View.GONE
                    announceLayout.visibility = View.INVISIBLE
                    landContainer.visibility = View.GONE

                    // Portrait insets: none on the left, 15 dp top and right, 10 dp bottom.
                    val paddingLeft = 0
                    val paddingTop = PlayerTools.dp2px(context, 15f)
                    val paddingRight = PlayerTools.dp2px(context, 15f)
                    val paddingBottom = PlayerTools.dp2px(context, 10f)
                    portraitContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                }
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                    // 反向横屏
                    controller?.hide()
                    hiPraiseView = HiPraiseAnimationView(context)
                    hiPraiseParent.removeAllViews()
                    hiPraiseParent.addView(hiPraiseView)

                    updateAnnounce()

                    // Unlike plain landscape, the comment column gets no left cutout inset here.
                    commentContainer.setPadding(0, 0, 0, 0)
                    landContainer.setPadding(
                        padding,
                        0,
                        padding,
                        PlayerTools.dp2px(context, 10f)
                    )
                    commentParent.setPadding(0, 0, padding, 0)

                    // 自动点赞
                    if (!hasAutoPrised && priseCount > 0) {
                        hasAutoPrised = true
                        startBeat()
                        controller?.show()
                    }
                }
                else -> {
                    // Any other orientation only hides the controller and leaves the decorations
                    // as they were.
                    controller?.hide()
                }
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        // Only these play-state values hide the portrait bar; every other value leaves it
        // unchanged.
        when (playState) {
            -1, 0, 1, 2, 5, 9 -> {
                portraitContainer.visibility = GONE
            }
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        // Stored before the observers are registered, because several of them read
        // controller?.isFullScreen when they fire.
        controller = controlWrapper

        val activity = PlayerTools.findActivity(context)
        if (activity != null) {
            // The model is scoped to the host activity, so components in the same activity share
            // its values. The host must be a FragmentActivity, or the cast throws. The observers
            // follow the activity's lifecycle, not this view's.
            viewModel = ViewModelProviders.of(activity as FragmentActivity).get(LiveViewModel::class.java)
            viewModel?.apply {
                // 弹幕
                danmakuEnabled.observe(activity, Observer {
                    // The list shows only when danmaku is enabled and the player is fullscreen.
                    if (it && controller?.isFullScreen == true) {
                        barrageRecycler.visibility = VISIBLE
                    } else {
                        barrageRecycler.visibility = GONE
                    }
                })
                // 公告
                notice.observe(activity, Observer {
                    // A null or empty notice, or a non-fullscreen player, hides the banner while
                    // keeping its space.
                    if (!it.isNullOrEmpty() && controller?.isFullScreen == true) {
                        announceLayout.visibility = VISIBLE
                        announceText.text = it
                    } else {
                        announceLayout.visibility = INVISIBLE
                    }
                })
                // 评论
                comment.observe(activity, Observer {
                    // addComment drops the oldest entry once 200 are held.
                    if (it == null) return@Observer
                    adapter.addComment(it)
                    // Type 2 always resumes following. For types 3 and 4, a fullscreen user who
                    // has scrolled up sees the float button instead; outside fullscreen, following
                    // is restored and the list jumps to the end.
                    when {
                        it.itemType == 2 -> {
                            // 自己跟踪最新
                            followLatest = true
                        }
                        it.itemType == 3 -> {
                            if (followLatest) msgFloatButton.visibility = View.GONE
                            else {
                                if (controller?.isFullScreen == true) {
                                    msgFloatButton.visibility = View.VISIBLE
                                } else {
                                    followLatest = true
                                    // 非全屏下恢复跟踪最新消息
                                    scrollListToBottom(true)
                                }
                            }
                        }
                        it.itemType == 4 -> {
                            if (followLatest) msgFloatButton.visibility = View.GONE
                            else {
                                if (controller?.isFullScreen == true) {
                                    msgFloatButton.visibility = View.VISIBLE
                                } else {
                                    followLatest = true
                                    // 非全屏下恢复跟踪最新消息
                                    scrollListToBottom(true)
                                }
                            }
                        }
                    }
                    // Scrolls only while following. For example, a type-3 comment in fullscreen
                    // after the user scrolled up shows the float button and causes no scroll.
                    scrollListToBottom(false)
                })
                // 系统消息
                draft.observe(activity, Observer {
                    // Outside fullscreen, system messages are ignored. Non-empty text slides in
                    // and an empty or null value slides out.
                    if (controller?.isFullScreen == true) {
                        if (!it.isNullOrEmpty()) {
                            systemMsgText.text = it
                            slideView(systemMsgLayout,true)

                        } else {
                            slideView(systemMsgLayout,false)
                        }
                    }
                })
                // 点赞数
                duration.observe(activity, Observer {
                    val duration = it
                    // In fullscreen, the bubble count is the rise since the value stored in the
                    // tag, starting from 0 when there is no tag, capped at 50: previous 120 and
                    // new 135 give 15. Outside fullscreen, before auto praise has run, the count
                    // is stored for landscape, so 80 becomes 50.
                    if (duration > 0) {
                        if (controller?.isFullScreen == true) {
                            val lastDuration = praiseCountText.getTag()
                            priseCount = Math.min(
                                duration - (if (lastDuration == null) 0L else lastDuration as Long),
                                50L
                            )
                            startBeat()
                        } else if (!hasAutoPrised) {
                            // remember count for auto praise
                            priseCount = Math.min(duration, 50L)
                        }
                        praiseCountText.visibility = VISIBLE
                        praiseCountText.text = ViewUtils2.formatCount(duration, false)
                        // The tag is written in every mode, so the next fullscreen difference
                        // starts from the last value shown; a value of 0 or less hides the counter
                        // but keeps the old tag.
                        praiseCountText.setTag(duration)
                    } else {
                        // hide priseCount
                        praiseCountText.visibility = View.GONE
                    }
                })
                selectedIndex.observe(activity, Observer {
                    // A positive value shows "x N " with a zoom-in and keeps the controller from
                    // auto-hiding; any other value restores auto-hide and plays the zoom-out.
                    if (it > 0) {
                        controlWrapper.pauseAutoHide()
                        strokeText.text = "x $it "
                        ViewUtils2.setVisible(strokeText)
                        val scaleUpAnim: Animation =
                            AnimationUtils.loadAnimation(activity, R.anim.ttm_large_zoom)
                        strokeText.startAnimation(scaleUpAnim)
                    } else {
                        controlWrapper.resumeAutoHide()
                        ViewUtils2.setGone(strokeText)
                        val scaleUpAnim: Animation =
                            AnimationUtils.loadAnimation(activity, R.anim.ttm_large_zoom_out)
                        strokeText.startAnimation(scaleUpAnim)

                    }
                })
                // 输入
                inputText.observe(activity, Observer {
                    // Mirrors the model's input text into the landscape input field.
                    landInputView.setText(it)
                })
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // Locking hides the bar and unlocking shows it, both with no animation.
        onVisibilityChanged(!isLocked, null)
    }

    override fun onPlayerSizeChanged(p0: Int, p1: Int) {
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Visibility is changed, and the animation started, only when the state actually changes,
        // so repeated calls do not restart it; the container that does not match fullscreen is
        // always forced GONE.
        if (isVisible) {
            if (controller?.isFullScreen == true) {
                portraitContainer.visibility = GONE
                if (landContainer.getVisibility() == GONE) {
                    landContainer.visibility = VISIBLE
                    anim?.let {
                        landContainer.startAnimation(it)
                    }
                }
            } else {
                landContainer.visibility = GONE
                if (portraitContainer.getVisibility() == GONE) {
                    portraitContainer.visibility = VISIBLE
                    if (anim != null) {
                        portraitContainer.startAnimation(anim)
                    }
                }
            }

        } else {
            if (controller?.isFullScreen == true) {
                portraitContainer.visibility = GONE
                if (landContainer.visibility == VISIBLE) {
                    landContainer.visibility = GONE
                    anim?.let {
                        landContainer.startAnimation(it)
                    }
                }
            } else {
                landContainer.visibility = GONE
                if (portraitContainer.visibility == VISIBLE) {
                    portraitContainer.visibility = GONE
                    anim?.let {
                        portraitContainer.startAnimation(it)
                    }
                }
            }
        }
    }


    /**
     * Item types 2 and 3 share the comment row layout and type 4 uses the system row. Binding
     * switches on commentType rather than itemType.
     */
    inner class CommentSmallAdapter(liveComments: ArrayList<LiveComment>) :
        BaseMultiItemQuickAdapter<LiveComment, BaseViewHolder>(liveComments) {
        init {
            addItemType(2, R.layout.ttm_jm_list_item_liveplayer_control_comment)
            addItemType(3, R.layout.ttm_jm_list_item_liveplayer_control_comment)
            addItemType(4, R.layout.ttm_jm_list_item_liveplayer_control_comment_system)

        }

        /*实现抽象方法*/
        override fun convert(holder: BaseViewHolder, item: LiveComment) {
            val textView: TextView = holder.getView(R.id.plcc_title)

            val layoutParams: ViewGroup.LayoutParams = textView.getLayoutParams()
            val layoutParams1 = layoutParams as ViewGroup.MarginLayoutParams
            // Each bind sets the title's top margin to 12 dp, so recycled rows all get the same
            // spacing.
            layoutParams1.topMargin =
                DensityUtils.dpToPx(textView.context, 12f)
            textView.layoutParams = layoutParams1

            // Type 2 shows the fixed label "我：" in place of the sender's name; types 3 and 4 join
            // name and content with "："; any other type keeps the text left in the recycled row.
            when (item.commentType) {
                2 -> {
                    // 自己的评论，用我自己替换
                    textView.setText("我：" + item.content)
                }
                3 -> {
                    textView.text = item.name + "：" + item.content
                }
                4 -> {
                    textView.text = item.name + "：" + item.content

                }
            }
        }

        /*添加新数据*/
        fun addComment(comment: LiveComment) {
            //超过200自动移除
            if (itemCount >= 200) {
                // At 200 entries the oldest one at index 0 is removed before appending, so the
                // list grows no longer.
                removeAt(0)
            }
            addData(comment)
        }
    }

    override fun onClick(v: View?) {
        // Only the fullscreen button id is handled: the event is recorded first, then the toggle
        // runs.
        when (v?.id) {
            R.id.iv_full_screen -> {
                JdmaTracker.sendEventWithPage(context, "xue_live_details_full", "xue_list_live")
                requestFullScreen()
            }
        }
    }
}
