/*
 * Shows one image in a frame that starts with a centred progress bar. It picks a PhotoView or a
 * SubsamplingScaleImageView for the image, and the user can drag the image vertically to dismiss
 * it. setImageContent clears the old child view and reads the image's size and type in a
 * coroutine. showContent then swaps in a filled ScaledImageViewDelegate. When ViewerSettings allow
 * it, dispatchTouchEvent passes events through handleTouch, which keeps drag state in shared
 * fields and reports to the DragListener. finishDrag resets that state on each up or cancel.
 */
package com.jd.image.viewer.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.jd.image.viewer.R
import com.jd.image.viewer.ViewerSettings
import com.jd.image.viewer.ui.InfinityListViewModel
import com.jd.image.viewer.utils.ViewModelUtils
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resource.ResourceSource

class ScaledViewContainer : FrameLayout {
    private lateinit var progressBar: ProgressBar

    /**
     * Views and mode of the image now shown; resetContent and showContent replace this whole
     * object rather than changing its fields.
     */
    var delegate: ScaledImageViewDelegate
        get() = _delegate
        set(value) {
            _delegate = value
        }
    /**
     * Scale the image had on the first touch-down after content was set; null means not yet
     * captured, and isAtInitialScale treats null as at rest.
     */
    private var initialScale: Float? = null
    /**
     * The running load from setImageContent, cancelled before each new load starts.
     */
    private var loadJob: Job? = null
    /**
     * Computed once on first use, so later changes to ViewerSettings.touchSlopScale are not picked
     * up.
     */
    private val scaledTouchSlopLazy = lazy {
        ViewConfiguration.get(context).scaledTouchSlop * ViewerSettings.touchSlopScale
    }
    /**
     * Fixed at the height the view has when first read; a later resize does not change it.
     */
    private val dismissEdgeLazy = lazy {
        height * ViewerSettings.dismissEdgeRatio
    }

    private var _delegate = ScaledImageViewDelegate()

    internal fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    private fun getDismissEdge() = dismissEdgeLazy.value

    private fun getScaledTouchSlop() = scaledTouchSlopLazy.value

    /**
     * Cleared when a second finger lands and set again by finishDrag; while false, handleDrag
     * ignores moves.
     */
    private var singleTouch = true
    /**
     * Zero until the vertical move first passes the touch slop, then holds plus or minus the slop,
     * so the drag starts from zero instead of jumping by the slop.
     */
    private var dragSlopOffset = 0f
    /**
     * Raw start of the current drag; 0 doubles as unset, filled on the first move and cleared by
     * finishDrag.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var dragListener: DragListener? = null
    private var contentListener: ContentLoadListener? = null
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var clickListener: OnClickListener? = null
    private var longClickListener: OnLongClickListener? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView(attributeSet)
    }

    /**
     * Mode 1 compares the PhotoView scale exactly; mode 2 checks the subsampling scale against the
     * captured one with a small tolerance, and a missing view counts as scale 0.
     */
    private fun isAtInitialScale(): Boolean {
        return initialScale?.let { scale ->
            when (_delegate.modeType) {
                1 -> {
                    _delegate.photoView?.scale == scale
                }
                2 -> {
                    val diff = (_delegate.subsamplingView?.scale ?: 0f) - scale
                    diff <= 0.0001f
                }
                else -> true
            }
        } ?: true
    }

    /**
     * Returns true only on ACTION_UP after a move past the slop; isSwipeGesture is false for any
     * other action, so the MOVE branch also ends false.
     */
    private fun handleTouch(event: MotionEvent?): Boolean =
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                captureInitialScale()
                recordTouchDown(event)
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if (isAtInitialScale()) {
                    handleDrag(event)
                    isSwipeGesture(event)
                } else {
                    false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                finishDrag()
                isSwipeGesture(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                setSingleTouch(false)
                // A second pointer ends the single-finger drag; restore the view.
                animate()
                    .translationX(0f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200L)
                    .start()
                false
            }
            else -> {
                false
            }
        }

