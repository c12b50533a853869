/*
 * Shows one custom centred toast at a time. The public entry points all funnel into showInternal,
 * which takes text from a string, a string resource or a CharSequence, inflates
 * jmui_toast_base_layout with an optional icon, and passes the view to showToast. The shared
 * currentToast holds the last toast shown: each new toast cancels it first, and on API 30+ a
 * callback clears it once that toast hides. Calls made off the main looper are dropped silently,
 * and on API 25 the view's context is swapped through reflection for a wrapper whose window
 * manager swallows addView errors.
 */
package com.jd.jmworkstation.jmview

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Looper
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes

object ToastUtils2 {

    /**
     * Written by showToast, which only runs on the main looper, and set back to null by
     * ToastHiddenCallback when its own toast hides.
     */
    var currentToast: Toast? = null

    @JvmStatic
    fun showString(context: Context?, content: String) {
        showInternal(context, content)
    }

    /** The forms the app's callers use: text, a string resource, or an icon with text. */
    @JvmStatic
    fun showToast(context: Context?, content: String?) = showInternal(context, content)

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = showInternal(context, resId = resId)

    @JvmStatic
    fun showToast(context: Context?, @DrawableRes iconId: Int, content: String?) = showInternal(context, content, iconId = iconId)

    @JvmStatic
    fun show(context: Context?, content: String?) = showInternal(context, content)

    @JvmStatic
    fun showText(context: Context?, content: String?) = showInternal(context, content)

    @JvmStatic
    fun showTextToast(context: Context?, content: String?) = showInternal(context, content)

    @JvmStatic
    fun showRes(context: Context?, resId: Int) = showInternal(context, resId = resId)

    @JvmStatic
    fun showToastRes(context: Context?, resId: Int) = showInternal(context, resId = resId)

    @JvmStatic
    fun showIconToast(context: Context?, @DrawableRes iconId: Int, content: String?) = showInternal(context, content, iconId = iconId)

    @JvmStatic
    fun showStringWithDuration(context: Context?, content: String, duration: Int) {
        showInternal(
            context,
            stringContent = content,
            duration = duration
        )
    }

    /**
     * Because the defaulted duration comes before iconId, Kotlin callers must name iconId and text
     * to skip it; Java callers always pass all four arguments, since no overloads are generated.
     */
    @JvmStatic
    fun showCharSequenceWithIcon(
        context: Context?,
        duration: Int = Toast.LENGTH_SHORT,
        @DrawableRes iconId: Int?,
        text: CharSequence
    ) {
        showInternal(
            context,
            charSequence = text,
            duration = duration,
            iconId = iconId
        )
    }

    @JvmStatic
    fun showStringWithIcon(
        context: Context?,
        content: String,
        duration: Int = Toast.LENGTH_SHORT,
        @DrawableRes iconId: Int?
    ) {
        showInternal(context, content, iconId = iconId, duration = duration)
    }

    @JvmStatic
    fun showResourceWithIcon(
        context: Context?,
        resId: Int,duration: Int = Toast.LENGTH_SHORT,
        @DrawableRes iconId: Int?
    ) {
        showInternal(context, resId = resId, duration = duration, iconId = iconId)
    }

    @JvmStatic
    fun showResource(context: Context?, resId: Int) {
        showInternal(context, resId = resId)
    }

    @JvmStatic
    fun showResourceWithDuration(context: Context?, resId: Int, duration: Int) {
        showInternal(context, resId = resId, duration = duration)
    }

    /**
     * Each non-null source is shown in turn, in the order string, resource, CharSequence; if more
     * than one is passed, each later toast cancels the earlier one, so only the last stays
     * visible. A null context returns without showing anything.
     */
    @JvmStatic
    fun showInternal(
        context: Context?,
        stringContent: String? = null,
        resId: Int? = null,
        duration: Int = Toast.LENGTH_SHORT,
        @DrawableRes iconId: Int? = null,
        charSequence: CharSequence? = null
    ) {
        if (context == null) {
            return
        }
        stringContent?.let {
            showView(context, it, duration, iconId)
        }
        resId?.let {
            // getString throws Resources.NotFoundException for an id that does not exist, and the
            // exception propagates to the caller.
            val resStr = context.resources.getString(it)
            showView(context, resStr, duration, iconId)
        }
        charSequence?.let { showView(context, it, duration, iconId) }
    }

