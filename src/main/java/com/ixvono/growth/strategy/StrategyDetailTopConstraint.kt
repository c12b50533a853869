/*
 * Pins only an element's top to the parent's top; its other edges stay unconstrained.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

object StrategyDetailTopConstraint:( ConstrainScope ) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
