/*
 * Pins an element to the parent's bottom-start corner, so later elements in a row can chain from
 * it.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 约束参照物父布局
 * 父布局底部、父布局起点
 *
 */
object ParentBottomStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
