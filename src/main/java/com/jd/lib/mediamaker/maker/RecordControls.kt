/*
 * Holds the recording panel's controls: the record button and the delete and confirm buttons, all
 * looked up in the panel's root view. When panel parameters exist, the record limit is passed to
 * the record button. Callers can read the record button's on-screen rectangle and show or hide the
 * two side buttons as a pair.
 */
package com.jd.lib.mediamaker.maker

import android.graphics.Rect
import android.view.View
import com.jd.lib.mediamaker.R
import com.jd.lib.mediamaker.maker.view.ColorButtom
import com.jd.lib.mediamaker.maker.view.RecordButton
import com.jd.lib.mediamaker.utils.DimensionUtils

class RecordControls(data: MakerPanelData) : BaseMakerPanel(data) {

    val recordButton: RecordButton = rootView.findViewById(R.id.mRecordButton)
    val btnDelete: ColorButtom = rootView.findViewById(R.id.mBtnDelete)
    val btnConfirm: ColorButtom = rootView.findViewById(R.id.mBtnConfirm)

    init {
        data.param?.apply {
            // videoMaxDuration is multiplied by 1000 before it is passed, so 15 becomes 15000.
            // With no param, the button keeps its own default.
            recordButton.setMaxTime(videoMaxDuration * 1000)
        }
    }

    /**
     * Builds the rectangle from the position DimensionUtils reports plus the view's width and
     * height. Before layout, the size is 0 and the rectangle is empty.
     */
    fun getRecordButtonRect(): Rect {
        val locationX = DimensionUtils.getViewX(recordButton)
        val locationY = DimensionUtils.getViewY(recordButton)
        val right = locationX + recordButton.width
        val bottom = locationY + recordButton.height
        return Rect(locationX, locationY, right, bottom)
    }

    fun hideButtons() {
        btnConfirm.visibility = View.GONE
        btnDelete.visibility = View.GONE
    }

    fun showButtons() {
        btnConfirm.visibility = View.VISIBLE
        btnDelete.visibility = View.VISIBLE
    }

}
