package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Centers the element vertically on the content's top edge, aligned to the content's end.
class ConstrainAboveContent(private val content: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Top and bottom both link to the content's top, which centers the element on that edge
        // and lets it overlap the content.
        constrainAs.bottom.linkTo(content.top)
        constrainAs.top.linkTo(content.top)
        constrainAs.end.linkTo(content.end)
    }
}
