/*
 * Shows a modal side drawer whose sheet holds an optional one-line title and subtitle, with the
 * caller's content as the main screen behind it. The caller owns the DrawerState, and it opens and
 * closes the drawer; this function only passes it on. The layout direction is set three times, in
 * order. The outer setting picks the edge the sheet enters from, and the sheet body and the main
 * content are each reset to left-to-right so their own layout is never mirrored.
 */
package com.jd.nut.components.ui.container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp

/**
 * The modifier goes to the whole drawer, not to the sheet or the content. With gesturesEnabled
 * false, swipes neither open nor close the drawer, so drawerState is the only control.
 */
@Composable
fun NutDrawer(
    drawerState: DrawerState,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeColors.w2,
    title: String? = null,
    titleDescription: String? = null,
    gesturesEnabled: Boolean = true,
    direction: DrawerDirection = DrawerDirection.LEFT_TO_RIGHT,
    content: @Composable() () -> Unit,
) {
    // The drawer slides in from the side given by the layout direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (direction == DrawerDirection.LEFT_TO_RIGHT) {
            // ModalNavigationDrawer places its sheet at the start edge, so Ltr puts the sheet on
            // the left.
            LayoutDirection.Ltr
        } else {
            // Any direction other than LEFT_TO_RIGHT lands here, so the sheet enters from the
            // right.
            LayoutDirection.Rtl
        },
    ) {
        // The sheet shape is resolved under the outer direction. Its zeroed start corners
        // therefore sit against the screen edge, and the rounded corners face the content. The
        // zero window insets add no system-bar padding inside the sheet.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet(
                    drawerShape = ShapeDefaults.Medium.copy(
                        topStart = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp),
                    ),
                    drawerContainerColor = containerColor,
                    windowInsets = WindowInsets(0, 0, 0, 0),
                ) {
                    // Sheet contents are always laid out left-to-right.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Ltr,
                    ) {
                        // The sheet is a fixed 290 dp wide on every screen size.
                        Column(
                            modifier = Modifier.width(290.dp),
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // When title is null or empty, the Box stays empty, and
                                // titleDescription is not shown even if it is set.
                                if (!title.isNullOrEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .padding(
                                                start = 12.dp,
                                                top = 16.dp,
                                            )
                                            .fillMaxWidth(),
                                    ) {
                                        // Long titles are cut to one line rather than wrapping.
                                        Text(
                                            text = title,
                                            fontSize = textDp(20),
                                            fontWeight = FontWeight.W600,
                                            lineHeight = textDp(28),
                                            maxLines = 1,
                                        )
                                        // The subtitle appears only when both title and
                                        // titleDescription are non-empty.
                                        if (!titleDescription.isNullOrEmpty()) {
                                            // A 1 dp gap separates the title line from the
                                            // subtitle line.
                                            Spacer(
                                                modifier = Modifier.height(1.dp),
                                            )
                                            Text(
                                                text = titleDescription,
                                                fontSize = textDp(10),
                                                lineHeight = textDp(14),
                                                maxLines = 1,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            },
            modifier = modifier,
            drawerState = drawerState,
            gesturesEnabled = gesturesEnabled,
        ) {
            // Main content is always laid out left-to-right.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
            ) {
                // The Box fills the whole drawer area, so the caller's content is given the full
                // screen size to lay out in.
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    content.invoke()
                }
            }
        }
    }
}
