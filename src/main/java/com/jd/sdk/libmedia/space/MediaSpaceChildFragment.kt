/*
 * Hosts one media-space screen in one of three layouts chosen by the "mode" argument: mode 1
 * drills down through image directories with a breadcrumb bar, mode 2 shows a horizontal
 * video-category strip above a video list, and mode 3 shows a search box driving a search-result
 * list. Every layout puts its content fragment in the fl_media_space_child container of
 * childFragmentManager. In mode 1, breadcrumb tabs, mChildFragments and the child back stack must
 * stay in step: a new tab pushes a fragment, a removed tab pops one, and both back paths step back
 * through the tabs before leaving. Arguments are written by Builder, read in onAttach and applied
 * in onViewCreated.
 */
package com.jd.sdk.libmedia.space

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imuiwidget.breadcrumbs.BreadcrumbsView
import com.jd.sdk.imuiwidget.decoration.HorizontalSpaceItemDecoration
import com.jd.sdk.imuiwidget.utils.ViewUtils2
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.toast.ToastFacade
import com.jd.sdk.libbase.utils.DensityUtils
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.preview.MediaPreview
import com.jd.sdk.libmedia.space.adapter.MediaResourcesAdapter
import com.jd.sdk.libmedia.space.adapter.VideoCategoryAdapter
import com.jd.sdk.libmedia.space.data.MediaSpaceVideoCategoryEntity
import com.jd.sdk.libmedia.space.data.Result
import com.jd.sdk.libmedia.space.data.impl.HttpMediaSpaceRepository
import com.jd.sdk.libmedia.video.VideoPlayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * Must be created through Builder or given the same argument keys; onAttach reads them before any
 * view exists.
 */
class MediaSpaceChildFragment : Fragment() {
    private var mMediaType = 0
    /**
     * 1 = directory drill-down, 2 = video category, 3 = search, matching the branches in
     * initContent; any other value leaves the content area empty.
     */
    private var mUIMode = 1
    private var mPin: String = ""
    private var mAppId: String = ""
    private var mVideoTypes: ArrayList<Int> = ArrayList()
    /**
     * Holds the list most recently passed to replaceVideoSpaceFragment; after a category load it
     * is the same object as mAllVideoTypes, so it changes when that list is cleared and refilled.
     */
    private var mCurrentVideoTypes: List<Int>? = null
    private var mCateId: String? = null
    private var mBackClickListener: View.OnClickListener? = null
    private var mBreadcrumbsView: BreadcrumbsView? = null
    private var mRepository: HttpMediaSpaceRepository = HttpMediaSpaceRepository()
    /**
     * Filled from the server category codes in loadVideoCategory; empty until that request
     * succeeds.
     */
    private var mAllVideoTypes: ArrayList<Int> = ArrayList()

    /**
     * Mirrors the drill-down stack in mode 1: one entry per breadcrumb tab, oldest first; its size
     * picks between stepping back a level and leaving the screen.
     */
    private val mChildFragments: LinkedList<Fragment> = LinkedList()

