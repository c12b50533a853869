/*
 * Draws a placeholder for an empty list: a white column with an 80dp top gap, a full-width image,
 * a 20dp gap and one centred line of text. When no reason text is given, the text falls back to a
 * string resource.
 */
package com.ixvono.growth.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.jd.nut.components.theme.NutColors
import com.jm.ui.compose.textDp
import com.ixvono.R

@Composable
fun EmptyListPage(modifier: Modifier = Modifier,
                  emptyReasonText: String = "",
                  @DrawableRes imgRes: Int = R.drawable.growth_empty_coupon) {
    // The background comes before the caller's modifier in the chain, so any padding the caller
    // passes in falls inside the white area.
    Column(modifier = Modifier
        .background(Color.White)
        .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        Spacer(modifier = Modifier.height(80.dp))
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(painter = painterResource(id = imgRes), contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        Spacer(modifier = Modifier.height(20.dp))
        // An empty emptyReasonText makes takeIf return null, so the elvis operator picks the
        // default resource string. The text stays on one line and is cut with an ellipsis when it
        // is too long.
        Text(text = emptyReasonText.takeIf { it.isNotEmpty() } ?: stringResource(id = R.string.growth_coupon_list_empty_text),
            color = NutColors.textColor, fontSize = textDp(14), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, softWrap = false,
            maxLines = 1)
    }
}
