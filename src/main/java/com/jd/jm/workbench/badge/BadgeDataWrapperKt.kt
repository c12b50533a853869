/*
 * Pairs an arbitrary value with its BadgeInfo; originBean simply returns v.
 */
package com.jd.jm.workbench.badge

import java.io.Serializable

class BadgeDataWrapperKt<V>(
    var v: V,
    var badgeInfo: BadgeInfo,
) :Serializable{
    val originBean
        get() = v
}
