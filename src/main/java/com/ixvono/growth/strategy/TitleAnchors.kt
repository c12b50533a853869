/*
 * Places a composable directly below the title reference and links its start and end to the
 * parent's edges.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleAnchors(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(cs.parent.start)
        cs.top.linkTo(title.bottom)

        cs.end.linkTo(cs.parent.end)
    }
}
