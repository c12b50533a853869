/*
 * Places a composable in the vertical gap between the content reference's bottom and the parent's
 * bottom, and sets no horizontal constraints.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentBottomAnchors(private val content: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.bottom.linkTo(cs.parent.bottom)
        cs.top.linkTo(content.bottom)

    }

}
