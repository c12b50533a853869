/*
 * Constraint block that places a widget just below the given reference's bottom edge, with its
 * start aligned to the parent's start and its end left free.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowTitleH1(private val titleH1: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(receiver: ConstrainScope) {
        val constrainAs = receiver
        constrainAs.top.linkTo(this.titleH1.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