    /**
     * Created disabled and enabled only in mode 1, so system back is intercepted only while a
     * directory stack can exist.
     */
    private val mOnBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // With three stacked fragments this navigates to index 1, the previous breadcrumb;
                // popping the fragment is left to onRemoved.
                if (mChildFragments.size > 1) {
                    mBreadcrumbsView?.navigateTo(mChildFragments.size - 1 - 1)
                } else {
                    // Disabling first keeps the dispatch below from re-entering this callback, so
                    // back falls through to the next handler or the activity.
                    this.isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

    /**
     * Used for the category-mode video list: only video items react, and others are ignored.
     */
    private val mOnVideoSpaceItemClick = object : MediaResourcesAdapter.OnItemClickListener {
        override fun onItemClick(view: View, item: MediaSpaceModel, items: List<MediaSpaceModel>) {
            if (item.isVideo()) {
                openPlayVideo(mPin, item)
            }
        }
    }

    /**
     * Used for the drill-down image lists: a directory adds a breadcrumb level, and any other item
     * opens the image previewer over the whole current list.
     */
    private val mOnImageSpaceItemClick = object : MediaResourcesAdapter.OnItemClickListener {
        override fun onItemClick(view: View, item: MediaSpaceModel, items: List<MediaSpaceModel>) {
            if (item.isDirectory()) {
                // 跳转到下钻模式
                addDirectory(item)
            } else {
                openPreview(view, item, items)
            }
        }
    }

    /**
     * 视频类型
     *
     */
    fun getAllVideoTypes(): ArrayList<Int> {
        return mAllVideoTypes
    }

    /**
     * Null until the first replaceVideoSpaceFragment call.
     */
    fun getCurrentVideoTypes(): List<Int>? {
        return mCurrentVideoTypes
    }

    /**
     * Only adds a breadcrumb tab carrying the cateId; the fragment for it is created in the
     * onAdded handler set up in initWithDirectory.
     */
    private fun addDirectory(item: MediaSpaceModel) {
        if (TextUtils.isEmpty(item.cateId)) {
            LogUtils2.error("MediaSpace", "child fragment open directory failure: cateId is empty!")
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["cateId"] = item.cateId!!
        mBreadcrumbsView?.addTab(item.directoryName, params)
    }

    /**
     * mediaType is passed through, but obtainFragment always builds an image fragment. The tag is
     * the tab index as text, e.g. "0" for the root level.
     */
    private fun addFragment(tab: BreadcrumbsView.Tab, pin: String, appId: String, mediaType: Int, cateId: String) {
        val newFragment = obtainFragment(pin, appId, mediaType, cateId)
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // Each level is added on top of the previous one, not replaced, so popping the back stack
        // reveals the earlier level with its state.
        transaction.add(R.id.fl_media_space_child, newFragment, "${tab.index}")
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_fade_in, R.anim.pop_fade_out)
            .show(newFragment)
            .addToBackStack(null)
        transaction.commitAllowingStateLoss()
        // Recorded right after commit so the stack size is correct at once, even though
        // commitAllowingStateLoss runs the transaction later.
        mChildFragments.add(newFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mMediaType = arguments?.getInt("mediaType") ?: 0
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when arguments
        // is null.
        mUIMode = arguments?.getInt("mode") ?: 1
        mPin = arguments?.getString("pin") ?: ""
        mAppId = arguments?.getString("appId") ?: ""
        mCateId = arguments?.getString("cateId")
        // Only the search mode forwards these video types.
        mVideoTypes = arguments?.getIntegerArrayList("videoTypes") ?: ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is not attached here; attachment is left to the fragment system, as inflate is
        // called with attachToRoot false.
        return LayoutInflater.from(context).inflate(R.layout.mediumspace_fragment_child, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar(view)
        initContent(view)
    }

    /**
     * Nothing happens when no view has focus, because there is no window token to hide the input
     * from.
     */
    private fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focusView = activity.currentFocus
        if (focusView != null) {
            inputManager.hideSoftInputFromWindow(focusView.windowToken, 0)
        }
    }

    private fun initContent(view: View) {
        when (mUIMode) {
            1 -> {
                // 下钻模式
                initWithDirectory(view)
            }

            2 -> {
                // 分类模式
                initWithCategory(view)
            }

            3 -> {
                // 全局搜索模式
                initWithSearch(view)
            }
        }
    }

    /**
     * The title bar is hidden unless showTitleBar is true. In that case no back handler or title
     * is set.
     */
    private fun initTitleBar(view: View) {
        val titleBar: View = view.findViewById(R.id.rl_media_space_title_bar)
        val showTitleBar = arguments?.getBoolean("showTitleBar") ?: false
        if (showTitleBar) {
            ViewUtils2.setVisibleOrGone(titleBar, true)
        } else {
            ViewUtils2.setVisibleOrGone(titleBar, false)
            return
        }
        val btnBack: View = view.findViewById(R.id.iv_media_space_top_back)
        // Steps back one breadcrumb level when more than one exists, otherwise hands the click to
        // the listener set by setOnBackClickListener; if none is set the click does nothing.
        btnBack.setOnClickListener {
            if (mChildFragments.size > 1) {
                mBreadcrumbsView?.navigateTo(mChildFragments.size - 1 - 1)
            } else {
                mBackClickListener?.onClick(it)
            }
        }
        val title = arguments?.getString("titleText") ?: ""
        ViewUtils2.setTextSafe(view.findViewById(R.id.tv_media_space_title), title)
    }

    /**
     * The category list scrolls horizontally. Its items are not filled in here; they arrive
     * asynchronously from loadVideoCategory, and until then the list is empty.
     */
    private fun initWithCategory(view: View) {
        val categoryRvLayout = view.findViewById<View>(R.id.ll_media_space_video_category)
        categoryRvLayout.visibility = View.VISIBLE
        val rvVideoCategory = view.findViewById<RecyclerView>(R.id.media_space_category_recycler_vew)
        rvVideoCategory.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val spaceHorizontal = DensityUtils.dip2px(context, 14f)
        val spaceVertical = DensityUtils.dip2px(context, 8f)
        val itemDecoration = HorizontalSpaceItemDecoration(spaceHorizontal, spaceVertical, spaceHorizontal)
        rvVideoCategory.addItemDecoration(itemDecoration)
        val videoCategoriesAdapter = VideoCategoryAdapter()
        videoCategoriesAdapter.setOnItemClickListener(object : VideoCategoryAdapter.OnItemClickListener {
            override fun onItemClick(item: MediaSpaceVideoCategoryEntity) {
                val types = ArrayList<Int>()
                // -100 is the code of the synthetic "all" entry built in loadVideoCategory, so
                // choosing it passes every loaded code. An entry with a null code yields an empty
                // list.
                if (item.code == -100) {
                    types.addAll(mAllVideoTypes)
                } else if (item.code != null) {
                    types.add(item.code!!)
                }
                // Every tap replaces the video list, including a tap on the category already
                // shown.
                replaceVideoSpaceFragment(mPin, mAppId, types)
            }

        })
        // Keeps the parent from taking the horizontal swipe between ACTION_DOWN and release, so
        // the strip can scroll inside a scrolling parent.
        rvVideoCategory.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下时，向父容器申请不允许拦截
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 松手或滑动结束时，取消申请向父容器传递事件
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false never steals the gesture from the RecyclerView itself; this
                // listener only changes the parent's interception.
                return false
            }
        })
        rvVideoCategory.adapter = videoCategoriesAdapter

