/*
 * Shows a full-width window at the top of the screen that asks for confirmation before running an
 * interrupt callback. The constructor builds the window parameters and inflates the view once,
 * addOverlay attaches it and removeOverlay detaches it. The icon swaps the content group for the
 * loading group, confirm detaches the window, runs the callback and restores the content group,
 * and cancel restores it without detaching.
 */
package ui.overlay

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.jm.message.R
import com.jm.message.databinding.JmDialogOverlaysWindowBinding
import com.obdanor.databinding.ViewBackgroundHelper.applyBackground
import java.lang.ref.WeakReference

class InterruptOverlay(ctx: Context, private var onInterruptClick: () -> Unit) {

    /**
     * Held weakly; if the context has been collected, addOverlay gets no WindowManager and
     * attaches nothing.
     */
    private var contextRef: WeakReference<Context> = WeakReference(ctx)
    /**
     * Non-null only while the view is attached, which is how removeOverlay knows there is
     * something to detach.
     */
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var rootView: View? = null;

    init {
        if(layoutParams == null) {
            layoutParams = WindowManager.LayoutParams().apply {
                format = PixelFormat.TRANSPARENT
                gravity = Gravity.TOP
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                // From API 22 the accessibility overlay type is used; older versions fall back to
                // the phone window type.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    //FLAG_NOT_FOCUSABLE为无焦点状态，保证悬浮框不会获取焦点不会影响用户输入
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        if(rootView == null) {

            val binding = JmDialogOverlaysWindowBinding.inflate(LayoutInflater.from(contextRef.get()))

            binding.iconImage.setOnClickListener {
                showConfirmPanel(binding, it)
            }

            binding.tvConfirm.applyBackground(
                cornerRadius = R.dimen.im_dimen_qb_px_5,
                solidColor = R.color.im_color_blue_500,
            )

            binding.tvCancel.applyBackground(
                cornerRadius = R.dimen.im_dimen_qb_px_5,
                strokeColor = R.color.im_color_red_600,
                strokeWidth = R.dimen.im_dimen_qb_px_05,
            )

            binding.tvConfirm.setOnClickListener {
                onConfirmInterrupt(binding, it )
            }

            binding.tvCancel.setOnClickListener {
                showMainPanel(binding, it);
            }

            rootView = binding.root
        }
    }


    private fun showConfirmPanel(binding: JmDialogOverlaysWindowBinding, view: View) {
        binding.contentGroup.visibility = View.GONE
        binding.loadingGroup.visibility = View.VISIBLE
    }


    private fun onConfirmInterrupt(binding: JmDialogOverlaysWindowBinding, view: View) {
        // Detaching first means the window is gone before the callback runs; the groups are reset
        // afterwards so a later addOverlay shows the main panel again.
        removeOverlay()
        onInterruptClick.invoke()
        binding.contentGroup.visibility = View.VISIBLE
        binding.loadingGroup.visibility = View.GONE
    }

    private fun showMainPanel(binding: JmDialogOverlaysWindowBinding, view: View) {
        binding.contentGroup.visibility = View.VISIBLE
        binding.loadingGroup.visibility = View.GONE
    }

    fun removeOverlay() {
        // A second call, or one made while not attached, does nothing because the manager
        // reference is cleared here.
        windowManager?.let { it.removeView(rootView) }
        windowManager = null;
    }

    fun addOverlay() {
        // The manager is looked up from the context on every call; the as? cast leaves it null if
        // the service is not a WindowManager.
        windowManager = contextRef.get()?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager?
        windowManager?.let { it.addView(rootView, layoutParams) }
    }

}
