/*
 * Shows a live-session comment list, an announcement banner, a pop-up system message and a draft
 * input line, all driven by a LiveViewModel shared with the host activity. onViewCreated wires
 * click and scroll listeners, attaches the adapter, then starts observing the view model. Incoming
 * comments go into CommentAdapter, capped at 200 items. The atBottom flag, kept up to date by the
 * scroll listener, decides whether the list follows new comments or shows a floating button
 * instead. The system message slides in and out through one cached ViewPropertyAnimator, and the
 * showAnimationEnded and hideAnimationEnded flags in the view model keep one direction from
 * starting while the other is still running.
 */
package com.ixvono.fragment

import android.animation.Animator
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jd.dd.utils.DensityUtil
import com.jm.mttmodule.R
import com.meltatix.base.fragment.JMBaseFragment
import com.ixvono.activity.LiveViewModel
import com.ixvono.constant.LearningCenterLiveCommentContract
import com.ixvono.entity.LiveComment
import com.ixvono.entity.LiveNewCourse
import com.ixvono.presenter.LearningCenterLiveCommentPresenter
import com.ixvono.view.DrawCenterTextView
import com.obdanor.xmlcore.widget.MarqueeText
import com.ixvono.view.SpeedyLinearLayoutManager
import com.ixvono.view.TagImageSpan

