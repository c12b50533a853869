/*
 * Lists the two shapes an avatar can take: Cycle and Round.
 */
package com.jd.nut.components.ui

enum class AvatarShape {
    /**
     * 圆形
     */
    Cycle,

    Round
}
