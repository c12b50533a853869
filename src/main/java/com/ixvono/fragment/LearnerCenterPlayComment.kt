/*
 * Shows the paged comment list for one course and lets the user post a new comment. initView reads
 * the course from the arguments and asks the presenter for page 1. The presenter answers through
 * showCommentPage, showCommentResult, showCommentError, setRefreshing and onNetError. Swipe
 * refresh, load-more and a course change from the activity-scoped LearnerCenterPlayViewModel all
 * set pageNum and call fetchComments again. Each comment row can nest a child list of replies that
 * starts with at most three items and can be expanded.
 */
package com.ixvono.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FragmentLearnerCenterListLayoutBinding
import com.jm.mttmodule.databinding.ItemLearnerCenterVideoCommentLayoutBinding
import com.jm.mttmodule.databinding.ItemVideoCommentChildBinding
import com.jm.mttmodule.databinding.LearnerCenterInputViewBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.view.LoadMoreView
import com.obdanor.util.ExposureUtils
import com.meltatix.base.fragment.JMBaseFragment
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils
import com.ixvono.ViewModel.LearnerCenterPlayViewModel
import com.ixvono.contract.LearnerCenterPlayCommentContract
import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.CommentDTO
import com.ixvono.entity.CommentQuery
import com.ixvono.entity.Pagination
import com.ixvono.entity.RequestCommentDTO
import com.ixvono.entity.SubCommentDTO
import com.ixvono.helper.MttResourceHelper
import com.ixvono.presenter.LearnerCenterPlayCommentPresenter

