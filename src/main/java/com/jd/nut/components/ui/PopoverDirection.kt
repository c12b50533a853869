/*
 * Lists the four directions for a popover: Left, Top, Right and Bottom.
 */
package com.jd.nut.components.ui

enum class PopoverDirection {
    Left,
    Top,
    Right,
    Bottom
}