    /**
     * Runs on every touch-down but stores a value only once per content; in mode 2 a scale of 0 or
     * less is not captured, so the next touch-down tries again.
     */
    private fun captureInitialScale() {
        if (initialScale != null) return
        when (_delegate.modeType) {
            1 -> initialScale = 1.0f
            2 -> initialScale = _delegate.subsamplingView?.scale?.takeIf { it > 0f }
        }
    }

    private fun recordTouchDown(event: MotionEvent) {
        touchStartX = event.rawX
        touchStartY = event.rawY
    }

    /**
     * Example: with a slop of 24, an up 30 px right of the down point counts as a swipe, while one
     * 10 px off in both axes does not.
     */
    private fun isSwipeGesture(event: MotionEvent?): Boolean {
        if (event?.actionMasked != MotionEvent.ACTION_UP) return false

        val dx = event.rawX - touchStartX
        val dy = event.rawY - touchStartY
        return Math.abs(dx) > getScaledTouchSlop() || Math.abs(dy) > getScaledTouchSlop()
    }

    /**
     * The container starts clickable and holds only the centred progress bar; showContent later
     * clears clickable and hides the bar.
     */
    private fun initView(attributeSet: AttributeSet?) {
        progressBar = ProgressBar(context)
        isClickable = true
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.default_progress)
        val layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.gravity = Gravity.CENTER
        addView(progressBar, layoutParams)
    }

    /**
     * Replaces the shown image: it resets the views, then launches the load in the scope of the
     * InfinityListViewModel found for this view; with no view model nothing loads and the progress
     * bar stays.
     */
    fun setImageContent(content: ResourceSource) {
        resetContent()
        val infinityListViewModel: InfinityListViewModel? =
            ViewModelUtils.getViewModel(
                this,
                InfinityListViewModel::class.java,
            )
        // An exception thrown in the job reaches this handler and ends the load, so the progress
        // bar stays shown.
        val exceptionHandler = ImageLoadExceptionHandler(CoroutineExceptionHandler)
        val dispatcher = Dispatchers.c() + exceptionHandler
        // Tells an earlier load to stop before the new one starts.
        loadJob?.cancel()
        loadJob = infinityListViewModel?.viewModelScope?.launch(dispatcher) {
            // Type -1 loads nothing, type 1 is a resource id and type 2 a local path; any other
            // type is a source URI fetched through Glide.
            if (content.type == -1) return@launch
            val scaledImageViewDelegate = ScaledImageViewDelegate()
            if (content.type == 1) {
                val options: BitmapFactory.Options = BitmapFactory.Options()
                // Bounds-only decode: it fills outWidth, outHeight and outMimeType without
                // allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeResource(resources, content.resourceId!!, options)
                val mimeType = options.outMimeType
                launch(Dispatchers.e()) { //to ui.
                    if (mimeType?.contains("gif", true) == true) {
                        scaledImageViewDelegate.setupPhotoView(createPhotoView())
                    } else {
                        // Images more than three times taller than wide go to the subsampling
                        // view; for example 500 x 1600 does, since 1600 > 1500, but 500 x 1500
                        // does not.
                        if (options.outHeight > options.outWidth * 3) {
                            scaledImageViewDelegate.setupSubsamplingView(createSubsamplingView())
                        } else {
                            scaledImageViewDelegate.setupPhotoView(createPhotoView())
                        }
                    }
                    showContent(scaledImageViewDelegate, content)
                }
            } else {
                // A source URI ending in gif, in any case, skips download and decoding, and
                // PhotoView loads it from the URI itself.
                if (content.srcUri!!.endsWith("gif", true)) {
                    content.path = content.srcUri
                    launch(Dispatchers.e()) { //to ui.
                        scaledImageViewDelegate.setupPhotoView(createPhotoView())
                        showContent(scaledImageViewDelegate, content)
                    }
                    return@launch
                }
                // Shared tail for file paths: it records the path for showContent, decodes the
                // bounds, then picks the view the same way as the resource branch.
                val checkImage: (String) -> Unit = {
                    content.path = it
                    val options: BitmapFactory.Options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(it, options)
                    launch(Dispatchers.e()) {
                        val imageType = options.outMimeType

                        if (imageType?.contains("gif", true) == true) {
                            scaledImageViewDelegate.setupPhotoView(createPhotoView())
                        } else {
                            if (options.outHeight > options.outWidth * 3) {
                                scaledImageViewDelegate.setupSubsamplingView(createSubsamplingView())
                            } else {
                                scaledImageViewDelegate.setupPhotoView(createPhotoView())
                            }
                        }

                        showContent(scaledImageViewDelegate, content)
                    }
                }
                if (content.type == 2) {
                    checkImage(content.path!!)
                } else {
                    // submit().get() blocks this coroutine until Glide has the file on disk; a
                    // failure throws here and ends the job.
                    val filePath =
                        Glide.with(context.applicationContext)
                            .u()
                            .load(content.srcUri)
                            .submit()
                            .get()
                    checkImage(filePath.absolutePath)
                }
            }
        }
    }

    /**
     * Removes the child of the old mode and clears initialScale so the next touch-down captures
     * the new image's scale; the progress bar takes the container's own visibility.
     */
    private fun resetContent() {
        if (_delegate.modeType == 1) {
            removeView(_delegate.photoView)
        } else if (_delegate.modeType == 2) {
            removeView(_delegate.subsamplingView)
        }
        this.initialScale = null
        _delegate = ScaledImageViewDelegate()
        progressBar.visibility = this.visibility
    }

    private fun showContent(
        scaledViewDelegate: ScaledImageViewDelegate,
        content: ResourceSource
    ) {
        // From here on, dispatchTouchEvent no longer swallows swipe events, and later
        // setOnClickListener calls only store the listener for the child views.
        isClickable = false
        this._delegate = scaledViewDelegate
        progressBar.visibility = GONE
        val params =
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        // Mode 1 loads through Glide from the resource id or the path; content.type decides which,
        // so a type 1 source must carry resourceId.
        if (_delegate.modeType == 1) {
            val photoView = _delegate.photoView
            addView(photoView, params)
            params.gravity = Gravity.CENTER
            val glideUriModel =
                if (content.type == 1) {
                    Glide.with(photoView!!).load(content.resourceId)
                } else {
                    Glide.with(photoView!!).load(content.path)
                }
            glideUriModel.R0(R.drawable.thumb_default)
                .into(photoView)
        } else if (_delegate.modeType == 2) {
            // Mode 2 uses the file at content.path unless a resource id is set, so path must be
            // non-null when resourceId is null.
            addView(_delegate.subsamplingView, params)
            val imageSource =
                if (content.resourceId == null) {
                    ImageSource.uri(Uri.fromFile(File(content.path!!)))
                } else {
                    ImageSource.resource(content.resourceId!!)
                }
            _delegate.subsamplingView?.setImage(
                imageSource,
                ImageViewState(0f, PointF(0f, 0f), 0)
            )
        }
        // Called only after the new view is attached and given its source.
        contentListener?.onContentLoaded(_delegate)
    }

    private fun setSingleTouch(value: Boolean) {
        singleTouch = value
    }

    /**
     * Example: with a slop of 20 and a height of 1000, a finger down 100 px gives dragSlopOffset
     * 20, moveY 80, rate 0.08 and scale 0.92; at moveY 600 the rate is 0.6 but the scale stops at
     * 0.6, and horizontal movement follows at half distance.
     */
    private fun handleDrag(event: MotionEvent) {
        if (!singleTouch) {
            return
        }
        if (downRawX == 0f) {
            downRawX = event.rawX
        }
        if (downRawY == 0f) {
            downRawY = event.rawY
        }
        val dx = event.rawX - downRawX
        val dy = event.rawY - downRawY
        // Latched once per drag, in the direction first crossed; horizontal movement alone never
        // starts a drag.
        if (dragSlopOffset == 0f) {
            if (dy > getScaledTouchSlop()) {
                dragSlopOffset = getScaledTouchSlop()
            } else if (dy < -getScaledTouchSlop()) {
                dragSlopOffset = -getScaledTouchSlop()
            }
        }
        if (dragSlopOffset != 0f) {
            // Follow the finger and shrink by up to 40% as the vertical drag grows.
            val moveY = dy - dragSlopOffset
            // Stops the parent from taking over the gesture while the drag is live; finishDrag
            // releases it.
            parent?.requestDisallowInterceptTouchEvent(true)
            val rate = Math.abs(Math.max(-1f, Math.min(1f, moveY / height)))
            val scale = 1f - Math.min(0.4f, rate)
            scaleX = scale
            scaleY = scale
            translationY = moveY
            translationX = dx / 2
            dragListener?.onDragProgress(_delegate, rate)
        }
    }

    /**
     * Runs on every up or cancel, whether or not a drag happened.
     */
    private fun finishDrag() {
        parent?.requestDisallowInterceptTouchEvent(false)
        setSingleTouch(true)
        dragSlopOffset = 0f
        downRawX = 0f
        downRawY = 0f
        // Example: with a dismiss edge of 300, a release at translationY -350 dismisses and leaves
        // the view where it is; at 200 the listener gets 200/height and the view animates back
        // over 200 ms.
        if (Math.abs(translationY) > getDismissEdge()) {
            dragListener?.onDismiss(_delegate)
        } else {
            // Capped at 1 but not below, so an upward release gives a negative fraction.
            val translationRate = Math.min(1f, translationY / height)
            dragListener?.onDragRelease(_delegate, translationRate)
            animate()
                .translationX(0f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200L)
                .start()
        }
    }

    /**
     * Gestures run only when ViewerSettings.isEnabled is set and gestureMode is 0; the event is
     * swallowed only while the container is still clickable, before content is shown, and
     * handleTouch reports a swipe.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (ViewerSettings.isEnabled &&
            ViewerSettings.gestureMode == 0
        ) {
            handleTouch(event).also { intercepted ->
                if (isClickable && intercepted) return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Stops a running snap-back animation so it does not outlive the view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
    }

    /**
     * The listener is stored for the child views, which read it at click time; the container wires
     * it to itself only while still clickable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        if (isClickable) {
            super.setOnClickListener { v -> clickListener?.onClick(v) }
        }
    }

    /**
     * Stored only; the child views read it on a long press.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        longClickListener = l
    }

    /**
     * onDragProgress gets a fraction from 0 to 1 of the view height; onDragRelease gets
     * translationY over height, capped at 1 and negative for an upward drag; onDismiss fires once
     * the release passes the dismiss edge.
     */
    interface DragListener {
        fun onDismiss(viewDelegate: ScaledImageViewDelegate)

        fun onDragRelease(viewDelegate: ScaledImageViewDelegate, fraction: Float)

        fun onDragProgress(viewDelegate: ScaledImageViewDelegate, fraction: Float)
    }

    /**
     * Receives the filled delegate once a new view is attached and given its image.
     */
    interface ContentLoadListener {
        fun onContentLoaded(viewDelegate: ScaledImageViewDelegate)
    }

    /**
     * The long-click handler returns false, so the view does not report the long press as handled.
     */
    private fun createPhotoView(): PhotoView =
        PhotoView(context).also { view ->
            view.setOnClickListener { clickListener?.onClick(it) }
            view.setOnLongClickListener {
                longClickListener?.onLongClick(it)
                false
            }
        }

    /**
     * Wires clicks and long clicks the same way as createPhotoView.
     */
    private fun createSubsamplingView(): SubsamplingScaleImageView =
        SubsamplingScaleImageView(context).also { view ->
            view.setMinimumScaleType(3)
            view.setOnClickListener { clickListener?.onClick(it) }
            view.setOnLongClickListener {
                longClickListener?.onLongClick(it)
                false
            }
        }
}