        loadVideoCategory(rvVideoCategory, videoCategoriesAdapter)
    }

    private fun initWithDirectory(view: View) {
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        registerBackPressedCallback()
        mOnBackPressedCallback.isEnabled = true

        val breadcrumbsLayout = view.findViewById<View>(R.id.ll_media_space_breadcrumbs_view)
        breadcrumbsLayout.visibility = View.VISIBLE
        this.mBreadcrumbsView = view.findViewById<BreadcrumbsView>(R.id.mediumspace_view_breadcrumbs)
        mBreadcrumbsView?.setOnTabListener(object : BreadcrumbsView.OnTabListener {
            // Builds and pushes the fragment for a newly added tab; a tab without a cateId is
            // logged and gets no fragment, which leaves mChildFragments one short of the tabs.
            override fun onAdded(tab: BreadcrumbsView.Tab?) {
                if (tab == null) return
                val cateId = tab.value["cateId"] as String?
                if (TextUtils.isEmpty(cateId)) {
                    LogUtils2.error("MediaSpace", "child fragment add directory failure: cateId is empty!")
                    return
                }
                addFragment(tab, mPin, mAppId, mMediaType, cateId!!)
            }

            override fun onActivated(tab: BreadcrumbsView.Tab?) {
            }

            // Any removed tab pops exactly one fragment, whatever tab is passed.
            override fun onRemoved(tab: BreadcrumbsView.Tab?) {
                removeLastFragment()
            }
        })
        val btnBack: TextView = view.findViewById(R.id.tv_media_space_left_text)
        btnBack.text = "图片空间"
        // Disabling the callback first means a later system back is not taken for breadcrumb
        // navigation while the host handles this exit.
        btnBack.setOnClickListener {
            mOnBackPressedCallback.isEnabled = false
            mBackClickListener?.onClick(it)
        }
        val btnBackImage: View = view.findViewById(R.id.iv_media_space_left_img)
        btnBackImage.visibility = View.VISIBLE
        val title = arguments?.getString("directoryName") ?: ""
        // The root tab is added only when a cateId argument exists; without one the stack starts
        // empty and no content fragment appears.
        mCateId?.apply {
            val params: MutableMap<String, String> = HashMap()
            params["cateId"] = this
            mBreadcrumbsView?.addTab(title, params)
        }
    }

    /**
     * The root level is never popped: with one or zero entries this does nothing.
     */
    private fun removeLastFragment() {
        if (mChildFragments.size > 1) {
            // popBackStack only queues the pop; the show below is queued after it, and
            // executePendingTransactions runs both now, so the list and fragment manager agree
            // before the next back press.
            childFragmentManager.popBackStack()
            mChildFragments.removeLast()
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_fade_in, R.anim.pop_fade_out)
                .show(mChildFragments.last)
                .commitAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Unlike the other modes, this one puts a single result fragment in the container by replace,
     * with no back stack entry, and passes the search text to it on each edit.
     */
    private fun initWithSearch(view: View) {
        val titleBar = view.findViewById<View>(R.id.rl_media_space_search_title_bar)
        titleBar.visibility = View.VISIBLE
        val searchLayout = view.findViewById<View>(R.id.media_space_search_bar)
        val etSearch = view.findViewById<EditText>(R.id.media_space_search_edit_text)
        val fragment = MediaSpaceFragment.search(mPin, mAppId, mMediaType, mCateId, mVideoTypes).apply {
            // Returning false lets the touch go on to the list, so scrolling still works while the
            // keyboard is closed and the box loses focus.
            setOnRecyclerViewTouchListener { v, event ->
                this@MediaSpaceChildFragment.activity?.apply {
                    hideKeyboard(this)
                }
                etSearch.clearFocus()
                false
            }
            setOnItemClickListener(object : MediaResourcesAdapter.OnItemClickListener {
                override fun onItemClick(view: View, item: MediaSpaceModel, items: List<MediaSpaceModel>) {
                    (view.context as? Activity)?.apply {
                        hideKeyboard(this)
                    }
                    if (item.isImage()) {
                        openPreview(view, item, items)
                    } else if (item.isVideo()) {
                        openPlayVideo(mPin, item)
                    } else if (item.isDirectory()) {
                        openDirectory(mPin, mAppId, mMediaType, item)
                    }
                }
            })
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_media_space_child, fragment).show(fragment).commitAllowingStateLoss()

        etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            ViewUtils2.setViewBackgroundRes(searchLayout, if (hasFocus) {
                R.drawable.mediumspace_bg_search_input_has_focus
            } else {
                R.drawable.mediumspace_bg_search_input_no_focus
            })
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Called after every change, including clears, with the whole current text, e.g.
                // "" after the clear icon is tapped.
                fragment.doSearch(s.toString())
            }
        })
        val backView = view.findViewById<View>(R.id.iv_media_space_search_top_back)
        // The first tap only closes the keyboard; the tap after that leaves through the back
        // listener.
        backView.setOnClickListener {
            val hostActivity = view.context as? Activity
            if (hostActivity != null && isKeyboardShown(hostActivity)) {
                hideKeyboard(hostActivity)
            } else {
                mBackClickListener?.onClick(it)
            }
        }
        val iconEtClear = view.findViewById<View>(R.id.iv_search_et_clear)
        iconEtClear.setOnClickListener {
            etSearch.text.clear()
        }
    }

    /**
     * Treats the keyboard as open when the visible frame ends more than 128 dp above the screen
     * bottom. Example: density 2.75 gives a threshold of 352 px; a 2340 px screen whose visible
     * frame ends at 1500 differs by 840, so it returns true.
     */
    private fun isKeyboardShown(activity: Activity): Boolean {
        val contentView = activity.findViewById<View>(android.R.id.content)
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val metrics = activity.resources.displayMetrics
        val heightDiff = metrics.heightPixels - r.bottom
        val threshold = (128 * metrics.density).toInt()
        return heightDiff > threshold
    }

    private fun loadVideoCategory(
        rvVideoCategory: RecyclerView,
        videoCategoriesAdapter: VideoCategoryAdapter,
    ) {
        // The request runs on the IO dispatcher and the UI work on Main; both run in
        // lifecycleScope, so they are cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = mRepository.getVideoCategory(mPin)
            launch(Dispatchers.Main) {
                when (result) {
                    is Result.Success<List<MediaSpaceVideoCategoryEntity>> -> {
                        // The "all" entry is added first and is the only one marked selected,
                        // matching the default list shown below.
                        val allVideoCategory = MediaSpaceVideoCategoryEntity("ALL", -100, "全部", true)
                        val dataList = ArrayList<MediaSpaceVideoCategoryEntity>()
                        dataList.add(allVideoCategory)
                        dataList.addAll(result.data)
                        dataList.forEach {
                            it.selected = it.code == -100
                        }
                        videoCategoriesAdapter.setItems(dataList)

                        // 视频类型
                        mAllVideoTypes.clear()
                        result.data.forEach {
                            if (it.code != null) {
                                mAllVideoTypes.add(it.code!!)
                            }
                        }

                        // 默认显示所有视频
                        replaceVideoSpaceFragment(mPin, mAppId, mAllVideoTypes)
                    }

                    is Result.Error -> {
                        LogUtils2.error("MediaSpace", "child fragment load video category failure!")
                        // On failure neither the category strip nor the video list is filled, and
                        // nothing retries.
                        context?.let { it1 -> ToastFacade.showToast(it1, "加载失败") }
                    }
                }
            }
        }
    }

    /**
     * Each drill-down level is an image list for one cateId, using the shared click handler so
     * deeper directories keep adding breadcrumb levels.
     */
    private fun obtainFragment(pin: String, appId: String, mediaType: Int, cateId: String): Fragment {
        return MediaSpaceFragment.image(pin, appId, cateId).apply {
            setOnItemClickListener(mOnImageSpaceItemClick)
        }
    }

    /**
     * Items without a cateId are ignored with no log or message.
     */
    private fun openDirectory(pin: String, appId: String, mediaType: Int, item: MediaSpaceModel) {
        if (TextUtils.isEmpty(item.cateId)) {
            return
        }
        // The nested screen reuses this class in mode 1 with no title bar, so its own breadcrumb
        // root is this directory.
        val fragment = Builder()
            .setPin(pin)
            .setAppId(appId)
            .setMediaType(mediaType)
            .setShowTitleBar(false)
            .setDirectoryName(item.directoryName ?: "")
            .setUIMode(1)
            .setCateId(item.cateId!!)
            .build()

        // Added over the search results with a back stack entry, so back in the child fragment
        // manager returns to the results with their state.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_fade_in, R.anim.pop_fade_out)
            add(R.id.fl_media_space_child, fragment)
            addToBackStack(fragment.tag)
        }.commitAllowingStateLoss()
    }

    /**
     * Fetches a play URL before starting the player, so a tap can take a network round trip before
     * anything shows.
     */
    private fun openPlayVideo(pin: String, item: MediaSpaceModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            // An item without a videoId ends the coroutine with no message.
            val videoId = item.videoId ?: return@launch
            val result = mRepository.getVideoPlayUrl(pin, videoId, "0", "1")
            launch(Dispatchers.Main) {
                when (result) {
                    is Result.Error -> {
                        context?.let { it1 -> ToastFacade.showToast(it1, "播放异常") }
                    }

                    is Result.Success -> {
                        val videoUrl = result.data
                        if (!TextUtils.isEmpty(videoUrl)) {
                            val intent = VideoPlayActivity.createIntent(context, videoUrl, item.coverUrl)
                            // NEW_TASK is added when the fragment's context is not an Activity;
                            // starting an activity from a non-Activity context requires it.
                            if (context !is Activity) {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            context?.startActivity(intent)
                        } else {
                            context?.let { it1 -> ToastFacade.showToast(it1, "播放异常") }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private fun openPreview(view: View, item: MediaSpaceModel, items: List<MediaSpaceModel>) {
        val activity = activity ?: return
        MediaPreview()
            .setImages(items)
            .setCurrentItem(item)
            .setShowImageName(true)
            .setSelectIconStyle(2)
            .open(activity, 8)
    }

    private fun registerBackPressedCallback() {
        activity?.apply {
            onBackPressedDispatcher?.addCallback(this@MediaSpaceChildFragment, mOnBackPressedCallback)
        }
    }

    /**
     * Uses replace with no back stack entry, so switching categories never adds back steps and
     * each switch drops the previous list.
     */
    private fun replaceVideoSpaceFragment(pin: String, appId: String, videoTypes: ArrayList<Int>) {
        // Stores the caller's list itself, not a copy.
        mCurrentVideoTypes = videoTypes
        MediaSpaceFragment.video(pin, appId, videoTypes).apply {
            setOnItemClickListener(mOnVideoSpaceItemClick)
            val transaction: FragmentTransaction = this@MediaSpaceChildFragment.childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_media_space_child, this)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Used by every mode's exit path; without it, those back buttons do nothing at the root.
     */
    fun setOnBackClickListener(listener: View.OnClickListener) {
        this.mBackClickListener = listener
    }

    /**
     * Collects the screen settings and writes them under the argument keys that onAttach and
     * initTitleBar read; values not set keep the defaults below.
     */
    class Builder {
        private var pin: String = ""
        private var appId: String = ""
        private var mediaType = 0
        private var showTitleBar = false
        private var titleText: String = ""
        private var cateId: String? = null
        private var directoryName: String = ""
        private var videoTypes: ArrayList<Int> = ArrayList()
        private var mode = 1

        fun setPin(pin: String): Builder {
            this.pin = pin
            return this
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setMediaType(mediaType: Int): Builder {
            this.mediaType = mediaType
            return this
        }

        fun setShowTitleBar(showTitleBar: Boolean): Builder {
            this.showTitleBar = showTitleBar
            return this
        }

        fun setTitleText(titleText: String): Builder {
            this.titleText = titleText
            return this
        }

        fun setDirectoryName(directoryName: String): Builder {
            this.directoryName = directoryName
            return this
        }

        fun setUIMode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun setCateId(cateId: String?): Builder {
            this.cateId = cateId
            return this
        }

        fun setVideoTypes(videoTypes: ArrayList<Int>): Builder {
            this.videoTypes = videoTypes
            return this
        }

        /**
         * Each call makes a new fragment with a new Bundle, so one Builder can produce several
         * fragments. The videoTypes list is put into the Bundle by reference.
         */
        fun build(): MediaSpaceChildFragment {
            val args = Bundle()
            args.putString("pin", pin)
            args.putString("appId", appId)
            args.putInt("mediaType", mediaType)
            args.putBoolean("showTitleBar", showTitleBar)
            args.putInt("mode", mode)
            args.putString("titleText", titleText)
            // Omitted when null so the fragment reads a null cateId, which skips the root tab in
            // mode 1.
            cateId?.apply {
                args.putString("cateId", this)
            }
            args.putString("directoryName", directoryName)
            args.putIntegerArrayList("videoTypes", videoTypes)
            return MediaSpaceChildFragment().apply {
                arguments = args
            }
        }
    }
}
