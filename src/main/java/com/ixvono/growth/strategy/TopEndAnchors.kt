/*
 * Pins a composable to the parent's top-end corner. It holds no state, so one shared object serves
 * all uses.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

object TopEndAnchors : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(cs.parent.top)
        cs.end.linkTo(cs.parent.end)
    }
}
