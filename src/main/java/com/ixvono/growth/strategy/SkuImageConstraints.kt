/*
 * Pins an element's start and top to its parent's, anchoring it at the layout's top-start corner.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

internal object SkuImageConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
