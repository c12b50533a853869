/*
 * Stateless constrain block that pins an element to the parent's top and start edges, leaving end
 * and bottom unconstrained.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
