/*
 * Stateless constraint block pinning a widget to the parent's top-end corner; because it is an
 * object, every use shares one instance.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopEndConstraint : Function1<ConstrainScope, Unit> {

    override fun invoke(receiver: ConstrainScope) {
        val constrainAs = receiver
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
