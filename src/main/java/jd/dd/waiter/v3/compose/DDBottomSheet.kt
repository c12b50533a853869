/*
 * Renders a white modal bottom sheet whose visibility follows `showDialog`, with caller content in
 * a scrollable column. Each change of `showDialog` restarts an effect that animates the sheet open
 * or closed. While `showDialog` is false the sheet is not composed. A dismiss request first
 * animates the sheet away and only then calls `onDismiss`, which is expected to set `showDialog`
 * to false.
 */
package jd.dd.waiter.v3.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun DDBottomSheet(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    fraction: Float = 0.8f,
    content: @Composable ColumnScope.() -> Unit) {

    // Skipping the half state and rejecting any change to `PartiallyExpanded` keep the sheet only
    // Hidden or fully Expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.PartiallyExpanded })

    val coroutineScope = rememberCoroutineScope()

    // Keyed on `showDialog`, so it relaunches each time the flag flips.
    LaunchedEffect(showDialog) {
        if (showDialog) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    if (!showDialog) return

    // Registered with `enabled = false`, so back presses are not consumed here and are left to the
    // sheet.
    BackHandler(false, onDismiss)
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = Color.White,
        tonalElevation = 8.dp,
        dragHandle = null,
    ) {
        // With the default fraction of 0.8 and 1000dp of available height, the box is 800dp tall,
        // and taller content scrolls inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction)
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start // 子项水平居左
            ) {
                content()
            }
        }
    }
}
