/*
 * Draws a gift-pack promotion banner in two layouts: a compact card where the whole card is the
 * tap target, and a full-width card where only its button opens the page. Both layouts build their
 * title with headLineString. Both call TrackExposure, which sends one exposure event per isRefresh
 * value. Both navigate through openUrl, which picks an entry address from the environment state,
 * routes to it, then records a click. The Context comes from LocalCurrentContext at composition
 * time and is handed on to tracking and navigation.
 */
package com.ixvono.growth.floors

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jm.performance.env.EnvHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.jmClickable
import com.jm.ui.compose.textDp
import com.obdanor.app.JmAppProxy
import com.obdanor.mutual.MutualRouter
import com.ixvono.R
import androidx.compose.foundation.layout.width
import com.ixvono.growth.compositeFloor.FloorDimens
import com.ixvono.growth.utils.ImageSizeConfig
import com.ixvono.growth.utils.getDynamicImageSize
import com.ixvono.growth.utils.LocalCurrentContext
import com.ixvono.growth.utils.runWithContext

/**
 * 大成长banner，半屏和全屏banner的样式
 *
 */
@Composable
fun GrowHalfBannerUI(modifier: Modifier, isRefresh: Int) {
    // Read once during composition, so the click lambda below closes over a plain Context instead
    // of reading the composition local later.
    val currentContext = LocalCurrentContext.current
    // The caller's modifier is applied first, so its size and padding sit outside the gradient and
    // the click area. The gradient runs diagonally from pink at the top-left corner to white at
    // (100, 100) px, and beyond that point the white end color fills the rest of the card.
    val backgroundModifier = modifier.then(Modifier
        .background(
            brush = Brush.linearGradient(
                listOf(
                    Color(0xFFFFEBEC), Color(0xFFFFFFFF)
                ),
                start = Offset.Zero,
                end = Offset(100f, 100f)
            ), shape = RoundedCornerShape(12.dp)
        )
        .jmClickable {
            // The whole card is clickable, so a tap anywhere on it navigates and sends the click
            // event.
            openUrl(currentContext)
        })
    ConstraintLayout(modifier = backgroundModifier) {
        val (textTitle, imgIcon) = createRefs()
        // This sits inside the ConstraintLayout content, and its effect is keyed on isRefresh. It
        // fires on first composition and again only when the value changes, for example from 0 to
        // 1, not on every recomposition.
        TrackExposure(currentContext, isRefresh)
        // These three candidate sizes go to getDynamicImageSize, which decides the icon's rendered
        // size.
        val iconSize =
            ImageSizeConfig(62.dp, 64.dp, 64.dp)
        Image(
            painter = painterResource(id = R.drawable.jmbase_promotion_main_coupon_banner_banner_title),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imgIcon) {
                    // The icon is pinned to the right edge and centred vertically, and it is the
                    // anchor the text column is laid out against.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .padding(top = 12.dp, end = FloorDimens.dynamicPadding(), bottom = 8.dp)
                .size(getDynamicImageSize(imageSizeConfig = iconSize))
        )
        Column(modifier = Modifier
            .constrainAs(textTitle) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // The column spans from the left edge to the icon's start. preferredWrapContent
                // lets it shrink to its text but not grow past that span. With fillMaxWidth and
                // one line, a long subtitle ends in an ellipsis instead of running under the icon.
                end.linkTo(imgIcon.start)
                bottom.linkTo(parent.bottom)
                width = Dimension.preferredWrapContent
            }
            .padding(start = FloorDimens.dynamicSpacing()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                headLineString(), Modifier.fillMaxWidth(), fontSize = 16.textDp, maxLines = 1
            )
            Text(
                text = stringResource(id = R.string.jmbase_promotion_main_coupon_banner_banner_title_sub),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF595959),
                fontSize = 12.textDp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Full-width variant: the background carries no click handler, so only the button below opens the
 * page.
 */
@Composable
fun GrowWholeBannerUI(isRefresh: Int) {
    val currentContext = LocalCurrentContext.current
    val backgroundModifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .background(
            brush = Brush.linearGradient(
                listOf(
                    Color(0xFFFFEBEC), Color(0xFFFFFFFF)
                ),
                start = Offset.Zero,
                end = Offset(100f, 200f)
            ), shape = RoundedCornerShape(12.dp)
        )
    ConstraintLayout(modifier = backgroundModifier) {
        val (imgIcon, textTitle, buttonEntrance) = createRefs()
        // Same keyed exposure as the compact banner, fired once per distinct isRefresh value.
        TrackExposure(currentContext, isRefresh)
        Image(
            painter = painterResource(id = R.drawable.jmbase_promotion_main_coupon_banner_banner_title),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imgIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = 14.dp, top = 8.dp, bottom = 8.dp)
                .size(64.dp),
            contentScale = ContentScale.FillBounds)
        // The column starts 14 dp after the icon and is centred on it vertically. It has only
        // start and vertical links, so its width comes from its text alone.
        Column(modifier = Modifier
            .constrainAs(textTitle) {
                start.linkTo(imgIcon.end)
                top.linkTo(imgIcon.top)
                bottom.linkTo(imgIcon.bottom)
            }
            .padding(start = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(headLineString(), fontSize = 16.textDp)
            Text(
                text = stringResource(id = R.string.jmbase_promotion_main_coupon_banner_banner_title_sub),
                color = Color(0xFF595959),
                fontSize = 12.textDp,
                fontWeight = FontWeight.Normal
            )
        }
        // This reads the same composition local as currentContext and is captured by the button's
        // click lambda.
        val context = LocalCurrentContext.current
        NutButtonFull(
            buttonText = stringResource(id = R.string.jmbase_promotion_main_coupon_banner_btn_text),
            onClick = { openUrl(context) },
            // red with white text, as the accelerate floor's button beside it
            buttonColor = MutableColorSet(
                containerColor = Color(0xFFED2728),
                contentColor = Color(0xFFFFFFFF),
                containerColorPress = Color(0xFFED2728),
                contentColorPress = Color(0xFFFFFFFF)
            ),
            buttonHeight = 27.dp,
            paddingValues = PaddingValues(12.dp, 5.dp),
            textSize = 12,
            modifier = Modifier
                .constrainAs(buttonEntrance) {
                    // The button is pinned to the right edge and centred on the icon. Padding is
                    // applied before width, so it takes 100 dp of content plus 14 dp of outer end
                    // padding, 114 dp in total.
                    end.linkTo(parent.end)
                    top.linkTo(imgIcon.top)
                    bottom.linkTo(imgIcon.bottom)
                }
                .padding(end = 14.dp)
                .width(100.dp)
        )
    }
}

/**
 * 实现业务的曝光逻辑
 *
 */
@Composable
private fun TrackExposure(currentContext: Context, isRefresh: Int) {
    // Keying on isRefresh restarts the coroutine when the value changes. A parent can force a
    // fresh exposure by passing a new number.
    LaunchedEffect(isRefresh) {
        // Arguments are the event id, one tracking parameter, the page id, and a trailing null.
        JdmaTracker.sendExposureWithPage(
            currentContext,
            "ChengZhang_ZhongXin_XinShangLiBao_explore",
            JdmaTracker.toParamArray(TrackParam.of("jm_czQuanYiLink", "新店大礼包")),
            "AppforC_ChengZhang_ShouYe_PageView",
            null
        )
    }
}

@Composable
private fun headLineString(): AnnotatedString {
    // The outer bold style wraps both spans. The inner styles only set colour, making the first
    // word dark gray and the rest red.
    return buildAnnotatedString {
        withStyle(style = SpanStyle(
            fontWeight = FontWeight.Bold,
        )) {
            withStyle(style = SpanStyle(
                color = Color(0xFF262626)
            )) {
                append("新店")
            }
            withStyle(style = SpanStyle(
                color = Color(0xFFED2728)
            )) {
                append("大礼包")
            }
        }
    }
}

/**
 * Plain function, not composable, so it can run from the click lambdas of both banners.
 */
private fun openUrl(mContext: Context) {
    // The whole body, choosing the address, routing and tracking, runs inside runWithContext with
    // the given context.
    runWithContext(mContext) {
        // 按环境状态选择入口地址
        val param = if (EnvHelper.getPrepareState(JmAppProxy.getInstance().application) == 1) {
            "{\"url\":\"https://staging.shop.example/growth/#/pages/index/index\"}"
        } else {
            "{\"url\":\"https://growth.shop.example/#/pages/index/index\"}"
        }
        // The chosen JSON, an object with a single url key, is passed as the parameter of the
        // router's "openUrl" action. A prepare state equal to 1 selects the first address, and any
        // other value selects the second.
        MutualRouter.openWithParam(
            mContext,
            "openUrl",
            param
        )
        // The click event is sent after the routing call, with a null event parameter and the page
        // id as its context.
        JdmaTracker.sendClick(
            mContext,
            "AppforC_ChengZhang_DaChengZhangShouYe_QuanYiRuKou_Click",
            null as String?,
            "AppforC_ChengZhang_DaChengZhangShouYe_PageView",
            null
        )
    }
}
