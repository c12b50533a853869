/*
 * Places an element just after a reference and links its top and bottom to that reference's edges,
 * which centers it within the reference's height.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 约束描述
 *
 */
class AttributeValueConstraint(
    private val attributeValue: ConstrainedLayoutReference,
) : ( ConstrainScope ) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(attributeValue.end)
        scope.top.linkTo(attributeValue.top)
        scope.bottom.linkTo(attributeValue.bottom)
    }
}
