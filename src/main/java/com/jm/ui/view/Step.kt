/*
 * A serializable record of one step, with its state flags and an optional next state.
 */
package com.jm.ui.view

import java.io.Serializable

data class Step(val name: String,
                val state: Stat = Stat.STAT_NORMAL,
                val isStart: Boolean = false,
                val isDash: Boolean = false,
                val isCurrent: Boolean = false,
                var nextState: Stat?=null
):Serializable  {
    /**
     * Because this is declared in the body and not the constructor, equals, hashCode, copy and
     * toString ignore it.
     */
    var stage: Int = 0

}
