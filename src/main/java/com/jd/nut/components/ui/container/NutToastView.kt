package com.jd.nut.components.ui.container

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * ComposeView for Toast
 * @param composeView host view supplying the window token and the view tree owners
 * @param style display time in seconds
 */
class NutToastView(
    private val composeView: View, // Host view
    private val style: Int = defaultStyle, // Display time in seconds
    private val mContext: Context // Provide the context environment related to toast
) : AbstractComposeView(composeView.context) {

    // Content
    private val contentState = mutableStateOf<@Composable () -> Unit>({})

    // Create the composition on attach only once custom content is set
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    // Whether custom content should be displayed
    private var shouldCreateComposition = false

    // Currently displayed
    private var isShowing = false

    // Window service
    private var windowManager: WindowManager

    // Parameters for attaching to a window
    private var layoutParams: WindowManager.LayoutParams

    init {
        // Get the WindowManager
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        layoutParams = WindowManager.LayoutParams().apply {
            gravity = Gravity.CENTER // Center alignment
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL // Window type
            // A panel window attaches to an existing window, so it takes the host's token.
            token = composeView.applicationWindowToken
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT // Supports transparency
            // Lets the toast window extend beyond the screen bounds.
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        }
        // Attach the parent's lifecycleOwner
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        // Attach the parent's ViewModelStoreOwner
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        // Attach the parent's SavedStateRegistryOwner
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
    }

    // Timed job
    private var showJob: Job? = null

    // Dismiss
    private fun dismiss() {
        if (isShowing) {
            disposeComposition() // Dispose the composition
            // Removes synchronously, so a following addView in show() does not meet a view that is
            // still attached.
            windowManager.removeViewImmediate(this) // Remove the View
            isShowing = false
        }
    }

    // Change the displayed Content
    private fun setContent(content: @Composable () -> Unit) {
        contentState.value = content
    }

    private val content: @Composable () -> Unit
        get() = contentState.value

    // Renders the current content
    @Composable
    override fun Content() {
        content()
    }

    // Destroy everything
    fun disposeView() {
        dismiss()
        // Drops the references to the host's owners so this view no longer holds them.
        setViewTreeSavedStateRegistryOwner(null)
        setViewTreeLifecycleOwner(null)
        setViewTreeViewModelStoreOwner(null)
    }
    fun setCustomContent(context: CompositionContext? = null, content: @Composable () -> Unit) {
        context?.let {
            // With a parent context, the content sees the caller's CompositionLocals.
            setParentCompositionContext(context)
        }
        setContent(
            content = content
        )
        // Until this is set, attaching to the window creates no composition.
        shouldCreateComposition = true
    }

    // Display
    fun show() {
        if (isShowing) {
            // A repeated show() restarts the countdown instead of adding the same view twice.
            dismiss() // Dismiss before
            showJob?.cancel() // Cancel the countdown before
        }
        // Attach the host's owners again, since disposeView() clears them
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // Add View
        windowManager.addView(this, layoutParams)

        // Make NutToastView not focusable so input goes to the window below
        layoutParams.apply {
            // Flags persist in the shared layoutParams across shows; OR-ing the same bit again
            // changes nothing.
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        windowManager.updateViewLayout(this, layoutParams)

        isShowing = true
        // Example: style 2 removes the toast after 2 seconds.
        showJob = GlobalScope.launch {
            // Countdown
            delay(style.toDuration(DurationUnit.SECONDS))
            // Call destruction
            if (mContext is Activity) {
                // Window and view changes have to run on the UI thread.
                mContext.runOnUiThread {
                    disposeView()
                }
            } else {
                composeView.post {
                    disposeView()
                }
            }
        }
    }

    companion object {
        var defaultDuration = 3.5 // Local default Toast duration
        /**
         * Read as the default constructor argument, so a change affects only toasts created
         * afterwards.
         */
        var defaultStyle = 2 // Local default Toast style
    }
}
