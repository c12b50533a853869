/*
 * Shows toasts built either from a layout with a message and an optional icon, or from a caller's
 * own view. Every typed helper builds a ToastParams and passes it to showToast. showToast resolves
 * a context, prepares the view and hands it to showOnMainThread. showNow then cancels the previous
 * toast, shows a new one and keeps it for cancel. On API 25 the toast view's context is swapped
 * for ToastContext, whose window manager swallows addView failures.
 */
package com.jd.sdk.libbase.toast

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.context.AppContext
import com.jd.sdk.libbase.R
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.utils.thread.ThreadUtils2

private const val TAG = "TOAST"

/**
 * Toast实现
 */
class ToastImpl : ToastService {

    /**
     * The last toast shown; it is written only by showNow and is cancelled before each new toast
     * or by cancel().
     */
    private var toast: Toast? = null

    private fun loadIcon(context: Context, @DrawableRes resId: Int): Drawable? {
        // Any failure while resolving the drawable yields null, which showToast treats as no icon
        // and hides the image view.
        return try {
            ResourcesCompat.getDrawable(context.resources, resId, null)
        } catch (e: Exception) {
            null
        }
    }

    private fun inflateView(context: Context, @LayoutRes layoutId: Int): View? {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with a null root, so layout parameters declared on the layout's
        // root view are ignored.
        return inflater.inflate(layoutId, null)
    }

