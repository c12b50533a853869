/*
 * Places an element just after a reference, on the same text baseline, with its bottom pinned to
 * the parent.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 约束描述
 *
 */
class AttributeNameConstraint(
    private val attributeName: ConstrainedLayoutReference,
) : ( ConstrainScope ) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(attributeName.end)
        // Baseline linking lines up texts of different font sizes on one line.
        scope.baseline.linkTo(attributeName.baseline)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
