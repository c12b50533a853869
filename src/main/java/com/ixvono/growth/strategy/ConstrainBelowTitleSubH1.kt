/*
 * Constraint block that aligns a widget's start with the parent's start and puts its top at the
 * bottom of the given reference; the order of the two links has no effect.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowTitleSubH1(private val titleSubH1: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(receiver: ConstrainScope) {
        val constrainAs = receiver
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(this.titleSubH1.bottom)
    }
}
