/*
 * Finds a floor's position by code among the page config items, counting only floors shown for
 * real when isRealShow is true, and logs each item's state on the way.
 */
package app.workbench

import com.jd.jm.workbench.floor.model.PageConfigRepository

import floor.FloorItem

import logging.Logger2

object FloorIndexFinder {
    fun indexOfFloor(targetFloorCode: String, isRealShow: Boolean): Int {
        val list = PageConfigRepository.getInstance().items ?: return -1
        val visible = ArrayList<FloorItem>()
        for (item in list) {
            Logger2.logDebug(
                "Floor message: floor name = " + item.name() + ", realShow = " + item.realShow + ", serverShow=" + item.serverShow + ", show state = " + item.showState() + ", current ui state = " + item.currentUiState + "}"
            )
            // With isRealShow false every item counts.
            if (!isRealShow || item.realShow) {
                visible.add(item)
            }
        }
        var index = -1
        // The loop does not stop at a match, so the last one wins: for codes A, B, A and target A
        // the result is 2; -1 means no items or no match.
        for (i in visible.indices) {
            if (visible[i].code() == targetFloorCode) {
                index = i
            }
        }
        return index
    }
}
