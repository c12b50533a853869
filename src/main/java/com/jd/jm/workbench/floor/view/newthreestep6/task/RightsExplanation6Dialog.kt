/*
 * Shows a bottom sheet with a centred title, a close icon and the given rights text in a
 * scrollable area. The sheet is fixed at half the screen height. The header and a bottom spacer
 * keep their own size, and the text area takes the rest. Once the dialog starts, dragging of the
 * sheet is switched off, so it cannot be closed by a swipe and the close icon dismisses it
 * instead.
 */
package com.jd.jm.workbench.floor.view.newthreestep6.task

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jd.jm.workbench.R
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmBottomSheetContainer

/**
 * 权益声明弹窗
 */
class RightsExplanation6Dialog(val rightsExplanationText: String = "") :
    JmBottomSheetContainer() {

    @Composable
    override fun ComposeContent() {
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // This is the fraction of the screen height the sheet uses. For example, an 800dp tall
        // screen gives a 400dp sheet.
        val categoryHeight = 0.5f
        val boxHeight = screenHeight * categoryHeight
        val scrollState = rememberScrollState()

        // Only the top corners are clipped, and the clip comes before the white background, so the
        // background follows the rounded shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(boxHeight)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White)
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            ) {
                Text(
                    text = resources.getString(R.string.rights_statement_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF1C1D1F),
                    fontSize = textDp(18),
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                )
                // The icon is aligned to the end of the header box, so it sits over the full-width
                // title without moving the title off centre.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .size(16.dp)
                        .clickable {
                            dismiss()
                        },
                    painter = painterResource(R.drawable.workbench_dialog_close),
                    contentDescription = "关闭"
                )
            }
            // weight(1f) makes this box fill the height left after the header and the spacer.
            // Because verticalScroll comes before padding, the padding is part of the scrolled
            // content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
            ) {
                Text(
                    text = rightsExplanationText,
                    color = Color(0xFF1C1D1F),
                    fontSize = textDp(14),
                    fontWeight = FontWeight(400),
                    lineHeight = textDp(20)
                )
            }
            // Padding on an empty spacer gives it a fixed 20dp height below the text area.
            Spacer(modifier = Modifier.padding(bottom = 20.dp))
        }
    }

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    override fun onStart() {
        super.onStart()
        // 获取 BottomSheet 容器视图并禁止拖动
        dialog?.let { dialog ->
            val bottomSheet = view?.parent as View
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet).apply {
                isDraggable = false
            }
        }
    }

}
