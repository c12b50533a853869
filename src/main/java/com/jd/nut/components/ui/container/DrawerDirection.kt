/*
 * Names the two horizontal directions in which a drawer moves.
 */
package com.jd.nut.components.ui.container

enum class DrawerDirection {
    /**
     * 从左至右
     */
    LEFT_TO_RIGHT,

    /**
     * 从右至左
     */
    RIGHT_TO_LEFT,
}
