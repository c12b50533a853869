/*
 * Draws two stacked callout badges inside the caller's ConstraintLayout: an upper 90×40 dp badge
 * with red text, 16 dp in from the parent start, and a lower 101×74 dp badge with white text at
 * the parent start. Each badge layers a drawable, stretched to fill the badge, under a centered
 * two-line text column that is pushed down by top padding. The text comes from the DTO's up and
 * down arrow content. Any null along that chain falls back to fixed default labels, with "--" on
 * the second line.
 */
package com.ixvono.growth.index

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jm.ui.compose.textDp
import com.obdanor.entity.IndexWarePopupSkuDTO
import com.ixvono.R

@Composable
fun ConstraintLayoutScope.SalesDetailBottomSheetConstraintLayout2(indexWareFirst: IndexWarePopupSkuDTO?) {
    // Both refs are created in this call's scope, so the lower badge can point to the upper
    // badge's ref before that badge is declared further down.
    val (positiveSuggestionTextBox, salesRecommendationImg) = createRefs()
    Box(
        modifier = Modifier
            .width(101.dp)
            .height(74.dp)
            .constrainAs(salesRecommendationImg) {
                start.linkTo(parent.start)
                // The lower badge hangs from the upper badge's bottom edge, so it moves vertically
                // with it. Horizontally, the lower badge spans 0–101 dp and the upper spans 16–106
                // dp, so the lower one sticks out 16 dp to the left.
                top.linkTo(positiveSuggestionTextBox.bottom)
            }, contentAlignment = Alignment.TopCenter
    ) {
        //下背景
        Image(
            painter = painterResource(id = R.drawable.icon_index_tips_down),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        //文字部分
        Column(
            modifier = Modifier.padding(0.dp, 21.dp, 0.dp, 0.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 21 dp top padding keeps both lines below the top part of the 74 dp background.
            // Each white line is held to a single line.
            Text(
                text = indexWareFirst?.downArrowContent?.arrowFirstLine ?: "建议价格调至",
                color = Color.White,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(500),
                fontSize = textDp(10),
                maxLines = 1,
            )
            // Falls back to "--" when the DTO, its down arrow content or this field is null.
            Text(
                text = indexWareFirst?.downArrowContent?.arrowSecondLine ?: "--",
                color = Color.White,
                fontWeight = FontWeight(500),
                fontSize = textDp(10),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }

    Box(
        modifier = Modifier
            .width(90.dp)
            .height(40.dp)
            .constrainAs(positiveSuggestionTextBox) {
                // Only a horizontal constraint is set here, so the vertical position is left to
                // ConstraintLayout's default, and the lower badge follows from it.
                start.linkTo(parent.start, 16.dp)
            }, contentAlignment = Alignment.TopCenter
    ) {
        //下背景
        Image(
            painter = painterResource(id = R.drawable.icon_index_tips_up),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        //文字部分
        Column(
            modifier = Modifier.padding(0.dp, 12.dp, 0.dp, 0.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unlike the lower badge, each line here may wrap to two lines, and any text beyond
            // that is clipped rather than ellipsized.
            Text(
                text = indexWareFirst?.upArrowContent?.arrowFirstLine ?: "预计可售出",
                color = Color.Red,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 2,
                fontSize = textDp(10)
            )
            // Falls back to "--" when any link in the up arrow chain is null.
            Text(
                text = indexWareFirst?.upArrowContent?.arrowSecondLine ?: "--",
                color = Color.Red,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 2,
                fontSize = textDp(10)
            )
        }
    }

}
