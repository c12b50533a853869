/*
 * Shows a Compose bottom sheet with a fixed title, a close icon and a scrollable block of
 * explanation text passed in at construction. The sheet's column is half the screen height: the
 * title row keeps its natural height and the text box fills what remains, scrolling when the text
 * is longer. When the dialog starts, the sheet behaviour is looked up from the parent of the
 * fragment's view and dragging is turned off, so swipes inside the text area do not move the
 * sheet. The close icon calls dismiss to close it.
 */
package com.jd.jm.workbench.floor.view.newthreestep.task

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jd.jm.workbench.R
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmBottomSheetContainer

/**
 * @description 当前权益说明
 */
class RightsExplanationDialog(
    val rightsExplanationText: String = ""
) : JmBottomSheetContainer() {

    /**
     * Stays null until onStart finds the sheet's behaviour, and only then if a dialog exists.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    @Composable
    override fun ComposeContent() {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalConfiguration.current.screenHeightDp.dp * 0.5f)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = resources.getString(R.string.rights_statement_title),
                    color = Color(0xFF1C1D1F),
                    fontSize = textDp(18),
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
                // The icon shares the Box with the full-width centered title, and CenterEnd pins
                // it to the right edge over the title row.
                Image(
                    painter = painterResource(id = R.drawable.jm_workbench_icon_arrow_close),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .size(16.dp)
                        .clickable {
                            dismiss()
                        }
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = rightsExplanationText,
                    color = Color(0xFF1C1D1F),
                    fontSize = textDp(14),
                    fontWeight = FontWeight(400),
                    lineHeight = textDp(20)
                )
            }
            // This spacer has no size of its own, so its bottom padding alone leaves a 20dp gap
            // below the text area.
            Spacer(modifier = Modifier.padding(bottom = 20.dp))
        }
    }

    override fun onStart() {
        super.onStart()
        // The behaviour lookup needs the sheet container, which is taken as the parent of this
        // fragment's view. It is only done when a dialog exists.
        if (dialog != null) {
            behavior = BottomSheetBehavior.from((view?.parent as View))
            // With dragging off, swipes scroll the text instead of moving the sheet.
            behavior?.setDraggable(false)
        }
    }
}
