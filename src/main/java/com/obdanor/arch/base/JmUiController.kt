package com.obdanor.arch.base

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.jd.jmworkstation.R
import com.jd.jmworkstation.jmview.navigationbar.NavigationBar
import com.jd.jmworkstation.jmview.navigationbar.OnNavigationItemClickListener

/**
 * The chrome of a JmBaseActivity or JmBaseFragment: the navigation bar (title, back button, item
 * clicks), the status bar, and the one waiting dialog a screen shows at a time. Settings made before
 * the content is attached are applied when it is.
 */
open class JmUiController private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?
) {
    constructor(activity: Activity) : this(activity, null)
    constructor(fragment: Fragment) : this(null, fragment)

    private val host: Activity? get() = activity ?: fragment?.activity

    val navBar: NavigationBar by lazy {
        if (activity != null) NavigationBar(activity) else NavigationBar(fragment!!)
    }

    private var navBarEnabled = true
    private var navBarAttached = false
    private var title: CharSequence? = null
    private var dialog: ProgressDialog? = null

    val isNavBarEnabled: Boolean get() = navBarEnabled

    private var dragIconEnabled = true

    val isDragIconEnabled: Boolean get() = dragIconEnabled

    var showBackButton = true
        @JvmName("showBackButtonSet") set

    /** Gets the clicks on the bar's items; JmBaseActivity sets itself when nothing else is set. */
    var navListener: OnNavigationItemClickListener? = null
        @JvmName("navListenerSet") set

    var statusBarColor: Int
        get() = host?.window?.statusBarColor ?: Color.TRANSPARENT
        @JvmName("statusBarColorSet") set(value) {
            host?.window?.statusBarColor = value
        }

    fun setNavBarEnabled(enabled: Boolean) {
        navBarEnabled = enabled
    }

    fun setDragIconEnabled(enabled: Boolean) {
        dragIconEnabled = enabled
    }

    fun setShowBackButton(show: Boolean) {
        showBackButton = show
    }

    fun setNavListener(listener: OnNavigationItemClickListener?) {
        navListener = listener
    }

    fun setStatusBarColor(color: Int) {
        statusBarColor = color
    }

    /** Lays the content under a transparent status bar. */
    fun setImmersiveStatusBar(immersive: Boolean) {
        val window = host?.window ?: return
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
        }
    }

    private var navBarColor: Int? = null

    /** Before the bar is attached (from initUiController) the colour is kept and set on attach. */
    fun setNavBarColor(color: Int) {
        navBarColor = color
        if (navBarAttached) navBar.setBackground(ColorDrawable(color))
    }

    fun setBackgroundColor(color: Int) {
        host?.window?.decorView?.setBackgroundColor(color)
    }

    fun setTitle(title: CharSequence? = null, titleRes: Int = 0) {
        this.title = if (titleRes != 0) host?.getString(titleRes) else title
        if (navBarAttached) {
            navBar.setTitle(this.title)
        }
    }

    fun setNavTitle(title: CharSequence? = null, titleRes: Int = 0) = setTitle(title, titleRes)

    /**
     * Puts the content in place: under the navigation bar when it is enabled, else as it is. An
     * activity's content becomes its content view; a fragment gets back the view to return.
     */
    fun attachContent(layoutId: Int, layoutView: View?): View? {
        val activity = this.activity
        if (!navBarEnabled) {
            if (activity != null) {
                if (layoutView != null) activity.setContentView(layoutView)
                else if (layoutId != 0) activity.setContentView(layoutId)
            }
            return layoutView
        }
        val root: View? = if (activity != null) {
            if (layoutView != null) navBar.setContentViewWithStyle(layoutView, R.style.JmNavigationBar)
            else navBar.setContentLayout(layoutId, R.style.JmNavigationBar)
            null
        } else if (layoutView != null) {
            navBar.attachView(layoutView, R.style.JmNavigationBar)
        } else {
            navBar.inflateLayout(layoutId, R.style.JmNavigationBar)
        }
        navBarAttached = true
        navBar.showAppBar()
        navBar.setItemClickListener { item -> navListener?.onNavigationItemClick(item) }
        if (showBackButton) {
            navBar.addImageItem(false, android.R.id.home, androidx.appcompat.R.drawable.abc_ic_ab_back_material, 0, 0)
        }
        title?.let { navBar.setTitle(it) }
        navBarColor?.let { navBar.setBackground(ColorDrawable(it)) }
        return root
    }

    private fun showDialog(message: CharSequence?, cancelable: Boolean, showShade: Boolean = true) {
        val host = host ?: return
        if (host.isFinishing) return
        val shown = dialog ?: ProgressDialog(host).also { dialog = it }
        shown.setMessage(message)
        shown.setCancelable(cancelable)
        if (!showShade) {
            shown.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (!shown.isShowing) {
            shown.show()
        }
    }

    private fun text(msg: CharSequence?, resId: Int): CharSequence? =
        if (resId != 0) host?.getString(resId) else msg

    fun showLoading(msg: String? = null, msgResId: Int = 0, cancelable: Boolean = true) =
        showDialog(text(msg, msgResId), cancelable)

    fun showProgressDialog(msg: String?, resId: Int = 0, cancelable: Boolean = true) =
        showDialog(text(msg, resId), cancelable)

    fun showSquareDialog(msg: String?, resId: Int = 0, cancelable: Boolean = true) =
        showDialog(text(msg, resId), cancelable)

    fun showProgress(msg: String? = null, resId: Int = 0) = showDialog(text(msg, resId), true)

    fun showWaittingDialogCancel(msg: String? = null, resId: Int = 0) = showDialog(text(msg, resId), true)

    fun showLoadingView(text: String?, showShade: Boolean = true) = showDialog(text, false, showShade)

    fun dismissDialogs() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
