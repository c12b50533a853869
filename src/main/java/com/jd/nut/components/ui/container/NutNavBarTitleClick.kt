package com.jd.nut.components.ui.container

/**
 * Click callback for the title
 */
internal class NutNavBarTitleClick(
    private val onTitleClick: (() -> Unit)?
) : () -> Unit {
    /**
     * A null callback makes a title click do nothing.
     */
    override fun invoke() {
        onTitleClick?.invoke()
    }
}
