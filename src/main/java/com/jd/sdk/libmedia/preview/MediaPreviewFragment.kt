/*
 * Shows a media preview screen with a swipeable pager, a horizontal thumbnail strip, a top bar
 * with a back button and an optional select control, and a send button. User actions are forwarded
 * to MediaPreviewViewModel as MediaPreviewIntent values: page swipes, select taps and send taps.
 * The screen is redrawn from the uiState stream collected in startCollect. Settings come from the
 * arguments Bundle: the select style and name display are read in onAttach, and the first item is
 * read in initData. Collection starts in onCreate, before any view exists, so the view fields are
 * nullable and reached through safe calls.
 */
package com.jd.sdk.libmedia.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.jd.sdk.imuiwidget.decoration.HorizontalSpaceItemDecoration
import com.jd.sdk.imuiwidget.utils.setTextSafe
import com.jd.sdk.imuiwidget.utils.setViewBackgroundRes
import com.jd.sdk.imuiwidget.utils.setVisibleOrGone
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.utils.DensityUtils
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.preview.MediaPreviewIntent.DoSelectItem
import com.jd.sdk.libmedia.preview.MediaPreviewIntent.FetchOnStart
import com.jd.sdk.libmedia.preview.MediaPreviewIntent.SetCurrentItem
import com.jd.sdk.libmedia.preview.MediaPreviewUiState.CurrentItem
import com.jd.sdk.libmedia.preview.MediaPreviewUiState.Images
import com.jd.sdk.libmedia.preview.MediaPreviewUiState.SelectedState
import com.jd.sdk.libmedia.preview.MediaPreviewUiState.SendCount
import com.jd.sdk.libmedia.preview.MediaPreviewUiState.Thumbnails
import com.jd.sdk.libmedia.preview.adapter.MediaPreviewPageAdapter
import com.jd.sdk.libmedia.preview.adapter.MediaPreviewThumbnailAdapter

import kotlinx.coroutines.launch

class MediaPreviewFragment : Fragment() {

