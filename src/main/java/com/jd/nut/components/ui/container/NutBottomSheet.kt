/*
 * Shows a modal Material 3 bottom sheet with rounded top corners, an optional thin drag-handle
 * bar, and a header placed above the caller's content. The header can hold a close button at the
 * end and a centred title with an optional description. The caller's content goes into the same
 * Column, below the header. The caller owns the SheetState. The close button uses that state to
 * hide the sheet and only then calls onDismissRequest. Content window insets are set to zero, so
 * the sheet adds no padding for the system bars.
 */
package com.jd.nut.components.ui.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import com.jd.nut.components.R
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp

/**
 * The title and titleDescription are treated as absent when they are null or empty. The
 * description is read only when a title is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NutBottomSheet(
    bottomSheetState: SheetState,
    modifier: Modifier = Modifier,
    containerColor: Color =  ThemeColors.whiteAlpha100,
    contentColor: Color = Color.Black,
    title: String? = null,
    showClose: Boolean = true,
    titleDescription: String? = null,
    onDismissRequest: () -> Unit = {},
    showDragHandle: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sheet passes onDismissRequest on for its own dismissals, such as a scrim tap or a swipe
    // down. The close button below calls it as well.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = bottomSheetState,
        shape = RoundedCornerShape(topStart = NutLineHeights.lineHeightStep06, topEnd = NutLineHeights.lineHeightStep06),
        containerColor = containerColor,
        contentColor = contentColor,
        dragHandle = {
            if (showDragHandle) Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .height(4.dp)
                    .width(64.dp)
                    .background(color = ThemeColors.blackAlpha030, shape = RoundedCornerShape(2.dp))
            )
        },
        contentWindowInsets = { WindowInsets(0) }
    ) {
        // The scope is remembered inside the sheet content. This lets the click callback launch
        // the suspending hide() call, and it ties that coroutine to this composition.
        val coroutineScope = rememberCoroutineScope()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When showClose is false and there is no title, this header has no minimum height and
            // nothing inside it. It collapses to zero height, so the content starts at the top of
            // the sheet.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = if (showClose) 38.dp else 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                if (showClose) {
                    // Box stacks its children, so this button and the title column share the same
                    // area. The button sits at the vertical centre of the end edge.
                    IconButton(
                        onClick = {
                            coroutineScope.launch {
                                // hide() suspends until the hide animation ends. If the coroutine
                                // is cancelled during that time, it throws and the next line is
                                // skipped.
                                bottomSheetState.hide()
                                // This runs after the sheet is hidden, so the caller can remove
                                // the sheet from composition without cutting off its animation.
                                onDismissRequest()
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(42.dp),
                    ) {
                        Icon(
                            modifier = Modifier.size(16.dp),
                            painter = painterResource(id = R.drawable.iconeffect_close2_16),
                            contentDescription = null,
                            tint = Color.Black,
                        )
                    }
                }

                // 标题区域
                if (!title.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 30.dp, vertical = 18.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With maxLines = 1, a long title is kept to a single line.
                        Text(
                            text = title,
                            fontSize = textDp(22.5f),
                            fontWeight = FontWeight.W600,
                            maxLines = 1
                        )
                        // This check sits inside the title branch, so a description passed without
                        // a title is never displayed.
                        if (!titleDescription.isNullOrEmpty()) {
                            // This adds a half-dp gap between the title and the description.
                            Spacer(modifier = Modifier.height(0.5.dp))
                            Text(
                                text = titleDescription,
                                color = Color(0xFF8C8C8C),
                                fontSize = textDp(11.5f),
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            // 内容区域
            content.invoke(this)
        }
    }
}
