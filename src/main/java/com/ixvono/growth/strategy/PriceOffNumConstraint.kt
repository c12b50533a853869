/*
 * Places a composable after the price-off number horizontally.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PriceOffNumConstraint(private val priceOffNum: ConstrainedLayoutReference,private val priceOffName: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val start = constrainAs.start
        val end = priceOffNum.end
        start.linkTo(end)
        // The baseline comes from priceOffName, not from priceOffNum, so this text sits on the
        // same baseline as the name while following the number.
        val baseline = constrainAs.baseline
        val baseline2 = priceOffName.baseline
        baseline.linkTo(baseline2)
    }
}