class LearningCenterLiveCommentFragment :
    JMBaseFragment<LearningCenterLiveCommentContract.Presenter>(),
    LearningCenterLiveCommentContract.ViewCallback2 {

    companion object {
        /**
         * Returns an instance with no arguments, so a course has to be supplied afterwards through
         * setCourse.
         */
        fun create(): LearningCenterLiveCommentFragment {
            return LearningCenterLiveCommentFragment()
        }

    }

    private var course: LiveNewCourse? = null

    fun getCourse(): LiveNewCourse? {
        return course
    }

    fun setCourse(course: LiveNewCourse?) {
        this.course = course
    }

    /**
     * Scoped to the activity, so this fragment shares the instance with the activity. It is
     * created on first access, which has to happen while the fragment is attached, because
     * requireActivity throws otherwise.
     */
    private val viewModel: LiveViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(
            LiveViewModel::class.java
        )
    }
    override fun getLayoutID(): Int = R.layout.fragment_learning_center_live_comment

    /**
     * True when the list is, or should be treated as, scrolled to its last item. New comments
     * auto-scroll only while this is set.
     */
    private var atBottom: Boolean = false

    /**
     * Created on the first animateVisibility call and dropped in onDestroyView. It is reused for
     * both the show and the hide animation.
     */
    private var animator: ViewPropertyAnimator? = null

    /**
     * Kept on the fragment rather than the view, so it survives view recreation. It lets the
     * comment observer skip the same object when LiveData redelivers its current value to a new
     * observer.
     */
    private var lastComment: LiveComment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated because every listener lookup goes through requireView.
        setListeners()
        requireView().findViewById<RecyclerView>(R.id.recycleComment).adapter =
            adapter
        requireView().findViewById<RecyclerView>(R.id.recycleComment).layoutManager =
            SpeedyLinearLayoutManager(_mActivity)
        // The adapter outlives the view, so after a view is recreated it may already hold
        // comments. Only an empty list forces atBottom; otherwise the previous value is kept.
        if (adapter.itemCount == 0) {
            atBottom = true
        }
        // Observing starts only after the adapter is attached, so a redelivered comment lands in a
        // list that is already bound.
        observeViewModel()
    }

    override fun setPresenter(): LearningCenterLiveCommentPresenter =
        LearningCenterLiveCommentPresenter(this)


    private fun observeViewModel() {
        // The observers are tied to the view's lifecycle, so they are removed when this
        // fragment's view is destroyed.
        viewModel.notice.observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<String?> {
                override fun onChanged(t: String?) {
                    // A null or empty notice hides the banner. The close button posts "" to reach
                    // this branch.
                    if (t?.isNotEmpty() == true) {
                        requireView().findViewById<MarqueeText>(R.id.tvAnnounceValue).text = t
                        requireView().findViewById<ConstraintLayout>(R.id.viewAnnounce).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.viewAnnounce).visibility = View.GONE
                    }
                }
            })
        viewModel.comment.observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<LiveComment?> {
                override fun onChanged(t: LiveComment?) {
                    // An identity check, not equals, so an equal but distinct comment object is
                    // still added.
                    if (t == null || t === lastComment) return
                    lastComment = t
                    adapter.addComment(t)
                    //老师或评论
                    if (t.itemType == 2) {
                        atBottom = true
                    } else if (t.itemType == 3 || t.itemType == 4) {
                        if (atBottom) {
                            requireView().findViewById<DrawCenterTextView>(R.id.msgFloatButton).visibility = View.GONE
                        } else {
                            //如果是竖屏，显示消息提示
                            if (requireActivity().requestedOrientation == SCREEN_ORIENTATION_PORTRAIT) {
                                requireView().findViewById<DrawCenterTextView>(R.id.msgFloatButton).visibility = View.VISIBLE
                            } else { //如果是横屏，滚动到底部
                                atBottom = true
                                scrollToBottom(true)
                            }
                        }
                    }
                    // Scrolls only while atBottom is true. For example, a type 3 comment in
                    // portrait after the user has scrolled up shows msgFloatButton, and this call
                    // does nothing.
                    scrollToBottom()
                }

            }
        )
        viewModel.systemMessage.observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<String?> {
                override fun onChanged(t: String?) {
                    // A non-empty message updates the text and animates the panel in; null or
                    // empty animates it out.
                    if (t?.isNotEmpty() == true) {
                        requireView().findViewById<TextView>(R.id.tvSystemMsg).text = t
                        animateVisibility(requireView().findViewById<RelativeLayout>(R.id.viewSystemMsg), true)
                    } else {
                        animateVisibility(requireView().findViewById<RelativeLayout>(R.id.viewSystemMsg),false)
                    }
                }
            }
        )
        viewModel.draft.observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<String?> {
                override fun onChanged(t: String?) {
                    // Mirrors the draft into the tappable edit_view; a null draft shows as empty
                    // text.
                    requireView().findViewById<TextView>(R.id.edit_view).text = t
                }
            }
        )
    }

    /**
     * force ignores atBottom. Position is itemCount - 1, so 5 items scroll to index 4, and an
     * empty list gives -1 and does nothing. The view check covers calls made after the view is
     * gone.
     */
    private fun scrollToBottom(force: Boolean = false) {
        if (adapter != null && view?.findViewById<RecyclerView>(R.id.recycleComment) != null) {
            val position = adapter.itemCount - 1
            if (position >= 0 && (atBottom || force)) {
                requireView().findViewById<RecyclerView>(R.id.recycleComment).scrollToPosition(position)
            }
        }

    }

    private fun setListeners() {
        requireView().findViewById<RelativeLayout>(R.id.viewAnnounceClose).setOnClickListener {
            // Closing is routed through the notice LiveData, whose observer hides the banner.
            // postValue delivers on the main thread later, not immediately.
            viewModel.notice.postValue("")
        }
        requireView().findViewById<TextView>(R.id.edit_view).setOnClickListener {
            // Input and sending are only requested through the view model; this fragment opens no
            // editor itself.
            viewModel.inputRequested.postValue(true)
        }
        requireView().findViewById<RecyclerView>(R.id.recycleComment).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //SCROLL_STATE_IDLE=空闲状态
                    //SCROLL_STATE_DRAGGING=用户持续拖动状态
                    //SCROLL_STATE_SETTLING=惯性滑动状态
                    //拖动时,onScrolled触发
                    //惯性滑动时,onScrolled触发
                    if (!recyclerView.canScrollVertically(1)) {
                        // canScrollVertically(1) is false when nothing remains below, so the user
                        // has reached the end and the floating button is no longer needed.
                        atBottom = true
                        requireView().findViewById<DrawCenterTextView>(R.id.msgFloatButton).visibility = View.GONE
                    } else {
                        // Only an upward scroll clears atBottom. A downward scroll that has not
                        // yet reached the end leaves the flag unchanged.
                        if (dy < 0) {
                            atBottom = false
                        }
                    }
                }
            })

        requireView().findViewById<DrawCenterTextView>(R.id.msgFloatButton).setOnClickListener {
            // Hides itself and forces the scroll, because atBottom may still be false at this
            // point.
            requireView().findViewById<DrawCenterTextView>(R.id.msgFloatButton).visibility = View.GONE
            scrollToBottom(true)
        }

        requireView().findViewById<TextView>(R.id.send_text).setOnClickListener {
            viewModel.sendRequested.postValue(true)
        }
    }

    /**
     * 显示或隐藏时的动效
     */
    private fun animateVisibility(targetView: View, visibility: Boolean) {
        // The target view's animator is cached and reused for all later calls until the view is
        // destroyed.
        if (animator == null) {
            // The animator is taken from the first view passed in and is then reused; every call
            // in this fragment passes viewSystemMsg.
            animator = targetView.animate()
        }
        if (visibility) {
            // INVISIBLE, unlike GONE, keeps the view in layout so that its height can be measured.
            // If a hide animation is still running, the view stays invisible and nothing is
            // started. A flag that was never set is null, not false, so the first show goes ahead.
            targetView.visibility = View.INVISIBLE
            targetView.scaleY = 0f
            //隐藏动画未结束，不显示
            if (viewModel.hideAnimationEnded.value == false) {
                return
            }
            // Posted so that it runs after layout, when height is known. The panel starts one full
            // height below its place and animates to scale 1 and offset 0 over 700 ms.
            targetView.post(object : Runnable {
                override fun run() {
                    targetView.visibility = View.VISIBLE
                    targetView.translationY = targetView.height.toFloat()
                    // Read into a local because onDestroyView may clear the field before this
                    // posted block runs; in that case nothing is animated.
                    val animator = animator
                    if (animator == null) return
                    val animEnterX = animator.scaleY(1f)
                        .translationY(
                            0f
                        )
                    animEnterX.duration = 700
                    // setListener replaces whatever listener the shared animator had, so only the
                    // show bookkeeping is active during this run.
                    animator.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            viewModel.showAnimationEnded.value = true
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            viewModel.showAnimationEnded.value = true
                        }

                        override fun onAnimationStart(animation: Animator) {
                            viewModel.showAnimationEnded.value = false
                        }
                    })
                    animator.start()
                }
            })
        } else {
            //显示动画未结束，不执行
            if (viewModel.showAnimationEnded.value == false) {
                return
            }
            animator?.let { it ->
                val animEnterX = it.translationY(
                    targetView.height.toFloat()
                )
                animEnterX.duration = 700
                it.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        targetView.visibility = View.GONE
                        viewModel.hideAnimationEnded.value = true
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // A cancelled hide is marked as ended so later shows are not blocked, but
                        // the view's visibility is left as it is.
                        viewModel.hideAnimationEnded.value = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                        viewModel.hideAnimationEnded.value = false
                    }
                })
                it.start()
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling a running animation fires its onAnimationCancel, which marks the matching
        // view model flag as ended, so a recreated view is not blocked by a stale false.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }


    /**
     * Lazy and held by the fragment rather than the view, so comments survive view recreation.
     */
    private val adapter: CommentAdapter by lazy {
        CommentAdapter(
            ArrayList<LiveComment>()
        )
    }

    inner class CommentAdapter(
        liveComments: ArrayList<LiveComment>
    ) :
        BaseMultiItemQuickAdapter<LiveComment, BaseViewHolder>(liveComments) {

        init {
            // All three item types use the same layout; their look differs only through the
            // commentType styling in convert.
            addItemType(2, R.layout.item_live_comment_land)
            addItemType(3, R.layout.item_live_comment_land)
            addItemType(4, R.layout.item_live_comment_land)
        }

        override fun convert(helper: BaseViewHolder, item: LiveComment) {
            val textView = helper.getView<TextView>(R.id.tv_live_comment)
            // Type 2 gets a blue name and the tag_mine tag, type 3 a blue name and no tag, and
            // type 4 no name, orange text and the tag_anchor tag. Any other commentType sets no
            // text.
            when (item.commentType) {
                2 -> {
                    formatComment(
                        textView,
                        item.name,
                        item.content,
                        textView.context.resources.getColor(R.color.jmui_4D80F0),
                        textView.context.resources.getColor(R.color.c_333333),
                        R.drawable.tag_mine
                    )
                }
                3 -> formatComment(
                    textView,
                    item.name,
                    item.content,
                    textView.context.resources.getColor(R.color.jmui_4D80F0),
                    textView.context.resources.getColor(R.color.c_333333),
                    null
                )
                4 -> formatComment(
                    textView,
                    "",
                    item.content,
                    textView.context.resources.getColor(R.color.jmui_F0934D),
                    textView.context.resources.getColor(R.color.jmui_F0934D),
                    R.drawable.tag_anchor
                )
            }
        }

        private fun formatComment(
            tvContent: TextView,
            name: String,
            commentContent: String,
            nameColor: Int,
            commentColor: Int,
            superTag: Int?
        ) {
            // Builds "[s]name: content". For example, with a tag, name "Ann" and content "hi":
            // endName is 5 and end1 is 6, giving the buffer "sAnn: hi" of length 8. The tag image
            // covers [0,1), the name color covers [1,6) including ": ", and the content color
            // covers [6,8).
            try {
                var start1: Int
                var end1: Int
                var end2: Int
                //昵称的长度
                val endName = if (name.isNotEmpty()) {
                    name.length + 2 // 冒号与空格
                } else {
                    0
                }

                val buffer = StringBuffer()

                var superTagOffset = 0
                if (superTag != null) {
                    superTagOffset = 1
                    buffer.append("s")
                }
                end1 = endName + superTagOffset

                // A non-empty name always gives endName of at least 3, so this is the same as
                // testing for a name.
                if (endName > 1) {
                    buffer.append(name).append(":").append(" ").append(commentContent)
                } else {
                    buffer.append(commentContent)
                }
                val spannableString = SpannableString(buffer)

                if (superTag != null) {
                    // The single placeholder character at index 0 is drawn as the tag image.
                    spannableString.setSpan(
                        TagImageSpan(
                            tvContent.context,
                            superTag,
                            0,
                            DensityUtil.dip2px(tvContent.context, 4f)
                        ), 0, superTagOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                //字符名特殊样式
                if (endName > 1) {
                    start1 = superTagOffset
                    spannableString.setSpan(
                        ForegroundColorSpan(nameColor),
                        start1,
                        end1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                //评论内容特殊样式
                start1 = end1
                end2 = buffer.length
                spannableString.setSpan(
                    ForegroundColorSpan(commentColor),
                    start1,
                    end2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                tvContent.text = spannableString
            } catch (e: java.lang.Exception) {
                // Any failure is only printed, and the TextView keeps its previous text.
                e.printStackTrace()
            }
        }

        //添加评论
        fun addComment(comment: LiveComment) {
            val commentSize = itemCount
            // Once 200 items are reached, each new comment first drops the oldest, so the count
            // stays at 200: 200, then 199 after the removal, then 200 again after the add.
            if (commentSize >= 200) {
                removeAt(0)
            }
            addData(comment)
        }


    }
}