    // 选择框样式：不显示
    private var mSelectIconStyle = 0
    /**
     * Host callbacks, null until the setters below are called. Each runs after the fragment's own
     * handling of the click.
     */
    private var mBackClickListener: View.OnClickListener? = null
    private var mSendClickListener: View.OnClickListener? = null
    /**
     * Set in the init methods called from onViewCreated, and null before that.
     */
    private var mSendButton: TextView? = null
    private var mSelectBox: TextView? = null
    private var mTopCenterTextView: TextView? = null
    private var mShowImageName = false
    private lateinit var mViewModel: MediaPreviewViewModel
    /**
     * Stays null until initViewPager runs; until then the safe calls in startCollect make pager
     * updates no-ops.
     */
    internal var mViewPager: ViewPager2? = null
    internal var mAdapter: MediaPreviewPageAdapter? = null
    internal var mThumbnailAdapter: MediaPreviewThumbnailAdapter? = null
    /**
     * Turns each settled page into a SetCurrentItem intent, so the current item is tracked by the
     * view model rather than read back from the pager.
     */
    private var mOnPageChangedCallback: OnPageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Skipped when the adapter is missing or gives no model for the position.
            val model = mAdapter?.getItemByPosition(position)
            if (model != null) {
                val intent = SetCurrentItem(
                    item = model,
                    smoothScroll = true
                )
                mViewModel.sendIntent(intent)
            }
        }
    }

    internal var mThumbnailViews: RecyclerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With null arguments or a missing key, the style falls back to 0 (hidden) and name
        // display to false.
        mSelectIconStyle = arguments?.getInt("selectIconStyle") ?: 0
        mShowImageName = arguments?.getBoolean("showImageName") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model outlives configuration changes of the
        // fragment's views.
        mViewModel = ViewModelProvider(this)[MediaPreviewViewModel::class.java]
        // Started before onCreateView, so states handled before onViewCreated find null view
        // fields.
        startCollect()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = LayoutInflater.from(context).inflate(R.layout.libmedia_fragment_preview, container, false)
        return view
    }

    override fun onDestroy() {
        MediaPreview.clearTemp()
        // The callback is removed here, in onDestroy; a pager from a destroyed view keeps it until
        // then.
        mViewPager?.unregisterOnPageChangeCallback(mOnPageChangedCallback)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up before initData, so the states that FetchOnStart leads to
        // have targets to update.
        initTopBar(view)
        initViewPager(view)
        initThumbnailViews(view)
        initSendLayout(view)
        initData()
    }

    private fun initData() {
        // A missing key gives null, which FetchOnStart accepts; a value of another type throws
        // ClassCastException.
        val currentItem = arguments?.getSerializable("currentItem") as MediaSpaceModel?
        val intent = FetchOnStart(currentItem)
        mViewModel.sendIntent(intent)
    }

    private fun initSendLayout(view: View) {
        mSendButton = view.findViewById(R.id.libmedia_id_preview_send)
        // DoSelectItem(true) is sent to the view model first, and the host's listener is notified
        // afterwards.
        mSendButton?.setOnClickListener {
            val intent = DoSelectItem(true)
            mViewModel.sendIntent(intent)
            mSendClickListener?.onClick(it)
        }
        val bottomBar = view.findViewById<View>(R.id.libmedia_id_preview_bottom_container)
        bottomBar.visibility = View.GONE
    }

    private fun initThumbnailViews(view: View) {
        mThumbnailViews = view.findViewById(R.id.libmedia_id_preview_thumbnail_views)
        mThumbnailViews?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val margin = DensityUtils.dp2px(context, 12F)
        val decoration = HorizontalSpaceItemDecoration(margin, margin, margin)
        decoration.setSpace(margin)
        mThumbnailViews?.addItemDecoration(decoration)
        val adapter = MediaPreviewThumbnailAdapter()
        mThumbnailAdapter = adapter
        // Thumbnail taps are deliberately ignored; the strip only mirrors the pager.
        adapter.setOnItemClickListener(object: MediaPreviewThumbnailAdapter.OnItemClickListener{
            override fun onItemClick(item: MediaSpaceModel) {
                // 点击缩略图不做处理
            }
        })
        mThumbnailViews?.adapter = adapter
    }

    private fun initTopBar(view: View) {
        // 顶部按钮
        val backButton = view.findViewById<View>(R.id.libmedia_id_preview_top_back)
        backButton.setOnClickListener {
            mBackClickListener?.onClick(it)
        }

        // Style 0 uses INVISIBLE rather than GONE, so the control keeps its space in the top bar.
        if (mSelectIconStyle == 0) {
            view.findViewById<View>(R.id.libmedia_id_preview_top_select).visibility = View.INVISIBLE
        } else {
            val selectView = view.findViewById<View>(R.id.libmedia_id_preview_top_select)
            selectView.visibility = View.VISIBLE
            selectView.setOnClickListener {
                val intent = DoSelectItem(false)
                mViewModel.sendIntent(intent)
            }
        }

        mSelectBox = view.findViewById(R.id.libmedia_id_preview_top_select_box)
        mTopCenterTextView = view.findViewById(R.id.libmedia_id_preview_top_center)
        // The name label appears only when showImageName was passed as true.
        mTopCenterTextView.setVisibleOrGone(mShowImageName)
    }

    private fun initViewPager(view: View) {
        mViewPager = view.findViewById(R.id.libmedia_id_preview_view_pager)
        mViewPager?.registerOnPageChangeCallback(mOnPageChangedCallback)
        mAdapter = MediaPreviewPageAdapter()
        mViewPager?.adapter = mAdapter
    }

    /**
     * 直接设置当前对象，不使用 viewModel。
     */
    internal fun setCurrentItem(model: MediaSpaceModel, index: Int, smoothScroll: Boolean) {
        // Highlights the thumbnail and scrolls the strip even when the pager is not moved.
        mThumbnailAdapter?.setCurrent(model)
        thumbnailScrollToPosition(model)
        // An index of -1 leaves the pager where it is.
        if (index != -1) {
            mViewPager?.setCurrentItem(index, smoothScroll)
        }

        if (mShowImageName) {
            mTopCenterTextView?.text = model.imgName
        }
    }

    private fun startCollect() {
        lifecycleScope.launch {
            mViewModel.uiState.collect {
                LogUtils2.verbose("MediaPreview", "UiState:[${it.javaClass.simpleName}]")
                when (it) {
                    is Images -> {
                        // The limit is capped at 30 pages: 5 images give 5, and 45 give 30.
                        val offset = it.images.size.takeIf { it < 30 } ?: 30
                        // With 0 images the offset is 0, so 2 is used instead, because ViewPager2
                        // rejects a limit of 0.
                        val pageLimited = offset.takeIf { it >= 1 } ?: 2
                        mViewPager?.offscreenPageLimit = pageLimited
                        mAdapter?.setItems(it.images)
                    }
                    is Thumbnails -> {
                        mThumbnailAdapter?.setItems(it.thumbnails)
                        val visible = mThumbnailAdapter?.itemCount != 0
                        // The strip is hidden when the adapter holds no thumbnails.
                        mThumbnailViews.setVisibleOrGone(visible)
                    }
                    is CurrentItem -> {
                        setCurrentItem(it.item, it.index, it.smoothScroll)
                    }

                    is SelectedState -> {
                        // The badge text comes from the item itself, and the strip then scrolls to
                        // that item.
                        updateSelectState(it.isSelected, it.item.getSelectIndexText())
                        thumbnailScrollToPosition(it.item)
                    }

                    is SendCount -> {
                        updateSendText(it.count, it.isEnabled)
                    }
                }
            }
        }
    }

    internal fun thumbnailScrollToPosition(model: MediaSpaceModel) {
        // -1 means the model is not in the strip, and the strip then stays where it is.
        val position = mThumbnailAdapter?.getItemPosition(model)
        // 如果位置异常，则不滑动
        if (position == -1) {
            // do nothing
        } else {
            // 否则滑动到
            mThumbnailViews?.smoothScrollToPosition(position!!)
        }
    }

    internal fun updateSelectState(selected: Boolean, text: String?) {
        // Style 0 draws nothing, style 1 shows the selection text plus a selected or unselected
        // background, and style 2 swaps only the background.
        when (mSelectIconStyle) {
            0 -> {}
            1 -> {
                val selectResId = if (selected) R.drawable.libmedia_preview_select else R.drawable.libmedia_preview_unselected
                // Unselected items get empty text, which clears the number shown on the box.
                val selectText = if (selected) text else ""
                mSelectBox.setTextSafe(selectText)
                mSelectBox.setViewBackgroundRes(selectResId)
            }
            2 -> {
                val backgroundResId = if (selected) R.drawable.libmedia_ic_select_box_normal else R.drawable.libmedia_preview_unselected
                mSelectBox.setViewBackgroundRes(backgroundResId)
            }
        }
    }

    internal fun updateSendText(count: Int, enabled: Boolean) {
        // 更新发送按钮状态
        val sendText = if (count > 0) "发送($count)" else "发送"
        mSendButton.setTextSafe(sendText)
        mSendButton?.isEnabled = enabled
    }

    /**
     * Until this is called, the back button does nothing.
     */
    fun setOnBackClickListener(listener: View.OnClickListener) {
        mBackClickListener = listener
    }

    fun setOnSendClickListener(listener: View.OnClickListener) {
        mSendClickListener = listener
    }

    companion object {

        /**
         * The Bundle keys read are "selectIconStyle", "showImageName" and "currentItem".
         */
        fun newInstance(args: Bundle): MediaPreviewFragment = MediaPreviewFragment().apply { arguments = args }
    }
}
