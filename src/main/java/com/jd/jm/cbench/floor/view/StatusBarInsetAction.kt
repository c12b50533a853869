package com.jd.jm.cbench.floor.view

import android.widget.RelativeLayout

/**
 * Grows the toolbar by the given status bar height and pads its content below it.
 */
class StatusBarInsetAction(private val layoutParams: RelativeLayout.LayoutParams, private val fragment: JmWorkFragment) : (Int) -> Unit {

    override operator fun invoke(height: Int) {
        // This adds to the current height, so each call grows the toolbar again by the inset.
        layoutParams.height += height
        // The top padding keeps the toolbar content below the status bar; it is skipped while
        // binding is null.
        fragment.binding?.toolBarBinding?.container?.setPadding(0, height, 0, 0)
    }

}
