/*
 * Places a composable right after the price level name and links its top and bottom to that name's
 * top and bottom, so both share the same vertical span.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PriceLevelNameConstraint(private val priceLevelName: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val start = constrainAs.start
        val end = priceLevelName.end
        start.linkTo(end)
        val top = constrainAs.top
        val top2 = priceLevelName.top
        top.linkTo(top2)
        val bottom = constrainAs.bottom
        val bottom2 = priceLevelName.bottom
        bottom.linkTo(bottom2)
    }
}
