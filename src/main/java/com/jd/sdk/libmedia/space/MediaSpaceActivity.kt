/*
 * Hosts a two-page media picker, with images at position 0 and videos at position 1, in a
 * ViewPager2 whose page and tab indicator are kept in step both ways. Selection state lives in
 * MediaResourceSelector, which this activity registers with in onCreate; its select and unselect
 * callbacks refresh the bottom send bar. Search and directory views are fragments stacked over the
 * pager in fl_search_container, and the back callback pops them before the activity itself closes.
 * Sending returns the selected models through setResult; for videos, play URLs are fetched on the
 * IO dispatcher first.
 */
package com.jd.sdk.libmedia.space

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jd.sdk.imuiwidget.dialog.LoadingDialog2
import com.jd.sdk.imuiwidget.tabIndicator.TabEntity
import com.jd.sdk.imuiwidget.tabIndicator.TabIndicator
import com.jd.sdk.imuiwidget.tabIndicator.TabIndicatorItem
import com.jd.sdk.imuiwidget.utils.ViewUtils2
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.monitor.MsBizStatics
import com.jd.sdk.libmedia.preview.MediaPreview
import com.jd.sdk.libmedia.selector.IMediaResourceSelectedListener
import com.jd.sdk.libmedia.selector.MediaResourceSelector
import com.jd.sdk.libmedia.space.adapter.MediaResourcesAdapter
import com.jd.sdk.libmedia.space.data.Result
import com.jd.sdk.libmedia.space.data.impl.HttpMediaSpaceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Also receives selection changes from MediaResourceSelector, and each change refreshes the send
 * bar.
 */
class MediaSpaceActivity : AppCompatActivity(), IMediaResourceSelectedListener {

    private var mSearchTextView: TextView? = null
    private var mTabIndicator: TabIndicator? = null
    /**
     * Page index doubles as media type here: 0 is the image page and 1 the video page, as
     * getCurrentType and the adapter assume.
     */
    internal var mViewPager: ViewPager2? = null

    /**
     * Both page fragments are built once in initViewPager and kept here, so the adapter returns
     * these instances and openSearch can ask the video page for its video types.
     */
    private var mImageSpaceFragment: MediaSpaceFragment? = null
    private var mVideoSpaceFragment: MediaSpaceChildFragment? = null

    // 底部发送控件区域
    private var mSendButton: TextView? = null
    private var mPreviewButton: TextView? = null

    private val mOnPageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        // Keeps the tab indicator and search hint in step with swipes, and refreshes the send bar
        // because its count and enabled state depend on the current page's type.
        override fun onPageSelected(position: Int) {
            if (position == 1) {
                ViewUtils2.setTextSafe(mSearchTextView, "请输入视频名称")
                mTabIndicator?.selectTab(1)
            } else {
                ViewUtils2.setTextSafe(mSearchTextView, "请输入关键字查找")
                mTabIndicator?.selectTab(0)
            }

            updateSendLayoutUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window colours are in place before any content is set.
        initSystemStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_space_new)
        initTopBar()
        initTabIndicator()
        initViewPager()
        initSendLayout()
        // Registered after the pager and fragments exist, because the back handler only consults
        // the fragment back stack.
        registerBackPressedCallback()

