package com.jd.jm.cbench.floor.view

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Action that does nothing with the given layout.
 */
internal object EmptyConstraintLayoutAction: (ConstraintLayout) -> Unit {

    /**
     * Accepts the layout and leaves it unchanged.
     */
    override fun invoke(p1: ConstraintLayout) {
    }
}