    private fun showCompat(context: Context, toast: Toast) {
        //API 25 上替换toast view的Context，由其WindowManager拦截addView异常
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // A reflection failure is only printed, and the toast is still shown without the
            // wrapped context.
            try {
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                // This needs toast.view to be set first, which showNow does in its apply block
                // before calling here.
                field[toast.view] = ToastContext(context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        toast.show()
    }

    private fun showOnMainThread(
        context: Context,
        view: View,
        gravity: Int,
        xOffset: Int,
        yOffset: Int,
        duration: Int,
        autoSwitchToMainThread: Boolean
    ) {
        //非主线程时按需切换到主线程显示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, view, gravity, xOffset, yOffset, duration)
        } else {
            // This branch is also taken on threads that have no Looper, because myLooper() returns
            // null there.
            LogUtils2.warn(TAG, "--->WARN: 在非主线程中showToast。")

            // With autoSwitchToMainThread false the toast is dropped here, and only the warning
            // above is logged.
            if (!autoSwitchToMainThread) {
                return
            }

            LogUtils2.warn(TAG, "--->WARN: 切换到主线程中执行toast。")

            ThreadUtils2.runOnMainThread {
                showNow(context, view, gravity, xOffset, yOffset, duration)
            }
        }
    }

    private fun showNow(context: Context, view: View, gravity: Int, xOffset: Int, yOffset: Int, duration: Int) {
        // Cancelling first keeps only the latest toast on screen when calls arrive in quick
        // succession.
        toast?.cancel()
        val newToast = Toast(context).apply {
            this.view = view
            this.duration = duration
            setGravity(gravity, xOffset, yOffset)
        }
        showCompat(context, newToast)
        // The toast is stored after it is shown, so cancel() and the next showNow act on this one.
        toast = newToast
    }

    override fun showSuccessRes(context: Context, @StringRes resId: Int) {
        // An unknown resId makes getString throw here, outside showToast's try block, so the
        // exception reaches the caller.
        showSuccess(context, context.resources.getString(resId))
    }

    override fun showInfoRes(context: Context, @StringRes resId: Int) {
        showInfo(context, context.resources.getString(resId))
    }

    override fun showSuccess(context: Context, msg: CharSequence?) {
        showWithIcon(context, msg, loadIcon(context,  R.drawable.ic_toast_check_circle), Toast.LENGTH_SHORT)
    }

    override fun showPlain(context: Context, msg: CharSequence?) {
        // A null icon makes showToast hide the image view, which leaves a text-only toast.
        showWithIcon(context, msg, null, Toast.LENGTH_SHORT)
    }

    override fun showWarningRes(context: Context, @StringRes resId: Int) {
        showWarning(context, context.resources.getString(resId))
    }

    override fun showPlainRes(context: Context, @StringRes msgResId: Int) {
        showPlain(context, context.resources.getString(msgResId))
    }

    override fun showWarning(context: Context, msg: CharSequence?) {
        showWithIcon(context, msg, loadIcon(context, R.drawable.ic_toast_warning), Toast.LENGTH_SHORT)
    }

    override fun showWithIcon(context: Context, msg: CharSequence?, icon: Drawable?, duration: Int) {
        // The other fields take the ToastParams defaults: Gravity.CENTER, zero offsets, no custom
        // view and autoSwitchToMainThread set to true.
        showToast(
            ToastParams(
            context = context,
            content = msg,
            duration = duration,
            icon = icon)
        )
    }

    override fun showToast(params: ToastParams?) {
        if (params == null) {
            LogUtils2.error(TAG, "Params are null")
            return
        }

        // Exceptions thrown inside this block, such as a view id missing from the layout, are
        // logged and swallowed, and nothing is shown.
        try {
            // params.context is used when given, and AppContext is the fallback only when it is
            // absent; a null from both ends the call.
            val context = params.context ?: AppContext.getContext()

            if (context == null) {
                LogUtils2.error(TAG, "Context is null")
                return
            }

            // A custom view is shown as it is, and content and icon are ignored on this path.
            params.view?.let {
                showOnMainThread(
                    context,
                    it,
                    params.gravity,
                    params.xOffset,
                    params.yOffset,
                    params.duration,
                    params.autoSwitchToMainThread
                )
                return
            }

            val view = inflateView(context, R.layout.layout_toast_item)
            if (view == null) {
                LogUtils2.error(TAG, "Failed to inflate toast view")
                return
            }

            val messageTv: TextView = view.findViewById(R.id.toast_tv)
            // A null content shows as empty text instead of failing.
            messageTv.text = params.content ?: ""

            val iconIv: ImageView = view.findViewById(R.id.toast_iv)
            // GONE collapses the icon slot, so a text-only toast keeps no space for it.
            if (params.icon == null) {
                iconIv.visibility = View.GONE
            } else {
                iconIv.setImageDrawable(params.icon)
                iconIv.visibility = View.VISIBLE
            }

            showOnMainThread(
                context,
                view,
                params.gravity,
                params.xOffset,
                params.yOffset,
                params.duration,
                params.autoSwitchToMainThread
            )
        } catch (e: Exception) {
            LogUtils2.error(TAG, "Exception occurred: ${e.message}")
        }
    }

    override fun cancel() {
        // This hides only the toast that showNow stored last, and does nothing before the first
        // toast.
        toast?.cancel()
    }

    override fun showInfo(context: Context, msg: CharSequence?) {
        showWithIcon(context, msg, loadIcon(context, R.drawable.ic_toast_info), Toast.LENGTH_SHORT)
    }

    //版本25，包装WindowManager以拦截addView的异常
    private class ToastContext(context: Context) : ContextWrapper(context) {

        /**
         * Each overridden method forwards to the real window manager, except that addView swallows
         * every throwable, so a failed add leaves the toast unshown instead of crashing.
         */
        private class SafeWindowManager(private val delegate: WindowManager) : WindowManager {

            override fun addView(view: View, params: ViewGroup.LayoutParams) {
                try {
                    delegate.addView(view, params)
                } catch (e: WindowManager.BadTokenException) {
                    e.message!!
                } catch (e: Throwable) {
                }
            }

            override fun removeView(view: View) = delegate.removeView(view)

            override fun removeViewImmediate(view: View) = delegate.removeViewImmediate(view)

            override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) =
                delegate.updateViewLayout(view, params)

            override fun getDefaultDisplay(): Display = delegate.defaultDisplay

            // Abstract in the platform's WindowManager as this build compiles against it.
            override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) =
                delegate.requestAppKeyboardShortcuts(receiver, deviceId)

            override fun getCurrentImeTouchRegion(): Region? = delegate.currentImeTouchRegion
        }

        @Suppress("DEPRECATION")
        override fun getSystemService(name: String): Any {
            // Each window-service lookup wraps the base window manager in a new SafeWindowManager,
            // and every other service comes from the base context.
            return if (Context.WINDOW_SERVICE == name) {
                SafeWindowManager(
                    baseContext.getSystemService(name) as WindowManager
                )
            } else super.getSystemService(name)
        }

        /**
         * Returning this wrapper means code that goes through getApplicationContext() still
         * receives the wrapped window manager.
         */
        override fun getApplicationContext(): Context {
            return this
        }

    }
}
