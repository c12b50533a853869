/*
 * Places an element after the star reference while aligning its baseline with a separate text
 * reference.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 星级约束
 *
 */
class StarConstraint(
    private val star: ConstrainedLayoutReference,
    private val attributeValue: ConstrainedLayoutReference,
) : ( ConstrainScope ) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(star.end)
        scope.baseline.linkTo(attributeValue.baseline)
    }
}
