/*
 * Stateless constraint block pinning a widget to the parent's top-start corner, shared as a single
 * object instance.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopStartConstraint : Function1<ConstrainScope, Unit> {

    override fun invoke(receiver: ConstrainScope) {
        val constrainAs = receiver
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
