package com.ixvono.growth.floors

import android.content.Context
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.mutual.MutualRouter
import com.ixvono.R
import com.ixvono.growth.compositeFloor.FloorDimens
import com.ixvono.growth.entity.AccelerateStatus
import com.ixvono.growth.utils.FontSizeConfig
import com.ixvono.growth.utils.ImageSizeConfig
import com.ixvono.growth.utils.DynamicFontSizeText
import com.ixvono.growth.utils.getDynamicImageSize
import com.ixvono.growth.utils.LocalCurrentContext
import com.ixvono.growth.utils.runIfNetworkConnected
import com.ixvono.growth.viewModel.GrowAccelerateViewModel

@Composable
fun growHalfAccelerateUI(
    modifier: Modifier,
    viewModel: GrowAccelerateViewModel,
    isRefresh: Int
) {
    val current = LocalCurrentContext.current
    val mod = modifier
        .background(
            brush = Brush.linearGradient(
                colors = listOf(Color(0xFFFFEBEC), Color(0xFFFFFFFF)),
                start = Offset(0f, 0f),
                end = Offset(100f, 100f)
            ),
            shape = RoundedCornerShape(12.dp)
        )
        .noRippleClickable {
            handleClick(viewModel, current)
        }

    ConstraintLayout(modifier = mod) {
        val (titleDesc, bigIcon) = createRefs()
        trackExpose(
            current = current,
            value = viewModel.accelerateStatus.value,
            isRefresh = isRefresh
        )
        Image(
            painter = painterResource(id = iconForStatus(viewModel.accelerateStatus.value)),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(bigIcon) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    top = 12.dp,
                    end = FloorDimens.dynamicPadding(),
                    bottom = 8.dp
                )
                .size(getDynamicImageSize(imageSizeConfig = ImageSizeConfig(62.dp, 64.dp, 64.dp)))
        )
        Column(
            modifier = Modifier
                .constrainAs(titleDesc) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = FloorDimens.dynamicSpacing()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DynamicFontSizeText(
                text = titleForStatus(viewModel.accelerateStatus.value),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSizeConfig = FontSizeConfig(16, 16, 16)
            )
            obtainHtmlTextView(viewModel, Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun growWholeAccelerateUI(
    viewModel: GrowAccelerateViewModel,
    isRefresh: Int
) {
    val current = LocalCurrentContext.current
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFFFFEBEC), Color(0xFFFFFFFF)),
                    start = Offset(0f, 0f),
                    end = Offset(100f, 200f)
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .noRippleClickable {
                handleClick(viewModel, current)
            }
    ) {
        val (bigIcon, descText, jumpText) = createRefs()
        trackExpose(
            current = current,
            value = viewModel.accelerateStatus.value,
            isRefresh = isRefresh
        )
        Image(
            painter = painterResource(id = iconForStatus(viewModel.accelerateStatus.value)),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(bigIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = 14.dp, top = 8.dp, bottom = 8.dp)
                .size(64.dp),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier
                .constrainAs(descText) {
                    start.linkTo(bigIcon.end)
                    top.linkTo(bigIcon.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = titleForStatus(viewModel.accelerateStatus.value),
                fontSize = 16.textDp,
                fontWeight = FontWeight.SemiBold
            )
            obtainHtmlTextView(viewModel, Modifier.fillMaxWidth())
        }

        NutButtonFull(
            buttonText = stringResource(R.string.content_fls_cheng_zhang_jia_su),
            modifier = Modifier
                .constrainAs(jumpText) {
                    end.linkTo(parent.end)
                    top.linkTo(bigIcon.top)
                    bottom.linkTo(bigIcon.bottom)
                }
                .padding(end = 14.dp)
                .widthIn(min = (100).dp),
            buttonColor = MutableColorSet(
                Color(0xFFED2928),
                Color(0xFFFFFFFF),
                containerColorPress = Color(0xFFED2928),
                contentColorPress = Color(0xFFFFFFFF)
            ),
            buttonHeight = (27).dp,
            paddingValues = PaddingValues(horizontal = 12.dp, vertical = 5.dp),
            textSize = 12,
            onClick = { handleClick(viewModel, current) }
        )
    }
}

@Composable
fun trackExpose(current: Context, value: Int, isRefresh: Int) {
    LaunchedEffect(isRefresh) {
        JdmaTracker.sendExposureWithPage(
            current,
            "AppforC_Dachengzhang_Xinshangjiasu_Explore",
            JdmaTracker.toParamArray(
                TrackParam.of("button_state ", statusText(value))
            ),
            "AppforC_ChengZhang_DaChengZhangShouYe_PageView",
            null
        )
    }
}

/**
 * Compose Html文本
 */
@Composable
private fun obtainHtmlTextView(viewModel: GrowAccelerateViewModel, modifier: Modifier) {
    AndroidView(
        factory = { ctx ->
            TextView(ctx).apply {
                textSize = 12f
                // the rights line in the grey of the banner panel's subtitle beside it (an empty colour string throws)
                setTextColor(android.graphics.Color.parseColor("#595959"))
                text = Html.fromHtml(viewModel.flowRightsDesc.value)
                maxLines = 1
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        },
        update = { view ->
            view.text = Html.fromHtml(viewModel.flowRightsDesc.value)
        },
        modifier = modifier
    )
}

private fun statusText(status: Int): String = when (status) {
    AccelerateStatus.NotObtained.code() -> ""
    AccelerateStatus.Accelerating.code() -> ""
    AccelerateStatus.Pause.code() -> ""
    AccelerateStatus.End.code() -> ""
    else -> ""
}

private fun iconForStatus(status: Int): Int = when (status) {
    AccelerateStatus.NotObtained.code(),
    AccelerateStatus.Pause.code() -> R.drawable.ic_accelerate_stop
    AccelerateStatus.Accelerating.code() ->  R.drawable.ic_accelerate_down
    AccelerateStatus.End.code() -> R.drawable.ic_accelerate_stop
    else -> R.drawable.ic_accelerate_stop
}

@Composable
private fun titleForStatus(status: Int): AnnotatedString {
    // The first two characters use the dark color, the rest the highlight color
    fun buildHighlightedTitle(title: String): AnnotatedString = buildAnnotatedString {
        val headLen = 2
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            withStyle(SpanStyle(color = Color(0xFF262626))) {
                append(title.take(headLen))
            }
            withStyle(SpanStyle(color = Color(0xFFED2928))) {
                append(
                    title.drop(
                        headLen
                    )
                )
            }
        }
    }

    return when {
        status == AccelerateStatus.NotObtained.code() -> {
            buildHighlightedTitle("")
        }

        status == AccelerateStatus.Accelerating.code() -> {
            buildHighlightedTitle("")
        }

        status == AccelerateStatus.Pause.code() -> {
            buildHighlightedTitle("")
        }

        status == AccelerateStatus.End.code() -> {
            buildHighlightedTitle("")
        }

        else -> {
            buildHighlightedTitle("")
        }
    }
}

private fun handleClick(viewModel: GrowAccelerateViewModel,  current: Context) {
    runIfNetworkConnected(current) {
        MutualRouter.open(current, "growthCenterNew")
        val buttonState = statusText(viewModel.accelerateStatus.value)
        JdmaTracker.sendEventWithPageParams(
            current,
            "AppforC_Dachengzhang_Xinshangjiasu_Click",
            JdmaTracker.toParamArray(TrackParam.of("button_state ", buttonState)),
            "AppforC_ChengZhang_DaChengZhangShouYe_PageView",
            null
        )
    }
}
