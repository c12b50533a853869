package com.obdanor.arch.window

import android.app.Activity
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A window that shows itself as a dialog fragment (a bottom sheet, a dialog): the subclass adds the
 * fragment in [show]; the window tells its dismiss listener once that fragment is gone, so that the
 * next waiting window may show.
 */
abstract class AbsFragmentWindow<F : DialogFragment> : PopupView {

    private var onDismissListener: (() -> Unit)? = null

    /** Adds the window's fragment to activity; false when it is not shown. */
    abstract fun show(activity: FragmentActivity): Boolean

    override fun show(activity: Activity): Boolean {
        val fragmentActivity = activity as? FragmentActivity ?: return false
        val fm = fragmentActivity.supportFragmentManager
        val watcher = object : FragmentManager.FragmentLifecycleCallbacks() {
            var shown: Fragment? = null

            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (shown == null && f is DialogFragment) {
                    shown = f
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === shown) {
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    onDismissListener?.invoke()
                }
            }
        }
        fm.registerFragmentLifecycleCallbacks(watcher, false)
        val shown = show(fragmentActivity)
        if (!shown) {
            fm.unregisterFragmentLifecycleCallbacks(watcher)
        }
        return shown
    }

    override fun setDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }
}