    @SuppressLint("ResourceType")
    private fun showView(
        context: Context,
        charSequence: CharSequence,
        duration: Int,
        @DrawableRes iconId: Int?
    ) {
        // The view and the toast are built on the application context, so neither keeps a
        // reference to the caller's Activity.
        val appContext = context.applicationContext
        val v = inflateView(appContext, R.layout.jmui_toast_base_layout)
        v?.let { view ->
            val iconView = view.findViewById<ImageView>(R.id.jm_common_toast_layout_icon)
            val textView = view.findViewById<TextView>(R.id.jm_common_toast_layout_text)
            // setIcon
            iconId?.let {
                // Only jmui_toast_success maps to an icon, and it is shown as jmui_success_icon;
                // any other id hides the icon view. A null iconId leaves the icon's visibility as
                // the layout defines it.
                when(it) {
                    R.drawable.jmui_toast_success -> {
                        iconView?.apply {
                            this.setImageResource(R.drawable.jmui_success_icon)
                            this.visibility = View.VISIBLE
                        }
                    }

                    else -> iconView?.visibility = View.GONE
                }
            }
            // setText
            textView?.text = charSequence


            showToast(appContext, view, duration)
        }
    }

    private fun showToast(context: Context, view: View, duration: Int) {
        // On any other thread, including one with no looper where myLooper returns null, the call
        // returns and nothing is shown.
        val currentThread = Looper.myLooper()
        if (currentThread != Looper.getMainLooper()) {
            return
        }
        // Cancelling the previous toast before creating the next keeps at most one of these toasts
        // on screen.
        currentToast?.cancel()
        val toast = Toast(context)
        toast.view = view
        toast.duration = duration
        toast.setGravity(Gravity.CENTER, 0, 0)
        showWithPatchedContext(context, toast)
        // Assigned before the callback is built, because ToastHiddenCallback captures currentToast
        // when it is constructed.
        currentToast = toast
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toast.addCallback(ToastHiddenCallback())
        }
    }

    private fun showWithPatchedContext(context: Context, toast: Toast) {
        // Only on API 25 is the view's private mContext replaced, so that the toast's window
        // manager lookups go through ToastContextWrapper. If reflection fails, the error is
        // printed and the toast is shown unpatched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(toast.view, ToastContextWrapper(context))
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        toast.show()
    }

    @SuppressLint("ResourceType")
    private fun inflateView(
        context: Context,
        @DrawableRes id: Int
    ): View? {
        // Inflating with a null root means the LayoutParams of the layout's root element are not
        // applied.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return layoutInflater.inflate(id, null)
    }

    @JvmStatic
    fun showIconString(context: Context?, @DrawableRes iconId: Int?, content: String) {
        showInternal(context, content, iconId = iconId)
    }

    @JvmStatic
    fun showIconCharSequence(context: Context?, @DrawableRes iconId: Int?, text: CharSequence) {
        showInternal(context, charSequence = text, iconId = iconId)
    }

    private class ToastHiddenCallback : Toast.Callback() {
        // Created right after currentToast is set, so this holds the toast the callback is added to.
        private val ownToast = currentToast

        override fun onToastHidden() {
            super.onToastHidden()
            // The identity check means a hide that arrives after a newer toast was shown leaves
            // the newer toast tracked, so it can still be cancelled later.
            if (currentToast === ownToast) {
                currentToast = null
            }
        }
    }

    /**
     * Wraps a context so that the toast's window manager ignores errors from addView on API 25
     */
    private class ToastContextWrapper(context: Context) : ContextWrapper(context) {
        override fun getSystemService(name: String): Any? {
            // Only the window service is wrapped; every other service comes straight from the base
            // context.
            if (Context.WINDOW_SERVICE == name) {
                return WindowManagerWrapper(
                    baseContext.getSystemService(name) as WindowManager
                )
            }
            return super.getSystemService(name)
        }

        /**
         * Returning the wrapper keeps lookups made through getApplicationContext on the wrapper,
         * so they also receive WindowManagerWrapper.
         */
        override fun getApplicationContext(): Context {
            // return this wrapper instead of the base application context
            return this
        }

        /**
         * Ignores any error thrown while adding a view
         */
        private class WindowManagerWrapper(private val base: WindowManager) : WindowManager by base {
            override fun getDefaultDisplay(): Display {
                return base.defaultDisplay
            }

            override fun removeViewImmediate(view: View) {
                base.removeViewImmediate(view)
            }

            override fun addView(view: View, params: ViewGroup.LayoutParams) {
                // Any Throwable from addView, such as WindowManager.BadTokenException, is
                // discarded, so the toast simply does not appear and the app keeps running. Every
                // other method forwards to base unchanged.
                try {
                    base.addView(view, params)
                } catch (ignored: Throwable) {

                }
            }

            override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
                base.updateViewLayout(view, params)
            }

            override fun removeView(view: View) {
                base.removeView(view)
            }
        }
    }
}
