/*
 * A bottom sheet that shows a header with a title, a subtitle and a close icon, a horizontal pager
 * of remote guide images, and a full-width confirm button. The close icon and the confirm button
 * both call dismissAllowingStateLoss, so either one closes the sheet the same way. The only shared
 * state is the guideUrls list. Its size sets the pager's page count, and each page index selects
 * the URL that Glide loads for that page.
 */
package com.jm.message.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.Direction
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutSwiper
import com.jd.nut.components.ui.data.Type
import com.obdanor.arch.compose.JmBottomSheetContainer

class JmMultiMsgSubscribeDialogFragment: JmBottomSheetContainer() {
    /**
     * Built once, on first access. The order of the entries is the swipe order, and the list's
     * size bounds the page indices used below, so two entries give exactly two pages.
     */
    val guideUrls: List<String> by lazy {
        listOf(
            "https://img.cdn.example/guide/1.png",
            "https://img.cdn.example/guide/2.png"
        )
    }

    /**
     * Compose content drawn by the container. It stacks a fixed-height header above a padded
     * column that holds the pager and the button.
     */
    @Composable
    override fun ComposeContent() {
        // Only the top corners are rounded, using a line-height token as the radius. The bottom
        // corners stay square.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = com.jmshop.resources.R.color.nut_colorBlack01),
                    shape = RoundedCornerShape(
                        topStart = NutLineHeights.lineHeightStep06,
                        topEnd = NutLineHeights.lineHeightStep06
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is a fixed 74dp Box, so its two children overlap. The text column fills
            // the box and centres its text, while the icon button is aligned to the centre end and
            // drawn on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(74.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "跨店铺消息提醒位置",
                        color = NutColors.colorToken08,
                        fontSize = textDp(20),
                        fontWeight = FontWeight.W600,
                        maxLines = 1
                    )
                    Text(
                        "您在本页面开启的跨店铺接收消息，将会在这里提醒",
                        color = Color(0xFF8C8C8C),
                        fontSize = textDp(10),
                        maxLines = 1,
                    )
                }
                // Closes the sheet through the same call as the confirm button, with 12dp kept
                // clear of the trailing edge.
                IconButton(
                    onClick = { dismissAllowingStateLoss() },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp)
                ) {
                    // Draws a single icon-font glyph at 30sp in the title colour.
                    com.jm.message.ui.compose.Component.JMIconFont(
                        Char(0xe61a),
                        size = 30.sp,
                        color = NutColors.colorToken08
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, end = 14.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With loop false, swiping stops at the first and last pages instead of wrapping
                // around. The page indicator is hidden.
                NutSwiper(
                    count = guideUrls.size,
                    direction = Direction.HORIZONTAL,
                    loop = false,
                    showIndicator = false,
                ) {
                    // Every page is full width and 217dp tall. The lambda's it is the page index,
                    // from 0 to guideUrls.size - 1.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(217.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // FillBounds scales the loaded bitmap to the Image's bounds without
                        // keeping its aspect ratio. A null contentDescription marks the image as
                        // decorative for accessibility services.
                        Image(
                            painter = rememberGlidePainter(guideUrls[it]),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                // The 16dp top padding separates the button from the pager. Tapping it dismisses
                // the sheet.
                NutButtonFull(
                    buttonText = "我知道了",
                    type = Type.PRIMARY,
                    onClick = {
                        dismissAllowingStateLoss()
                    },
                    buttonHeight = 44.dp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                )
            }
        }
    }
}
