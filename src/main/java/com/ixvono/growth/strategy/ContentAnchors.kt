/*
 * Places a composable on the content's top edge and aligns its end with the content's end. Linking
 * both top and bottom to content.top centers it vertically on that line.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentAnchors(
    private val content: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(content.top)
        cs.bottom.linkTo(content.top)
        cs.end.linkTo(content.end)
    }
}
