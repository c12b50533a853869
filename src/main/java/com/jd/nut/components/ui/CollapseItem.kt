/*
 * Mutable value holder for one collapse entry; expandIcon defaults to 0 rather than null.
 */
package com.jd.nut.components.ui

data class CollapseItem(
    var name : String,
    var title : String?,
    var extra : String?,
    var disabled : Boolean = false,
    var expandIcon : Int? = 0,
    var rotate : Float = 180f,
    var prefix : Int = 0
)
