/*
 * Lets the user finish one photo inside a gift-cover template: crop it to a fixed 10:11 frame,
 * apply a lookup filter, add text layers and pick a template, then save the result and return it
 * to the caller. The launching intent's EditPhotoParam drives which tools are shown and what
 * limits apply. Its first media item is the image being edited, and the result reads it back.
 * Decoding, cutting and saving run on a pooled worker whose results are posted back with
 * runOnUiThread. The hasEdits flag, set by each tool, decides whether Back asks before leaving.
 * Confirm writes a JPEG, may compress the media list, and returns that list with RESULT_OK.
 */
package com.jd.lib.mediamaker.editer.photo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.lib.mediamaker.JdmmBaseActivity
import com.jd.lib.mediamaker.R
import com.jd.lib.mediamaker.base.ViewClickListener
import com.jd.lib.mediamaker.editer.photo.clip.CutImageType
import com.jd.lib.mediamaker.editer.photo.clip.CutImageView
import com.jd.lib.mediamaker.editer.photo.edit.CutImageDialogFragment
import com.jd.lib.mediamaker.editer.photo.gift.GiftMaskView
import com.jd.lib.mediamaker.editer.photo.gift.PhotoGiftCoverView
import com.jd.lib.mediamaker.editer.photo.paste.fonts.FontToolBar
import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean
import com.jd.lib.mediamaker.editer.photo.paste.view.FontView
import com.jd.lib.mediamaker.editer.photo.paste.view.PasteLayout
import com.jd.lib.mediamaker.editer.video.template.TemplateDialogFragment
import com.jd.lib.mediamaker.editer.video.template.TemplateInfo2
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.picker.ui.ImageCompressor
import com.jd.lib.mediamaker.pub.ConfirmDialog
import com.jd.lib.mediamaker.pub.DialogFactory2
import com.jd.lib.mediamaker.pub.LoadingDialogFragment
import com.jd.lib.mediamaker.pub.data.ReBean
import com.jd.lib.mediamaker.pub.filter.FilterDataManager
import com.jd.lib.mediamaker.pub.filter.FilterDialogFragment
import com.jd.lib.mediamaker.utils.BitmapUtils2
import com.jd.lib.mediamaker.utils.DimensionUtils
import com.jd.lib.mediamaker.utils.LogUtils2
import com.jd.lib.mediamaker.utils.MediaFileUtils
import com.jd.lib.mediamaker.utils.ThreadPoolUtils
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil
import giftcover.GiftTemplate
import analytics.Analytics
import com.jd.lib.un.utils.ScreenUtils
import toast.ToastUtil2
import org.json.JSONObject

/**
 * The flow runs onCreate, then the parameter load, then the view setup. The first layout of the
 * cut view starts the photo decode, and the first global layout of the cover view aligns the crop
 * and applies the default template.
 */
class JdmmPhotoTemplateActivity : JdmmBaseActivity() {
    /**
     * Set by the filter, text, cut and template actions. Together with cutImageView.isMoved() it
     * lets onBackPressed exit without the confirm dialog.
     */
    private var hasEdits = false
    /**
     * Unfiltered source decoded from the display path. The filter callback reloads it when it is
     * absent or recycled, so each filter starts from the original pixels.
     */
    private var clippedBitmap: Bitmap? = null
    private val filterHelper = FilterDataManager()
    /**
     * Id of the template now on the cover. It goes into the done-click analytics and into the
     * media item's extra map on save.
     */
    private var templateId: String? = null
    /**
     * defaultWidth and defaultHeight form the 10:11 crop ratio that overwrites
     * param.customImageRate for both the inline cropper and the cut dialog.
     */
    private var defaultWidth = 10
    private var defaultHeight = 11
    /**
     * Visible rect of the cover view after its shift into content coordinates. It is assigned
     * during the first usable layout.
     */
    private var cropRect: Rect? = null
    /**
     * Page name sent with the page view and with every click event.
     */
    val pageName = "picture_edit"
    /**
     * Factor computed from the screen width minus 32dp, then handed to the gift mask view.
     */
    private var imageScale = 1f

