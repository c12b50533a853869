/*
 * Chooses between vertical and horizontal gravity for a steps component.
 */
package com.jd.nut.components.ui

enum class StepsGravity {
    Vertical,
    Horizontal
}
