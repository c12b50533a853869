/*
 * Draws a full-width card with rounded corners and a remote image cropped behind it. The card's
 * height comes from its row of text. WelcomeMarketingCard stacks the image and that row in one
 * Box. The row puts a weighted text column beside a fixed-size label. PreviewWelcomeMarketingCard
 * only renders the card with sample strings for the IDE preview.
 */
package jd.dd.waiter.v3.welcome.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * 营销卡片，背景图+标题+副标题+按钮
 * */
@Composable
@Preview(
    device = "spec:width=1080px,height=1920px,dpi=440",
    showSystemUi = false,
    showBackground = true,
    backgroundColor = 0xFFF5F5
)
/**
 * Passes only title, subtitle and image URL, so every other argument keeps its default.
 */
fun PreviewWelcomeMarketingCard() {
    WelcomeMarketingCard(
        title = "标题",
        subTitle = "副标题",
        bgUrl = "https://img.example/welcome/marketing_bg.png"
    )
}

/**
 * The default text colours are read from the current MaterialTheme when the card is composed.
 * btnColor sets the label's text colour, not the white fill behind it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun WelcomeMarketingCard(
    modifier: Modifier = Modifier,
    title: String = "",
    titleTextColor: Color = MaterialTheme.colorScheme.onSurface,
    subTitle: String = "",
    subTitleTextColor: Color = MaterialTheme.colorScheme.onSurface,
    btnColor: Color = Color(0xFF1A1A1A),
    btnFontWeight: FontWeight = FontWeight.Normal,
    bgUrl: String = "",
) {
    // The clip gives the image and its children the same 8dp corners. The Row is the Box's only
    // sizing child, so it alone decides the card's height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize makes the image fit the bounds the Row produced instead of measuring
        // itself, and Crop fills them without distortion. The gradient is painted behind the
        // image, so it shows only where the image leaves the card uncovered.
        GlideImage(
            model = bgUrl,
            contentDescription = "background",
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0.3f),
                            Color.Transparent
                        )
                    ),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentScale = ContentScale.Crop
        )

        // The padding adds 28dp to the height, so with a 28dp label and a shorter text column the
        // card is 56dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 14.dp
                )
                .clip(RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the column whatever width the 64dp label leaves. For example, on a
            // 360dp card that is 360 − 32 − 64 = 264dp, of which 248dp holds text after the 16dp
            // end gap.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A long title is cut to one line with an ellipsis rather than growing the card.
                Text(
                    text = title,
                    color = titleTextColor,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The subtitle may take two lines before it is ellipsized, which is what can make
                // the column taller than the label.
                Text(
                    text = subTitle,
                    color = subTitleTextColor,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // The size is fixed at 64×28dp, and wrapContentSize centres the text inside it.
            Text(
                text = "立即查看",
                modifier = Modifier
                    .size(
                        64.dp,
                        28.dp
                    )
                    .background(
                        Color.White,
                        RoundedCornerShape(8.dp)
                    )
                    .wrapContentSize(
                        Alignment.Center
                    ),
                color = btnColor,
                fontSize = 12.sp,
                fontWeight = btnFontWeight
            )
        }
    }
}
