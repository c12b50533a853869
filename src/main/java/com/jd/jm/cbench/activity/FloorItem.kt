/*
 * Holds a floor with two Compose state flags, hidden and new, so reading UI recomposes on change;
 * showNew starts from newFlag().
 */
package com.jd.jm.cbench.activity

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import floor.FloorItem as IPageFloor
import java.io.Serializable

data class FloorItem(
    val iPageFloor: IPageFloor
) : Serializable {

    var isHide by mutableStateOf(false)
    var showNew by mutableStateOf(iPageFloor.newFlag())

}