    /**
     * Stays empty when the preference is missing or its JSON fails to parse. The template dialog
     * and the default selection then have nothing to show.
     */
    private var templateInfos: ArrayList<TemplateInfo2> = ArrayList()
    private val editImageView: FilterImageView by lazy { findViewById(R.id.edit_image_view) }
    private val editView by lazy { findViewById<ConstraintLayout>(R.id.edit_view) }
    private val cutImageView by lazy { findViewById<CutImageView>(R.id.cut_image_view) }
    private val fontToolBar by lazy { FontToolBar(this) }
    private val pasteLayout by lazy { findViewById<PasteLayout>(R.id.paste_layout) }
    private val giftCoverView by lazy { findViewById<PhotoGiftCoverView>(R.id.gift_cover_view) }
    private val giftMaskView by lazy { findViewById<GiftMaskView>(R.id.gift_mask_view) }
    /**
     * param and editMedia are set only after loadParamFromIntent succeeds. Every later step
     * assumes that call returned true.
     */
    private lateinit var param: EditPhotoParam
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * Shared worker for decoding, saving cut results, saving the final image and the filter work
     * in showEditedBitmap.
     */
    private val singDiscardPool by lazy { ThreadPoolUtils.newThreadPool(1, 1) }
    private var cutImageDialog: CutImageDialogFragment? = null
    /**
     * Same object as param.mediaList[0], so edits to its path, cut path and extras show up in the
     * list returned to the caller.
     */
    private lateinit var editMedia: LocalMedia
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the content view exists; the base activity reads it.
        immersiveEnabled = false
        Analytics.sendPageView(this, TAG, pageName)
        // The layout is set only for valid parameters; otherwise the activity is already
        // finishing. The status bar style is applied in both cases.
        if (loadParamFromIntent()) {
            setContentView(R.layout.activity_photo_template_edit)
            initViews()
        }
        applyStatusBarStyle()
    }

    /**
     * Checks run in priority order: an open font toolbar is hidden first, an untouched page exits
     * at once, and anything else needs confirmation.
     */
    override fun onBackPressed() {
        if (isFontToolBarShowing()) {
            fontToolBar.hide()
            return
        }
        // A drag in the crop view counts as an edit even when hasEdits is still false.
        if (!hasEdits && !cutImageView.isMoved()) {
            finishEditing()
            return
        }
        val dialog: ConfirmDialog? = DialogFactory2.createConfirmDialog(
            this,
            getString(R.string.photo_edit_exit_msg),
            getString(R.string.photo_edit_exit_tip),
            getString(R.string.jdmm_exit)
        )
        // If the factory returns null, Back does nothing at all.
        if (dialog != null) {
            dialog.setLeftClickListener { view -> dismissDialog(dialog, view) }
            dialog.setRightClickListener { view -> finishAndDismiss(dialog, view) }
            dialog.show()
        }
    }

    /**
     * Sets up the inline cropper with the fixed 10:11 custom ratio and a frame the user cannot
     * drag. Called from updateToolbarVisibility, so param must already be loaded.
     */
    private fun setupCutImageView() {
        cutImageView.setHideDragRect(true)
        cutImageView.setCutTypeInit(CutImageType.CUSTOM)
        cutImageView.setImageCutRectDrag(false)
        cutImageView.setMinImageSize(param.minImageSize)
        // Any ratio from the caller is replaced. A Size of 10 by 11 is created when none was
        // given.
        if (param.customImageRate == null) {
            param.customImageRate = com.jd.lib.mediamaker.pub.Size(defaultWidth, defaultHeight)
        } else {
            param.customImageRate.width = defaultWidth
            param.customImageRate.height = defaultHeight
        }

        cutImageView.setCustomImageRate(param.customImageRate)
        // Decoding waits for the first layout pass so the view has its size before it gets the
        // bitmap. The listener removes itself so the photo loads only once.
        cutImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                loadPhotoAsync(editMedia.displayPath)
                cutImageView.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * Returns false, after calling finish(), when the extra is missing, the parcel is null or the
     * media list is empty. The last case also shows a toast.
     */
    private fun loadParamFromIntent(): Boolean {
        val intent = intent
        if (intent == null || !intent.hasExtra(KEY_PARAM)) {
            finish()
            return false
        }
        // API 33 and above uses the typed getParcelableExtra; older versions use the deprecated
        // untyped call.
        val loadedParam: EditPhotoParam? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(KEY_PARAM, EditPhotoParam::class.java)
        } else {
            intent.getParcelableExtra(KEY_PARAM)
        }
        if (loadedParam == null || loadedParam.mediaList.isNullOrEmpty()) {
            ToastUtil2.showToast(this, getString(R.string.msg_edit_param_empty))
            finish()
            return false
        }
        // The filter manager is scoped to the business id before any filter dialog uses it.
        filterHelper.setGroupId(loadedParam.businessId)
        editMedia = loadedParam.mediaList[0]
        param = loadedParam
        loadTemplatesFromPrefs()
        return true
    }

    /**
     * One listener serves the cancel and confirm buttons and all four tool buttons. Cancel goes
     * through onBackPressed so it gets the same confirmation logic.
     */
    private val clickHandler = object : ViewClickListener() {
        override fun onViewClick(v: View) {
            when (v.id) {
                R.id.btn_cancel -> onBackPressed()
                R.id.btn_confirm -> {
                    // Starts the asynchronous save before the analytics event is built. cropping
                    // is "1" only when the user moved the image in the cropper.
                    saveClippedImage()
                    val hashMap = JSONObject().apply {
                        put("material_templateid", templateId)
                        put("businessid", param.businessId)
                        put("cropping", if (cutImageView.isMoved()) "1" else "0")
                    }
                    Analytics.sendClickWithJson(
                        this@JdmmPhotoTemplateActivity, "album_photoedit_done_click",
                        "UGC\u77ed\u89c6\u9891\u5de5\u5177-\u56fe\u7247\u7f16\u8f91\u9875", "", "",
                        pageName, hashMap.toString()
                    )
                }

                R.id.btn_filter -> showFilterDialog()
                R.id.btn_text -> addTextLayer()
                R.id.btn_cut -> showCutImageDialog()
                R.id.btn_templates -> {
                    LogUtils2.logTagged(TAG, "[onClick] mBtnTemplates")
                    openTemplateDialog()
                }
            }
        }
    }

    /**
     * The toolbar counts as open only once it is attached to the content view and visible.
     */
    private fun isFontToolBarShowing(): Boolean {
        return fontToolBar.parent != null && fontToolBar.visibility == View.VISIBLE
    }

    /**
     * Grabs the clipped bitmap on the main thread, then writes it to disk on the worker while the
     * loading dialog is up.
     */
    private fun saveClippedImage() {
        showLoading(R.string.loading_please_wait)
        val clippedImage = cutImageView.getClippedImage()
        singDiscardPool.execute {
            saveBitmap(clippedImage)
        }
    }

    /**
     * Reads the template list as JSON from private preferences. A missing, empty or unparsable
     * value leaves templateInfos as it was.
     */
    private fun loadTemplatesFromPrefs() {
        val templatePref = getSharedPreferences("ugc_album_matrix_gift_cover_template_list", MODE_PRIVATE)
        if (templatePref != null) {
            val json = templatePref.getString("gift_cover_template_list", null)
            if (!TextUtils.isEmpty(json)) {
                val type = object : TypeToken<List<TemplateInfo2>>() {
                }.type
                try {
                    templateInfos = Gson().fromJson(json, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Gives editImageView the aspect ratio of its current source bitmap. For example, 1080x1440
     * gives the ratio string "0.75".
     */
    private fun updateEditImageRatio() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.edit_view)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        val bitmap = editImageView.getSrcBitmap()
        val width = bitmap.width
        val height = bitmap.height
        val aspectRatio = width.toFloat() / height.toFloat()
        constraintSet.setDimensionRatio(editImageView.id, aspectRatio.toString())
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Binds the cancel and confirm buttons, applies tool visibility (which also sets up the
     * cropper), and waits for the cover view's first real layout to align the crop window.
     */
    private fun initViews() {
        findViewById<View>(R.id.btn_cancel).setOnClickListener(clickHandler)
        findViewById<View>(R.id.btn_confirm).setOnClickListener(clickHandler)
        updateToolbarVisibility()
        imageScale =
            ((ScreenUtils.getScreenWidth(this) - DimensionUtils.dpToPx(this, 32f)) / 686).toFloat()
        giftMaskView.setImageScale(imageScale)
        // Global layout can fire before the view has a size, so zero-size passes are skipped. The
        // listener is removed only on the first pass that has a size.
        giftCoverView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (giftCoverView.width == 0 || giftCoverView.height == 0) {
                    return
                }
                giftCoverView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val rect = Rect()
                giftCoverView.getGlobalVisibleRect(rect)
                val statusBarHeight: Int =
                    UnStatusBarTintUtil.getStatusBarHeight(giftCoverView.context)
                // Moves the screen-space rect into content coordinates by removing the status and
                // title bar heights. The plus and minus 1 also pull each edge in by one pixel.
                // With bars of 60 and 132, top 400 becomes 209 and bottom 1500 becomes 1307.
                rect.top -= statusBarHeight + resources.getDimensionPixelSize(R.dimen.lib_media_maker_titlebar_height) - 1
                rect.bottom -= statusBarHeight + resources.getDimensionPixelSize(R.dimen.lib_media_maker_titlebar_height) + 1
                giftMaskView.windowRect = RectF(rect)
                cropRect = rect
                // The shift lines up the top of the 10:11 crop with the cover window. With a cover
                // width of 1000 the image height is 1100; in an edit view 1800 tall the image
                // starts at 350, so translationY becomes 209 - 350 = -141.
                val viewHeight = editView.height
                if (defaultWidth > 0) {
                    val imageWidth =
                        giftCoverView.width.toFloat() / defaultWidth.toFloat() * defaultHeight.toFloat()
                    val imageY = (viewHeight.toFloat() - imageWidth) / 2f
                    cutImageView.setTranslationY(rect.top.toFloat() - imageY)
                }
                // The first stored template is applied by default and its id is recorded.
                if (templateInfos.size > 0) {
                    templateId = templateInfos[0].id
                    val giftTemplate = GiftTemplate(templateInfos[0], param.giftTitle, param.giftSubtitle)
                    giftCoverView.setGiftTemplate(giftTemplate)
                }
            }
        })
    }

    /**
     * Opens the full cut dialog on the current display path. Skipped while finishing, on an empty
     * path, or when a cut dialog is already added or registered under its tag.
     */
    private fun showCutImageDialog() {
        if (isFinishing) return
        val currentPath = editMedia.displayPath
        if (TextUtils.isEmpty(currentPath)) {
            ToastUtil2.showToast(this, getString(R.string.crop_image_exception))
            return
        }
        if (cutImageDialog != null && (cutImageDialog!!.isAdded || supportFragmentManager.findFragmentByTag(
                TAG_CUT_IMAGE
            ) != null)
        ) {
            return
        }
        cutImageDialog = CutImageDialogFragment.newInstance(
            null,
            currentPath,
            object : CutImageDialogFragment.CutImageListener {
                // The cut bitmap is saved with the caller's compress format. The cut path is
                // stored only if the file exists, and the preview is updated on the main thread.
                // The cut type and the "ImageIsCrop" flag are stored at once.
                override fun onCutImage(bitmap: Bitmap, type: CutImageType, isVideoBgTypeCrop: Boolean) {
                    hasEdits = true
                    editMedia.cutImageType = type
                    editMedia.putExtra("ImageIsCrop", if (isVideoBgTypeCrop) "1" else "0")
                    singDiscardPool.execute {
                        if (!bitmap.isRecycled) {
                            val cutPath = MediaFileUtils.saveBitmap(bitmap, null, param.compressFormat)
                            if (MediaFileUtils.isPathExists(cutPath)) {
                                editMedia.setCutPath(cutPath)
                            }
                            runOnUiThread { showEditedBitmap(bitmap) }
                        }
                    }
                    // Clearing the reference here and in cancel lets the guard above allow the
                    // next dialog.
                    cutImageDialog = null
                }

                override fun cancel() {
                    cutImageDialog = null
                }
            })
        cutImageDialog?.setShowRatio(param.cutShowRatio)
        cutImageDialog?.setShowRotate(param.cutShowRotate)
        cutImageDialog?.setShowMirror(param.cutShowMirror)
        cutImageDialog?.setShowReset(param.cutShowReset)
        cutImageDialog?.setCutType(CutImageType.CUSTOM)
        cutImageDialog?.setMinImageSize(param.minImageSize)
        // The dialog gets the same forced 10:11 ratio as the inline cropper.
        if (param.customImageRate == null) {
            param.customImageRate = com.jd.lib.mediamaker.pub.Size(defaultWidth, defaultHeight)
        } else {
            param.customImageRate.width = defaultWidth
            param.customImageRate.height = defaultHeight
        }

        cutImageDialog?.setCustomImageRate(param.customImageRate)
        cutImageDialog?.show(supportFragmentManager, TAG_CUT_IMAGE)
    }

    /**
     * Opening the dialog alone sets hasEdits, so Back will ask for confirmation even if no filter
     * is chosen.
     */
    private fun showFilterDialog() {
        if (isFinishing) return
        hasEdits = true
        val reBean = editMedia.reBean
        FilterDialogFragment.newInstance(
            filterHelper,
            reBean,
            true,
            false,
            false,
            editMedia.scale, object : FilterDialogFragment.FilterListener {
                override fun selectedFilter(
                    reBean: ReBean?,
                    scale: Float,
                    hasFilter: Boolean,
                    isReset: Boolean
                ) {
                    editMedia.reBean = reBean
                    editMedia.scale = scale
                    // The source is reloaded when it is missing or recycled, so the filter is
                    // never applied to a recycled bitmap.
                    if (clippedBitmap == null) {
                        clippedBitmap =
                            BitmapUtils2.loadBitmapSafely(
                                this@JdmmPhotoTemplateActivity,
                                editMedia.displayPath
                            )
                    } else if (clippedBitmap!!.isRecycled) {
                        clippedBitmap =
                            BitmapUtils2.loadBitmapSafely(
                                this@JdmmPhotoTemplateActivity,
                                editMedia.displayPath
                            )
                    }
                    // With no ReBean the lookup path is empty. The filtered result replaces the
                    // bitmap in the cropper, not clippedBitmap.
                    val path = reBean?.localPath ?: ""
                    val applyLookupFilter: Bitmap? =
                        FilterDataManager.applyLookupFilter(
                            this@JdmmPhotoTemplateActivity,
                            clippedBitmap,
                            path,
                            scale
                        )
                    cutImageView.updateBitmap(applyLookupFilter)
                }

                // Only reports analytics; the selection was already applied in selectedFilter.
                override fun confirmFilter(
                    reBean: ReBean?,
                    scale: Float,
                    hasFilter: Boolean
                ) {
                    val hashMap = JSONObject().apply {
                        put("businessid", param.businessId)
                    }
                    Analytics.sendClickWithJson(
                        this@JdmmPhotoTemplateActivity,
                        "album_photoedit_filter_use",
                        "UGC\u77ed\u89c6\u9891\u5de5\u5177-\u56fe\u7247\u7f16\u8f91\u9875",
                        "",
                        "",
                        pageName,
                        hashMap.toString()
                    )
                }

            }).show(supportFragmentManager, TAG_FILTER_DIALOG)
    }

    /**
     * Adds a text layer unless the paste layout already holds maxSelectCount children. For
     * example, with a limit of 3 the fourth tap only shows a toast. The font toolbar is attached
     * once, then reloaded and shown for every new layer.
     */
    private fun addTextLayer() {
        val childCount = pasteLayout.childCount
        if (childCount >= param.maxSelectCount) {
            ToastUtil2.showToast(
                this,
                resources.getString(R.string.paste_max_count, param.maxSelectCount)
            )
            return
        }
        hasEdits = true
        val fontView = createFontView()
        pasteLayout.addPasteView(fontView)
        if (fontToolBar.parent == null) {
            setupFontToolBar()
        }
        fontToolBar.loadData(param.businessId)
        fontToolBar.show(true)
    }

    /**
     * A new dialog instance is built on every tap. Because a fresh fragment is not yet added, the
     * tag lookup is what blocks a second copy.
     */
    private fun openTemplateDialog() {
        if (isFinishing) return
        val dialog = TemplateDialogFragment.newInstance(templateId, templateInfos)
        dialog.setSelectListener(object : TemplateDialogFragment.TemplateSelectListener {
            override fun onClear() {}

            override fun onConfirm() {}

            // Selecting a template marks the page edited and redraws the cover with the caller's
            // title and subtitle.
            override fun onSelect(templateInfo: TemplateInfo2) {
                hasEdits = true
                templateId = templateInfo.id
                giftCoverView.setGiftTemplate(GiftTemplate(templateInfo, param.giftTitle, param.giftSubtitle))
                val hashMap = JSONObject().apply {
                    put("businessid", param.businessId)
                }
                Analytics.sendClickWithJson(
                    this@JdmmPhotoTemplateActivity,
                    "album_photoedit_template_click",
                    "UGC\u77ed\u89c6\u9891\u5de5\u5177-\u56fe\u7247\u7f16\u8f91\u9875",
                    "",
                    "",
                    pageName,
                    hashMap.toString()
                )
            }
        })
        if (!dialog.isAdded && supportFragmentManager.findFragmentByTag(
                TAG_TEMPLATE_DIALOG
            ) == null
        ) {
            dialog.show(supportFragmentManager, TAG_TEMPLATE_DIALOG)
        }
    }

    /**
     * Attaches the font toolbar to the bottom of the window content at full width. Its callbacks
     * edit the paste layout, and clearing starts a new text layer.
     */
    private fun setupFontToolBar() {
        val parentLayout = findViewById<FrameLayout>(android.R.id.content)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
        parentLayout.addView(fontToolBar, params)
        fontToolBar.setListener(object : FontToolBar.Listener {
            override fun onTextChanged2(text: String) {
                pasteLayout.updateText(text)
            }

            override fun onClear() {
                addTextLayer()
            }

            override fun onFontSelected(reBean: ReBean?) {
                pasteLayout.applyReBean(reBean)
            }

            override fun onStyleSelected(styleBean: StyleBean?) {
                pasteLayout.applyStyle(styleBean)
            }

            override fun onShow() {}

            override fun onHide() {}
        })
    }

    private fun finishEditing() {
        finish()
    }

    /**
     * Each tool button is shown or hidden by its param flag and gets the shared click handler.
     */
    private fun updateToolbarVisibility() {
        val views = SparseBooleanArray().apply {
            put(R.id.btn_filter, param.showFilter)
            put(R.id.btn_text, param.showText)
            put(R.id.btn_cut, param.showCut)
            put(R.id.btn_templates, param.showTemplate)
        }

        // The bottom toolbar is hidden when none of its tools is enabled
        var shouldHideToolbar = true
        for (i in 0 until views.size()) {
            val id = views.keyAt(i)
            // A tool id missing from the layout returns false and counts as disabled.
            if (setToolVisible(id, views[id])) {
                shouldHideToolbar = false
            }
        }
        findViewById<View>(R.id.toolbar_bottom).visibility =
            if (shouldHideToolbar) View.GONE else View.VISIBLE
        // Cropper setup is chained here, so it runs during initViews after tool visibility.
        setupCutImageView()
    }

    /**
     * Returns the condition, or false when the view is missing. The click listener is attached
     * even to hidden views.
     */
    private fun setToolVisible(viewId: Int, condition: Boolean): Boolean {
        val view = findViewById<View>(viewId) ?: return false
        view.setOnClickListener(clickHandler)
        view.visibility = if (condition) View.VISIBLE else View.GONE
        return condition
    }

    private fun createFontView(): FontView {
        return LayoutInflater.from(this)
            .inflate(R.layout.layout_font_container, null) as FontView
    }

    /**
     * Builds a new loading fragment on each call and does nothing once finishing. The isAdded
     * check is made on that new instance.
     */
    private fun showLoading(@StringRes message: Int) {
        if (isFinishing) return
        loadingDialog = LoadingDialogFragment.newInstance(resources.getString(message))
        if (loadingDialog?.isAdded != true) {
            loadingDialog?.show(supportFragmentManager, LOADING_DIALOG)
        }
    }

    /**
     * Exceptions from dismissal are swallowed. If dismissal throws, the field keeps its old value.
     */
    private fun dismissLoading() {
        runCatching {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * Decoding runs on the worker, and the bitmap is handed to the cropper on the main thread.
     */
    private fun loadPhotoAsync(photoPath: String) {
        singDiscardPool.execute {
            decodeBitmap(photoPath)
        }
    }

    private fun decodeBitmap(photoPath: String) {
        clippedBitmap = BitmapUtils2.loadBitmapSafely(this, photoPath)
        runOnUiThread {
            applyClippedBitmap()
        }
    }

    private fun applyClippedBitmap() {
        cutImageView.setBitmap(clippedBitmap)
    }

    /**
     * Shows a cut result in editImageView, resizes it to the bitmap's ratio, and starts the stored
     * lookup filter on the worker. The filter is skipped when that filter and scale are already
     * applied.
     */
    private fun showEditedBitmap(srcBitmap: Bitmap?) {
        if (srcBitmap != null) {
            val filterImageView = editImageView
            filterImageView.setImageBitmap(srcBitmap)
            updateEditImageRatio()
            val isFiltered = filterImageView.isFilterApplied(editMedia.beanPath, editMedia.scale)
            if (!isFiltered) {
                filterImageView.setLookupFilter(
                    srcBitmap,
                    editMedia.beanPath,
                    editMedia.scale,
                    false,
                    singDiscardPool
                )
            }
        }
    }

    /**
     * Runs on the worker. The image is always written as JPEG here, while cut results use
     * param.compressFormat. A null or empty path goes straight to finishWithResult, which shows
     * the failure toast.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        val saveBitmapPath = MediaFileUtils.saveBitmap(bitmap, null, Bitmap.CompressFormat.JPEG)
        if (saveBitmapPath.isNullOrEmpty()) {
            runOnUiThread {
                finishWithResult(saveBitmapPath, bitmap)
            }
            return
        }
        // The media item now points only at the saved file; the cut path and uri are cleared so
        // neither overrides it.
        editMedia.path = saveBitmapPath
        editMedia.cutPath = null
        editMedia.uri = null
        // The configured limit is given in megabytes
        if (param.maxImageSizeMb > 0) {
            // For example, a limit of 2 gives 2,097,152 bytes. A limit of zero or less skips
            // compression.
            val sizeInBytes = param.maxImageSizeMb * 1024 * 1024
            if (ImageCompressor.needsCompression(sizeInBytes, editMedia)) {
                LogUtils2.logTagged("JdmmPhotoTemplate", "photo compress :$sizeInBytes")
                try {
                    // Every item in mediaList is compressed, not just the edited one. Failures are
                    // logged and the save still completes.
                    ImageCompressor.compressMediaList(this, param.mediaList, sizeInBytes)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        runOnUiThread {
            finishWithResult(saveBitmapPath, bitmap)
        }
    }

    /**
     * Runs on the main thread. An empty path keeps the activity open with a toast. Otherwise the
     * media list goes back with RESULT_OK and the activity finishes.
     */
    private fun finishWithResult(saveBitmapPath: String?, bitmap: Bitmap) {
        dismissLoading()
        if (saveBitmapPath.isNullOrEmpty()) {
            LogUtils2.logTagged("JdmmPhotoTemplate", "photo saveBitmapPath is null")
            ToastUtil2.showToast(this, getString(R.string.photo_save_fail_tip))
            return
        }
        LogUtils2.logTagged(
            "JdmmPhotoTemplate",
            "photo saveBitmapPath:" + saveBitmapPath + ", srcBitmap:" + bitmap.width + "x" + bitmap.height
        )
        val resultIntent = Intent()
        resultIntent.putParcelableArrayListExtra(KEY_PARAM, param.mediaList)
        // This sets the template id on the same media object held in the list put into the intent.
        val map = editMedia.extraMap
        map["templateId"] = templateId
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Left button dismisses the dialog; right button leaves without saving.
     */
    private fun finishAndDismiss(dialog: ConfirmDialog, view: View?) {
        finishEditing()
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: ConfirmDialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * Tags keep one fragment instance per dialog type in the fragment manager.
     */
    companion object {
        private val TAG = "JdmmPhotoTemplate"
        private val KEY_PARAM = "KEY_PARAM"
        private val LOADING_DIALOG = "LoadingDialogFragment"
        private val TAG_TEMPLATE_DIALOG = "TemplateDialogFragment"
        private val TAG_CUT_IMAGE = "CutImageDialogFragment"
        private val TAG_FILTER_DIALOG = "FilterDialogFragment"
    }
}
