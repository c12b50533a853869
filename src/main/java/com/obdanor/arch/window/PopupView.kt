package com.obdanor.arch.window

import android.app.Activity

/**
 * A window (dialog, ad, guide) that the app shows over a screen, one at a time: it is shown on an
 * activity, tells when it is dismissed so that the next one may show, and is told when it is
 * dropped without being shown.
 */
interface PopupView {

    /** Shows the window over activity; false when it cannot be shown there. */
    fun show(activity: Activity): Boolean

    /** onDismissListener is called once the window is dismissed. */
    fun setDismissListener(onDismissListener: () -> Unit)

    /** The name that tells this window from the others waiting to show. */
    fun getUniqueName(): String = javaClass.name

    /** Called when the window is dropped from the windows waiting to show. */
    fun onRemoved() {}
}