        MediaResourceSelector.register(this)
    }

    override fun onDestroy() {
        // Order matters: the page callback and the selector listener are removed first so no UI
        // refresh runs during teardown, and the selector is released last.
        mViewPager?.unregisterOnPageChangeCallback(mOnPageChangedCallback)

        MediaResourceSelector.unregister(this)
        super.onDestroy()

        MediaResourceSelector.release()
    }

    /**
     * 适配状态栏
     */
    private fun initSystemStatusBar() {
        // Limited to API 23 and up; below that the bars keep their default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.navigationBarColor = Color.WHITE
            window.statusBarColor = Color.WHITE
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun initTopBar() {
        findViewById<View>(R.id.v_close).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        findViewById<View>(R.id.fl_search).setOnClickListener {
            val userPin = intent.getStringExtra("pin") ?: ""
            val appId = intent.getStringExtra("appId") ?: ""
            // Searches within whichever page is showing, so the search fragment gets type 1 on the
            // video page and 0 otherwise.
            openSearch(userPin, appId, getCurrentType())

            if (isImageSpace()) {
                MsBizStatics.clickEvent(
                    "Dongdong_imgSpace_Search",
                    userPin
                )
            } else {
                MsBizStatics.clickEvent("Dongdong_vidSpace_Search", userPin)
            }
        }

        mSearchTextView = findViewById(R.id.tv_search_tip)

    }

    private fun initTabIndicator() {
        mTabIndicator = findViewById(R.id.tab_indicator_view)

        val tabs = ArrayList<TabEntity>()
        tabs.add(TabEntity(0, "图片"))
        tabs.add(TabEntity(1, "视频"))
        mTabIndicator?.setTabs(tabs)
        mTabIndicator?.setTabClickListener(object : TabIndicator.TabClickListener {
            override fun onTabClick(tab: TabIndicatorItem, entity: TabEntity) {
                // Tabs were added in page order, so a tab's list index is its page position; a
                // clicked entity missing from the list (index -1) is ignored.
                val index = tabs.indexOf(entity)
                if (index >= 0) {
                    mViewPager?.setCurrentItem(index)
                }
            }
        })
        mTabIndicator?.selectTab(0)
    }

    @SuppressLint("WrongConstant")
    private fun initViewPager() {
        mViewPager = findViewById(R.id.vi_pager)
        // A limit of 2 keeps both pages alive, so swiping does not rebuild them or drop their
        // loaded lists.
        mViewPager?.offscreenPageLimit = 2
        mImageSpaceFragment = obtainFragment(0) as MediaSpaceFragment
        mVideoSpaceFragment =
            obtainFragment(1) as MediaSpaceChildFragment
        mViewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {

                if (position == 1) {
                    // Falls back to an empty plain Fragment only if the prebuilt instance is null.
                    return mVideoSpaceFragment ?: Fragment()
                }

                return mImageSpaceFragment ?: Fragment()
            }

            override fun getItemCount(): Int {
                return 2
            }

        }

        mViewPager?.registerOnPageChangeCallback(mOnPageChangedCallback)
    }

    private fun obtainFragment(mediaType: Int): Fragment {
        val userPin = intent.getStringExtra("pin") ?: ""
        val appId = intent.getStringExtra("appId") ?: ""

        // The video page takes its clicks from its own builder-made fragment; only the image page
        // below gets a click listener from here.
        if (mediaType == 1) {
            val fragment = MediaSpaceChildFragment.Builder()
                .setPin(userPin)
                .setAppId(appId)
                .setMediaType(mediaType)
                .setShowTitleBar(false)
                .setUIMode(2)
                .build()
            return fragment
        }

        val fragment = MediaSpaceFragment.image(userPin, appId, "0")
        fragment.setOnItemClickListener(object : MediaResourcesAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View, item: MediaSpaceModel, items: List<MediaSpaceModel>
            ) {
                // Directory entries open a stacked child list, and any other item opens the
                // preview starting at that item among its siblings.
                if (item.isDirectory()) {
                    openDirectory(userPin, appId, mediaType, item)
                } else {
                    openPreview(view, item, items)
                }
            }
        })
        return fragment
    }

    private fun getCurrentType(): Int {
        // Returns 1 only when the pager shows page 1; a null pager or page 0 gives 0.
        return if (mViewPager?.currentItem == 1) 1 else 0
    }

    private fun openSearch(userPin: String, appId: String, mediaType: Int) {
        val builder = MediaSpaceChildFragment.Builder()
            .setPin(userPin)
            .setAppId(appId)
            .setMediaType(mediaType)
            .setShowTitleBar(false)
            .setUIMode(3)
        if (mediaType == 1) {
            // Passes the video page's known video types to the search fragment, or an empty list
            // when that fragment is absent.
            val list = mVideoSpaceFragment?.getAllVideoTypes()
            builder.setVideoTypes(list ?: ArrayList())
        } else {
            builder.setCateId(null)
        }

        val fragment = builder.build()
        fragment.setOnBackClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.anim_top_in,
            R.anim.anim_top_out,
            R.anim.anim_bottom_in,
            R.anim.anim_bottom_out
        )
        // Added, not replaced, so the pager underneath keeps its state; the back-stack entry lets
        // the back callback remove this overlay.
        fragmentTransaction.add(R.id.fl_search_container, fragment)
        fragmentTransaction.addToBackStack(fragment.tag)
        // Commits even after state has been saved, so opening is never refused, though the
        // transaction may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun openDirectory(
        userPin: String, appId: String, mediaType: Int, directoryModel: MediaSpaceModel
    ) {
        // Directories without a category id cannot be opened and are ignored, and
        // TextUtils.isEmpty also rejects null, so the cateId!! below holds.
        if (TextUtils.isEmpty(directoryModel.cateId)) return

        val builder = MediaSpaceChildFragment.Builder()
            .setPin(userPin)
            .setAppId(appId)
            .setMediaType(mediaType)
            .setShowTitleBar(true)
        val fragment = builder.setTitleText(directoryModel.directoryName ?: "")
            .setDirectoryName(
                directoryModel.directoryName ?: ""
            ).setUIMode(1)
            .setCateId(directoryModel.cateId!!)
            .build()

        fragment.setOnBackClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.anim_top_in,
            R.anim.anim_top_out,
            R.anim.anim_bottom_in,
            R.anim.anim_bottom_out
        )
        fragmentTransaction.add(R.id.fl_search_container, fragment)
        fragmentTransaction.addToBackStack(fragment.tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun registerBackPressedCallback() {
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Overlays are popped one at a time; when none remain, the callback disables
                // itself and re-dispatches so the default back handling closes the activity
                // instead of calling this callback again.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun isImageSpace(): Boolean {
        // A null pager counts as not being on the image page, so sending falls to the video
        // branch.
        return mViewPager != null && mViewPager?.currentItem == 0
    }

    private fun openPreview(view: View?, item: MediaSpaceModel?, list: List<MediaSpaceModel>) {
        // Request code 8 is the one onActivityResult checks, so a RESULT_OK from this preview
        // triggers sendResult.
        MediaPreview().setImages(list)
            .setCurrentItem(item)
            .setShowImageName(true)
            .setSelectIconStyle(2)
            .open(this, 8)
    }

    private fun sendResult() {
        val userPin = intent.getStringExtra("pin") ?: ""
        // The current page decides which selection list is sent and which statistics event is
        // logged.
        if (isImageSpace()) {
            sendImageResult()
            MsBizStatics.clickEvent("Dongdong_imgSpace_Send", userPin)
        } else {
            sendVideoResult()
            MsBizStatics.clickEvent("Dongdong_vidSpace_Send", userPin)
        }
    }

    private fun initSendLayout() {
        mSendButton = findViewById(R.id.btn_send)
        ViewUtils2.setTextSafe(mSendButton, "发送")
        mSendButton?.setOnClickListener {
            sendResult()
        }
        mPreviewButton = findViewById(R.id.btn_preview)
        // 预览
        mPreviewButton?.setOnClickListener {
            // Preview covers only the image selection and does nothing when it is empty; the
            // button is hidden on the video page anyway.
            val richList = MediaResourceSelector.imageSelectedList
            if (richList.isNotEmpty()) {
                openPreview(mPreviewButton, null, richList)
            }
        }
    }

    private fun sendImageResult() {
        val list = ArrayList<MediaSpaceModel>()
        // Builds a new list of the currently selected models. An empty selection returns without
        // setting a result, so the activity stays open.
        list.addAll(MediaResourceSelector.imageSelectedList)
        if (list.isEmpty()) return

        val data = Intent()
        data.putExtra("media_space_select_result", list)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun sendVideoResult() {
        val pin = intent.getStringExtra("pin")
        // Without a pin no URL lookup is possible, so the send is silently dropped.
        if (pin.isNullOrEmpty()) {
            return
        }
        val repository = HttpMediaSpaceRepository()

        val list = ArrayList<MediaSpaceModel>()
        list.addAll(MediaResourceSelector.videoSelectedList)
        if (list.isEmpty()) {
            return
        }

        LoadingDialog2.show(this)
        // Runs off the main thread; a model with a null videoId skips the lookup and is sent with
        // its current videoUrl. A failed URL lookup leaves that model's
        // videoUrl unchanged and still sends it.
        lifecycleScope.launch(Dispatchers.IO) {
            // Lookups run one after another, one request per video. Each URL is written back onto
            // the model object shared with the selector's list.
            for (model in list) {
                val videoId = model.videoId ?: continue
                when (val result = repository.getVideoPlayUrl(pin, videoId, "0", "1")) {
                    is Result.Success -> {
                        model.videoUrl = result.data
                    }

                    is Result.Error -> {}
                }
            }

            // Switches back to the main thread to dismiss the dialog, set the result and finish,
            // all of which touch the UI.
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialog2.dismiss()

                val data = Intent()
                data.putExtra("media_space_select_result", list)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    private fun updateSendLayoutUI() {
        val isImageSpace = isImageSpace()
        // Example: with 3 items selected on the current page, both buttons are enabled and the
        // label reads 发送(3); with none, both are disabled and the plain label shows.
        val enable = !MediaResourceSelector.isSelectEmpty(getCurrentType())
        mSendButton?.isEnabled = enable
        mPreviewButton?.isEnabled = enable

        val text =
            if (enable) "发送(${MediaResourceSelector.getSelectedCount(getCurrentType())})" else "发送"
        ViewUtils2.setTextSafe(mSendButton, text)

        // The preview button shows only on the image page, matching the preview handler's use of
        // the image list.
        ViewUtils2.setVisibleOrGone(mPreviewButton, isImageSpace)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                // A confirmed preview sends using the page now showing, as sendResult decides by
                // the current page.
                sendResult()
            }
        }
    }

    override fun onResourceSelected(item: MediaSpaceModel) {
        // Any selection change, on either page, re-reads the selector for the current page's
        // count.
        updateSendLayoutUI()
    }

    override fun onResourceUnselected(item: MediaSpaceModel) {
        updateSendLayoutUI()
    }

}
