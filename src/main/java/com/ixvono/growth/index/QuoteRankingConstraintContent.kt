/*
 * Draws two stacked badges inside a caller's ConstraintLayout. Each badge is a stretched
 * background image with two centered single-line texts taken from the dto's arrow contents. The
 * lower badge shows the down-arrow lines in white, and the upper badge shows the up-arrow lines in
 * red. Both badges are pinned to the parent's start edge, one to the bottom and one to the top, so
 * the parent's height decides whether they overlap.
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

/**
 * This must be called from ConstraintLayout content, because it creates refs and constrains its
 * children through the receiver scope.
 */
@Composable
internal fun ConstraintLayoutScope.QuoteRankingConstraintContent(
    dto: IndexWarePopupSkuDTO?,
    onHelpersChanged: () -> Unit,
) {

    // upRef goes to the top badge and downRef to the bottom one, and each ref is used by exactly
    // one constrainAs.
    val (upRef, downRef) = createRefs()
    // The size is fixed at 90 by 63 dp, and the text column starts 21 dp down, which leaves 42 dp
    // for the two white lines.
    Box(
        modifier = Modifier
            .width(90.dp)
            .height(63.dp)
            .constrainAs(downRef) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
        contentAlignment = Alignment.TopCenter
    ) {
        // FillBounds stretches the image to the whole box and ignores its aspect ratio, so the
        // artwork always matches the 90 by 63 dp frame.
        Image(
            painter = painterResource(id = R.mipmap.tt_quote_ranking_skyblue),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.padding(top = 21.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A missing dto or line shows as blank text.
            Text(
                text = dto?.downArrowContent?.arrowFirstLine?.toString() ?: "",
                color = Color.White,
                fontSize = textDp(10),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            Text(
                text = dto?.downArrowContent?.arrowSecondLine?.toString() ?: "",
                color = Color.White,
                fontSize = textDp(10),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }

    // This badge is composed after the lower one, so wherever the two overlap, this 40 dp tall
    // badge is painted on top.
    Box(
        modifier = Modifier
            .width(90.dp)
            .height(40.dp)
            .constrainAs(upRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
        contentAlignment = Alignment.TopCenter
    ) {
        Image(
            painter = painterResource(id = R.mipmap.tt_quote_ranking_fans),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The text starts 12 dp down, which leaves 28 dp of the 40 dp box for both red lines.
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With maxLines set to 1 and Clip overflow, long text is cut at the box edge with no
            // ellipsis.
            Text(
                text = dto?.upArrowContent?.arrowFirstLine?.toString() ?: "",
                color = Color.Red,
                fontSize = textDp(10),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Clip,
            )
            Text(
                text = dto?.upArrowContent?.arrowSecondLine?.toString() ?: "",
                color = Color.Red,
                fontSize = textDp(10),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Clip,
            )
        }
    }
}
