/*
 * Constraint lambda for constrainAs that places the constrained composable directly below the
 * title reference and aligns it with the parent's start edge.
 */
package com.jd.jm.cbench.floor.view.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecommendServiceDialogTitleConstraint(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(title.bottom)
            start.linkTo(parent.start)
        }
    }
}
