/*
 * Pins a composable to the parent's top, start and end. It holds no state, so one object serves
 * every caller.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

object StartTopEndAnchors : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(cs.parent.start)
        cs.top.linkTo(cs.parent.top)
        cs.end.linkTo(cs.parent.end)
    }
}
