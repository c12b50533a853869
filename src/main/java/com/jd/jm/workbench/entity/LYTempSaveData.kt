/*
 * Mutable serializable holder for detected and selected content, selection type, active id and
 * positions.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

class LYTempSaveData : Serializable {
    var detectContent: String? = null
    var selectContent: String? = null
    var selectType = 0
    var activeId: Long = -1
    /**
     * Starts empty and cannot hold null, since the type is non-nullable.
     */
    var detectPosList: List<Int> =
        ArrayList<Int>()
}
