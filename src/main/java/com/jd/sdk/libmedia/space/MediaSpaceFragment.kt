package com.jd.sdk.libmedia.space

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imuiwidget.utils.setVisibleOrGone
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.space.adapter.MediaResourcesAdapter
import com.jd.sdk.libmedia.space.data.impl.HttpMediaSpaceRepository
import kotlinx.coroutines.launch

/**
 * One list of the media space, three to a row: the images of a directory (with its
 * sub-directories first), the videos of some categories, or the hits of a search. It asks
 * [MediaSpaceViewModel] for the first page on start (a search waits for [doSearch]) and for the
 * next page when the list is scrolled to its end.
 */
class MediaSpaceFragment : Fragment() {
    private lateinit var mViewModel: MediaSpaceViewModel
    private val mAdapter = MediaResourcesAdapter()
    private var mRecyclerView: RecyclerView? = null
    private var mEmptyView: TextView? = null
    private var mTouchListener: View.OnTouchListener? = null
    private var mPin = ""
    private var mMediaType = 0
    private var mCateId: String? = null
    private var mVideoTypes: List<Int> = emptyList()
    private var mKeyword: String? = null

    fun setOnItemClickListener(listener: MediaResourcesAdapter.OnItemClickListener?) {
        mAdapter.setOnItemClickListener(listener)
    }

    fun setOnRecyclerViewTouchListener(listener: View.OnTouchListener?) {
        mTouchListener = listener
        mRecyclerView?.setOnTouchListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        mPin = args.getString(ARG_PIN) ?: ""
        mMediaType = args.getInt(ARG_MEDIA_TYPE)
        mCateId = args.getString(ARG_CATE_ID)
        mVideoTypes = args.getIntegerArrayList(ARG_VIDEO_TYPES) ?: emptyList()
        mAdapter.setIsSearch(args.getBoolean(ARG_SEARCH))
        mViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MediaSpaceViewModel(HttpMediaSpaceRepository()) as T
        })[MediaSpaceViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_media_fragment_media_space, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEmptyView = view.findViewById(R.id.lib_media_space_empty)
        val recyclerView: RecyclerView = view.findViewById(R.id.lib_media_space_list)
        mRecyclerView = recyclerView
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = mAdapter
        recyclerView.setOnTouchListener(mTouchListener)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val state = mViewModel.uiState.value
                if (dy > 0 && !rv.canScrollVertically(1) && state.hasMore && state.canLoadMore && !mAdapter.isSearch()) {
                    mViewModel.sendIntent(MediaSpaceIntent.LoadMore(mPin, mMediaType, mCateId, mVideoTypes))
                }
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.uiState.collect { state ->
                mAdapter.setItems(state.items)
                mEmptyView?.text = state.errorMessage ?: "暂无内容"
                mEmptyView.setVisibleOrGone(state.empty)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.uiEvent.collect { event ->
                when (event) {
                    is MediaSpaceUiEvent.Selected -> mAdapter.updateSelectState(event.item, MediaSpaceModel.UI_STATE_SELECTED)
                    is MediaSpaceUiEvent.Unselected -> mAdapter.updateSelectState(event.item, MediaSpaceModel.UI_STATE_NORMAL)
                }
            }
        }
        if (!mAdapter.isSearch() && savedInstanceState == null && !mViewModel.uiState.value.loaded) {
            mViewModel.sendIntent(MediaSpaceIntent.FetchOnStart(mPin, mMediaType, mCateId, mVideoTypes))
        }
    }

    /**
     * Searches this list's kind for the keyword; an empty keyword clears the hits.
     */
    fun doSearch(keyword: String?) {
        mKeyword = keyword
        mAdapter.keyword = keyword
        mViewModel.sendIntent(MediaSpaceIntent.FetchOnSearch(mPin, mMediaType, mCateId, mVideoTypes, keyword))
    }

    companion object {
        private const val ARG_PIN = "pin"
        private const val ARG_APP_ID = "appId"
        private const val ARG_MEDIA_TYPE = "mediaType"
        private const val ARG_CATE_ID = "cateId"
        private const val ARG_VIDEO_TYPES = "videoTypes"
        private const val ARG_SEARCH = "search"

        private fun create(
            pin: String, appId: String, mediaType: Int, cateId: String?,
            videoTypes: List<Int>, search: Boolean,
        ): MediaSpaceFragment {
            val args = Bundle()
            args.putString(ARG_PIN, pin)
            args.putString(ARG_APP_ID, appId)
            args.putInt(ARG_MEDIA_TYPE, mediaType)
            cateId?.let { args.putString(ARG_CATE_ID, it) }
            args.putIntegerArrayList(ARG_VIDEO_TYPES, ArrayList(videoTypes))
            args.putBoolean(ARG_SEARCH, search)
            return MediaSpaceFragment().apply { arguments = args }
        }

        /** The images and sub-directories of directory [cateId] ("0" is the root). */
        @JvmStatic
        fun image(pin: String, appId: String, cateId: String?): MediaSpaceFragment =
            create(pin, appId, 0, cateId, emptyList(), false)

        /** The videos of the given categories. */
        @JvmStatic
        fun video(pin: String, appId: String, videoTypes: List<Int>): MediaSpaceFragment =
            create(pin, appId, 1, null, videoTypes, false)

        /** Search hits of [mediaType] (0 images, 1 videos), empty until [doSearch]. */
        @JvmStatic
        fun search(pin: String, appId: String, mediaType: Int, cateId: String?, videoTypes: List<Int>): MediaSpaceFragment =
            create(pin, appId, mediaType, cateId, videoTypes, true)
    }
}
