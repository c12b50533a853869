/*
 * Places a composable right after the price-off name on the same text row. Linking baselines
 * rather than tops keeps texts with different font sizes on one line.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PriceOffNameConstraint(private val priceOffName: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val start = constrainAs.start
        val end = priceOffName.end
        start.linkTo(end)
        val baseline = constrainAs.baseline
        val baseline2 = priceOffName.baseline
        baseline.linkTo(baseline2)
    }
}