class LearnerCenterPlayComment : JMBaseFragment<LearnerCenterPlayCommentContract.Presenter>(),
    LearnerCenterPlayCommentContract.View2, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Number of comments asked for per page; it is sent as the page size in every CommentQuery.
     */
    private val pageSize = 10
    /**
     * One-based page of the next query. Refresh and course change reset it to 1, load-more raises
     * it, and a failed load-more lowers it again in showCommentResult.
     */
    private var pageNum = 1
    /**
     * Set only from the arguments or from a course posted to the view model. It is lateinit, so
     * newInstance must supply KEY_COURSE_INFO before any fetch or post reads it.
     */
    private lateinit var myCourseInfo: BizcollOndemandCourseBean
    private lateinit var viewBinding: FragmentLearnerCenterListLayoutBinding
    private lateinit var inputBinding: LearnerCenterInputViewBinding
    private lateinit var commentAdapter: CommentAdapter
    /**
     * The presenter gets this fragment as its view, so results come back through the overridden
     * View2 callbacks below.
     */
    override fun setPresenter(): LearnerCenterPlayCommentContract.Presenter {
        return LearnerCenterPlayCommentPresenter(this)
    }

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FragmentLearnerCenterListLayoutBinding.inflate(layoutInflater, container, false)
        // The input views are bound on the same root as the list, so they are part of the inflated
        // list layout.
        inputBinding = LearnerCenterInputViewBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    /**
     * The view model is scoped to the host activity, so its LiveData is shared with the activity
     * and other fragments there. If no activity is attached on first access, lazy keeps that null
     * result for good.
     */
    private val _videoViewModel by lazy {
        activity?.run {
            ViewModelProviders.of(this).get(LearnerCenterPlayViewModel::class.java)
        }
    }

    /**
     * Runs the first query before wiring the input, the observers and the list.
     */
    override fun initView() {
        super.initView()
        arguments?.let {
            myCourseInfo = it.getSerializable("KEY_COURSE_INFO") as BizcollOndemandCourseBean
            fetchComments(myCourseInfo)
        }

        // The send view submits whatever text is currently in the input field.
        inputBinding.valueText.setOnClickListener {
            sendComment(inputBinding.titleText.text.toString())
        }

        // A tap on the input posts collected = true to the shared view model and logs a tracking
        // event under this page's ID.
        inputBinding.titleText.setOnClickListener {
            _videoViewModel?.collected?.postValue(true)
            JdmaTracker.sendEventWithPage(context, "xue_video_details_input", pageID)
        }

        // A course posted by another screen replaces the current one only when its pericopeList is
        // non-empty, then reloads from page 1.
        _videoViewModel?.course?.observe(this, Observer<BizcollOndemandCourseBean?> {
            if (it != null && CollectionUtils2.isCollectionNotEmpty(it.pericopeList)) {
                myCourseInfo = it
                pageNum = 1
                fetchComments(myCourseInfo)
            }
        })

        // Text posted as a message to the view model goes through the same checks as a typed
        // comment; null becomes an empty string and so shows the "cannot be empty" toast.
        _videoViewModel?.message?.observe(this, Observer<String?> {
            sendComment(it ?: "")
        })

        _videoViewModel?.subtitle?.observe(this, Observer<String?> {
            inputBinding.titleText.setText(it)
        })

        setupRecyclerView()
        viewBinding.swipeRefresh.setColorSchemeResources(R.color.color_FF2724)
        viewBinding.swipeRefresh.setOnRefreshListener(this)
        commentAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        // Load-more advances the page first, so a page-1 list triggers a query for page 2.
        commentAdapter.loadMoreModule.setOnLoadMoreListener {
            pageNum++
            fetchComments(myCourseInfo)
        }
    }

    /**
     * layout_empty is forced visible, and the adapter also gets its own empty view, which shows
     * while the list has no data.
     */
    private fun setupRecyclerView() {
        viewBinding.root.findViewById<View>(R.id.layout_empty).visibility = View.VISIBLE
        commentAdapter = CommentAdapter()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        commentAdapter.animationEnable = true
        viewBinding.recyclerView.adapter = commentAdapter
        commentAdapter.setEmptyView(ExposureUtils.getEmptyView(mContext))
    }

    /**
     * Empty text and no network each show a toast and send nothing. Otherwise the text goes to
     * postComment.
     */
    private fun sendComment(msg: String) {
        if (msg.isEmpty()) {
            ToastUtils2.showToast(context, R.drawable.icon_disappoint, getString(R.string.mtt_msg_can_not_empty))
        } else if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(context, R.drawable.icon_warn, getString(R.string.mtt_net_error))
        } else {
            _videoViewModel.apply {
                postComment(msg)
            }
        }
    }

    /**
     * A null course type becomes 0, a null name becomes "", and a null course ID becomes 0 after
     * parsing "0".
     */
    private fun postComment(msg: String) {
        val requestCommentDTO = RequestCommentDTO(
            myCourseInfo.courseType ?: 0,
            msg,
            myCourseInfo.courseName ?: "",
            (myCourseInfo.courseId ?: "0").toLong()
        )
        mPresenter.submitComment(requestCommentDTO)
    }

    /**
     * Called when a query fails. It stops the spinner and shows msg as a toast.
     */
    override fun showCommentResult(query: CommentQuery, msg: String) {
        MttResourceHelper.stopRefreshing(viewBinding.swipeRefresh)
        // A failed load-more moves the page back. For example, if page 3 fails, pageNum becomes 2,
        // so the next load-more asks for page 3 again.
        if (query.pageNum > 1) {
            pageNum = query.pageNum - 1
            commentAdapter.loadMoreModule.loadMoreFail()
        }
        ToastUtils2.showToast(mContext, R.drawable.icon_warn, msg)
    }

    /**
     * Called after a comment is posted. It shows a success toast, reloads from page 1 and posts
     * collected = false to the view model.
     */
    override fun setRefreshing(isScrolled: Boolean) {
        ToastUtils2.showToast(mContext, R.drawable.icon_check, "评论成功")
        onRefresh()
        _videoViewModel?.collected?.postValue(false)
    }

    private fun fetchComments(bean: BizcollOndemandCourseBean) {
        // A non-numeric courseId makes toLong throw. The empty catch swallows it, so no query is
        // sent and no callback follows.
        try {
            bean.let {
                mPresenter.queryComments(CommentQuery(
                    it.courseType ?: 0,
                    pageSize,
                    (it.courseId ?: "0").toLong(),
                    pageNum
                ))
            }
        } catch (e: Exception) { }
    }

    override fun showCommentError(msg: String) {
        ToastUtils2.showToast(mContext, R.drawable.icon_warn, msg)
    }

    /**
     * Stops the spinner and merges one page of results into the adapter.
     */
    override fun showCommentPage(pagination: Pagination) {
        MttResourceHelper.stopRefreshing(viewBinding.swipeRefresh)
        if (CollectionUtils2.isCollectionNotEmpty(pagination.list)) {
            val list = ArrayList<CommentDTO>()
            list.addAll(pagination.list)
            // Later pages are appended and the load-more footer is reset; page 1 replaces the
            // whole list.
            if (pagination.pageNum > 1) {
                commentAdapter.addData(list)
                commentAdapter.loadMoreModule.loadMoreComplete()
            } else {
                commentAdapter.setNewInstance(list)
            }
        } else {
            // An empty page, even page 1, ends load-more with gone set to true.
            commentAdapter.loadMoreModule.loadMoreEnd(true)
        }
        // The total count is posted to the shared view model on every page result, whether or not
        // the page had data.
        _videoViewModel?.progress?.postValue(pagination.totalCount)
    }

    override fun getPageID(): String {
        return "xue_list_video"
    }

    /**
     * The input field is made visible again each time the fragment resumes.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        inputBinding.titleText.visibility = View.VISIBLE
    }

    /**
     * Replaces the adapter's empty view with the network-error view; the list data is left as it
     * is.
     */
    override fun onNetError() {
        MttResourceHelper.stopRefreshing(viewBinding.swipeRefresh)
        commentAdapter.setEmptyView(ExposureUtils.getNetErrorView(mContext))
    }

    /**
     * Offline, the spinner stops and the list is cleared so the empty view shows. Online, page 1
     * is queried.
     */
    override fun onRefresh() {
        pageNum = 1
        val isOnline: Boolean = NetworkUtils.isAnyNetworkConnected(mContext)
        if (!isOnline) {
            MttResourceHelper.stopRefreshing(viewBinding.swipeRefresh)
            commentAdapter.setNewInstance(null)
            return
        } else {
            fetchComments(myCourseInfo)
        }
    }

    companion object {
        /**
         * Factory that stores the course under KEY_COURSE_INFO, the key initView reads.
         */
        fun newInstance(courseInfo: BizcollOndemandCourseBean): LearnerCenterPlayComment = LearnerCenterPlayComment().apply {
            arguments = Bundle(1).apply {
                putSerializable("KEY_COURSE_INFO", courseInfo)
            }
        }
    }

    /**
     * Single-type adapter for top-level comments. LoadMoreModule gives it the loadMoreModule used
     * for paging.
     */
    inner class CommentAdapter
        : BaseMultiItemQuickAdapter<CommentDTO, BaseViewHolder>(), LoadMoreModule {

        init {
            addItemType(0, R.layout.item_learner_center_video_comment_layout)
        }

        override fun convert(holder: BaseViewHolder, item: CommentDTO) {
            when (holder) {
                is CommentViewHolder ->
                    holder.bind3(item)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        // Every view type, including 0, gets a CommentViewHolder, so convert always reaches bind3.
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                0 ->
                    CommentViewHolder(parent)
                else ->
                    CommentViewHolder(parent)
            }
        }
    }

    /**
     * The binding defaults to a fresh inflate into parent without attaching, and its root becomes
     * the holder's item view.
     */
    inner class CommentViewHolder(parent: ViewGroup,
                                  private val binding: ItemLearnerCenterVideoCommentLayoutBinding =
                                      ItemLearnerCenterVideoCommentLayoutBinding.inflate(
                                          LayoutInflater.from(parent.context),
                                          parent,
                                          false
                                      )): BaseViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind3(commentDTO: CommentDTO) {
            ExposureUtils.loadImage(commentDTO.photo, binding.avatarImage, R.drawable.head_100)
            binding.nickNameText.text = commentDTO.nickName ?: ""
            binding.contentText.text = commentDTO.content ?: ""
            try {
                // A null time or any formatting exception shows a single space, so the row keeps
                // its height.
                binding.timeText.text = if (commentDTO.commentTime == null) {
                    " "
                } else {
                    FormatUtils.formatTimestamp(commentDTO.commentTime, "yyyy-MM-dd HH:mm")
                }
            } catch (e: Exception) {
                binding.timeText.text = " "
            }
            // The expand row and divider are shown first for any replies, then adjusted below by
            // the reply count.
            binding.expandLayout.visibility = if (commentDTO.subList?.isNotEmpty() == true) View.VISIBLE else View.GONE
            binding.expandDivider.visibility = if (commentDTO.subList?.isNotEmpty() == true) View.VISIBLE else View.GONE
            if (commentDTO.subList != null && commentDTO.subList.isNotEmpty() == true) {
                binding.childRecyclerView.layoutManager = LinearLayoutManager(mContext)
                binding.childRecyclerView.adapter = null
                val commentChildAdapter = CommentChildAdapter()
                binding.childRecyclerView.adapter = commentChildAdapter
                binding.childRecyclerView.visibility = View.VISIBLE
                val subListSize: Int = commentDTO.subList.size

                // Expanding appends the replies beyond the first three
                binding.expandLayout.setOnClickListener {
                    // For example, with 5 replies the list first shows indices 0 to 2, and a tap
                    // appends indices 3 and 4 and then hides the expand row.
                    commentChildAdapter.addData(commentDTO.subList.slice(3 until subListSize))
                    binding.expandLayout.visibility = View.GONE
                    binding.expandDivider.visibility = View.GONE
                }

                // More than three replies shows the first three plus the expand row. Three or
                // fewer shows them all with no expand row.
                if (subListSize > 3) {
                    binding.expandLayout.visibility = View.VISIBLE
                    binding.expandDivider.visibility = View.VISIBLE
                    if (commentChildAdapter.data.size < 1) {
                        commentChildAdapter.addData(commentDTO.subList.take(3))
                    }
                } else {
                    if (commentChildAdapter.data.size < 1) {
                        commentChildAdapter.addData(commentDTO.subList)
                    }
                    binding.expandLayout.visibility = View.GONE
                    binding.expandDivider.visibility = View.GONE
                }
            } else {
                binding.childRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Adapter for the replies under one comment, using item type 1 and the child comment layout.
     */
    inner class CommentChildAdapter : BaseMultiItemQuickAdapter<SubCommentDTO, BaseViewHolder>() {

        init {
            addItemType(1, R.layout.item_video_comment_child)
        }

        override fun getDefItemCount(): Int {
            return super.getDefItemCount()
        }

        override fun convert(holder: BaseViewHolder, item: SubCommentDTO) {
            when (holder) {
                is ChildCommentViewHolder ->
                    holder.bind2(item)
            }
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                1 ->
                    ChildCommentViewHolder(parent)
                else ->
                    ChildCommentViewHolder(parent)
            }
        }
    }

    /**
     * Holder for one reply, inflating its own binding from parent by default.
     */
    inner class ChildCommentViewHolder(parent: ViewGroup,
                                       private val binding: ItemVideoCommentChildBinding = ItemVideoCommentChildBinding
                                           .inflate(LayoutInflater.from(parent.context), parent, false)
    )
        : BaseViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind2(subCommentDTO: SubCommentDTO) {
            // contentText gets "commenter 回复 replyTo" only when both people are present; a missing
            // name becomes an empty string.
            if (subCommentDTO.commenter != null && subCommentDTO.replyTo != null) {
                "${subCommentDTO.commenter.name ?: ""} 回复 ${subCommentDTO.replyTo.name ?: ""}".apply {
                    binding.contentText.text = this
                }
            }
            // nameText gets the reply text, and timeText gets the formatted time. Each is set only
            // when its value is non-empty, otherwise the view is left untouched.
            if (!subCommentDTO.content.isNullOrEmpty()) {
                binding.nameText.text = subCommentDTO.content
            }
            if (!subCommentDTO.commentTime.isNullOrEmpty()) {
                binding.timeText.text = FormatUtils.formatTimestamp(subCommentDTO.commentTime, "yyyy-MM-dd HH:mm")
            }
        }
    }
}
