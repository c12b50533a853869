/*
 * Draws a fixed 65 dp rounded upload tile whose content is picked by UploadState. When the state
 * is Finished and a painter is given, the tile shows that image, with an optional close badge in
 * the top-right corner and an optional caption bar along the bottom. In every other case,
 * including Finished without a painter, it shows a column with an icon or progress indicator and a
 * short status title. The caller owns the state, progress and image, and the tile only reflects
 * them on each recomposition.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.textDp

@Composable
fun NutUploadView(
    modifier: Modifier = Modifier,
    state: UploadState = UploadState.Normal,//loading，uploading,failure,finished
    progress: Float = 0f,
    uploadLabel: String? = null,
    painter: Painter? = null,
    clearModifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // The caller's modifier comes first, so its padding lies outside the tile; clip precedes
    // background, so the grey backdrop and any image are cut to the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(NutDimens.dimenStep02))
            .size(65.dp)
            .background(NutColors.colorToken01),
        contentAlignment = Alignment.Center
    ) {
        // Both conditions are needed: a Finished state with a null painter drops to the else
        // branch and shows the plain picture icon with the finished title.
        if (state == UploadState.Finished && painter != null) {
            // Box draws its children in order, so the badge and caption added after the image are
            // drawn on top of it.
            Image(painter, contentDescription = "", contentScale = contentScale)
            // The badge appears only when the caller passes something other than the bare Modifier
            // object, such as a modifier carrying a click handler; the default leaves the image
            // without a badge.
            if (clearModifier != Modifier) {
                // Only the bottom-left corner is rounded, so the translucent black badge sits
                // flush in the tile's top-right corner.
                Box(
                    modifier = clearModifier
                        .clip(RoundedCornerShape(bottomStart = 4.dp))
                        .align(Alignment.TopEnd)
                        .size(16.dp)
                        .background(Color(0xB3000000)),
                    contentAlignment = Alignment.Center,
                ) {
                    NutIcon(iconResource = R.mipmap.icon_pictures_colse, iconSize = 8)
                }
            }
            // Null and empty labels both skip the caption; a long label is clipped to one line
            // inside the 18 dp bar.
            if (!uploadLabel.isNullOrEmpty()) {
                Text(
                    uploadLabel,
                    textAlign = TextAlign.Center,
                    fontSize = textDp(12),
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    color = NutColors.colorToken36,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Color(0xB3000000))
                        .height(18.dp)
                )
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Normal, Finished and Uploading all map to the plain picture icon here, but the
                // Uploading branch below draws a progress ring instead of any icon.
                val icon = when (state) {
                    UploadState.Loading -> R.mipmap.icon_loading_new
                    UploadState.Failure -> R.mipmap.icon_upload_error
                    else -> R.mipmap.icon_pictures
                }
                val title = when (state) {
                    UploadState.Loading -> ""
                    // Progress is a fraction scaled to percent and truncated, so 0.456 becomes 45
                    // and the title reads "45%".
                    UploadState.Uploading -> "${(progress * 100).toInt()}%"
                    UploadState.Finished -> stringResource(id = R.string.str_upload_finished)
                    UploadState.Failure -> stringResource(id = R.string.str_upload_failure)
                    else -> stringResource(id = R.string.str_upload_png)
                }
                // There are three layouts: Uploading draws a progress ring with the percent,
                // Loading draws only the spinner, and every other state draws the chosen icon
                // above its title.
                when (state) {
                    UploadState.Uploading -> {
                        // The ring takes the same progress value as the percent title, so both
                        // show one fraction.
                        CircularProgressIndicator(
                            progress = progress,
                            color = NutColors.colorToken34,
                            strokeWidth = 8.dp,
                            trackColor = Color(0XFFF7F7F7),
                            modifier = Modifier
                                .border(width = 1.dp, color = NutColors.colorToken34, CircleShape)
                                .size(16.dp)
                        )
                        Text(
                            title,
                            lineHeight = textDp(14),
                            textAlign = TextAlign.Center,
                            fontSize = textDp(10),
                            color = NutColors.colorToken34,
                            modifier
                            = Modifier.padding(top = NutLineHeights.lineHeightStep02)
                        )
                    }
                    UploadState.Loading -> {
                        // Loading shows only the indicator, without a title
                        NutLoading(
                            color = Color(0xFF7A7A7A),
                            size = 20,
                            direction = Direction.VERTICAL
                        )
                    }
                    else -> {
                        NutIcon(iconResource = icon, iconSize = 20, iconColor = NutColors.colorToken34, modifier = Modifier.size(20.dp))
                        Text(
                            title,
                            lineHeight = textDp(14),
                            textAlign = TextAlign.Center,
                            fontSize = textDp(10),
                            color = NutColors.colorToken34,
                            modifier = Modifier
                                .padding(top = NutLineHeights.lineHeightStep02)
                                .height(14.dp)
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun show() {
    // The third argument fills progress by position; in the Loading state that value is not
    // displayed.
    NutUploadView(modifier = Modifier.padding(top = 8.dp), state = UploadState.Loading, 0.1f)
}
