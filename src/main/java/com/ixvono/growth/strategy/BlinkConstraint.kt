/*
 * Pins a constrained item to the parent's top-end corner with zero margins; ConstraintContent uses
 * it to place the blink icon.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object BlinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
        }
    }
}
