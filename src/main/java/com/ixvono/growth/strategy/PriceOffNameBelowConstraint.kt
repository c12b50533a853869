/*
 * Puts a composable on its own row under the price-off name. Its top links to that reference's
 * bottom and its start links to the parent's start, so it begins at the leading edge.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PriceOffNameBelowConstraint(private val priceOffName: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        val bottom = priceOffName.bottom
        top.linkTo(bottom)
        val start = constrainAs.start
        val start2 = constrainAs.parent.start
        start.linkTo(start2)
    }
}
