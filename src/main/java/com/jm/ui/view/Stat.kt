/*
 * Serializable status values that Step uses for state and nextState.
 */
package com.jm.ui.view

import java.io.Serializable

enum class Stat : Serializable {
    STAT_NORMAL,
    STAT_DONE,
    STAT_ERROR,
    STAT_CURRENT
}
