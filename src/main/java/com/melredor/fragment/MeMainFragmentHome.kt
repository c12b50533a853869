/*
 * Builds, with Jetpack Compose, the "Me" screen shown when no user is logged in, and registers it
 * with Navigation Compose under the noLoginRoute string. MeMainFragmentHome places a full-width
 * background image under a padded column. The column holds a header row and white rounded cards
 * whose rows are drawn by GetItem. The realname-auth row calls toRegister, and the header row and
 * the four rows of the lower card all call toPreLogin. toMeNoLoginView has to run inside the graph
 * builder before navigateToNoLogin can find a destination for the route.
 */
package com.melredor.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutGuaidelines
import com.jd.nut.components.ui.AvatarShape
import com.jd.nut.components.ui.ComponentSize
import com.jd.nut.components.ui.NutAvatar
import com.jd.nut.components.ui.NutDivider
import com.jm.ui.compose.noRippleClickable
import com.melredor.R

/**
 * 未登录
 */

const val noLoginRoute = "noLoginMe"

/**
 * Draws one 52dp row with an 18dp icon, a label looked up by resource ID and a 14dp trailing
 * arrow. The caller's modifier comes first in the chain, so its click handler, padding and
 * background wrap the fixed height and full width set here.
 */
@Composable
fun GetItem(modifier: Modifier = Modifier, @DrawableRes drawableID: Int, @StringRes content: Int) {

    Row(
        modifier = modifier
            .height(52.dp)
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(drawableID),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
        )
        // weight(1f) gives the label all the width left after both icons, which pushes the arrow
        // to the row's end. The string is read through the current Context resources, so content
        // must be a valid string resource ID or the lookup throws.
        Text(
            text = LocalContext.current.resources.getString(content),
            modifier = Modifier
                .align(Alignment.CenterVertically)

                .padding(start = NutGuaidelines.itemTextStartPadding)
                .weight(1f),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = null,
            textAlign = TextAlign.Start
        )
        // The end padding keeps the arrow off the card's right edge, matching the start padding
        // that callers add inside the card background.
        Image(
            painter = painterResource(R.drawable.third_icon_couponcenter_more),
            contentDescription = null,
            modifier = Modifier
                .padding(end = NutGuaidelines.lineHeightStep08)
                .align(Alignment.CenterVertically)
                .size(14.dp)
        )
    }

}


/**
 * Holds no state of its own, and toMeNoLoginView passes both callbacks straight through.
 */
@Composable
fun MeMainFragmentHome(toPreLogin: () -> Unit,toRegister: () -> Unit) {
    // Keying remember on the callback keeps the same lambda across recompositions and creates a
    // new one only when the caller passes a different toPreLogin, so the clickable modifier built
    // from it stays stable.
    val toPreLoginClick = remember(toPreLogin) { { toPreLogin() } }
    // The header row and all four rows of the lower card reuse this single modifier, so every one
    // of them triggers toPreLogin.
    val modifier = Modifier.noRippleClickable(toPreLoginClick)
    val toRegisterClick = remember(toRegister) { { toRegister() } }
    // Only the realname-auth row below uses this modifier, which makes it the only path to
    // toRegister.
    val register = Modifier.noRippleClickable(toRegisterClick)
    // The light grey fill covers the whole screen. Children stack in draw order from the top-left
    // corner, so the column drawn later sits over the background image.
    Box(
        Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(1f)
            .background(Color(0xfff8f9fa)),
        contentAlignment = Alignment.TopStart
    ) {
        // FillWidth scales the image to the screen width and lets its height follow the aspect
        // ratio, since no fixed height is set.
        Image(
            painter = painterResource(R.drawable.img_bg_unlogin_top),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1f),
            contentScale = ContentScale.FillWidth
        )
        // The Box does not stack children vertically, so the 60dp top padding is what moves the
        // content down over the image.
        Column(

            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(1f)

                .padding(
                    start = NutGuaidelines.pageHorizontalPadding,
                    top = 60.dp,
                    end = NutGuaidelines.pageHorizontalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The click modifier covers the whole row, so taps on the avatar, the text or the
            // arrow all go to toPreLogin.
            Row(
                modifier = modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                NutAvatar(
                    size = ComponentSize.Big,
                    shape = AvatarShape.Cycle,
                    painter = painterResource(R.drawable.xui_avatar_upgrade)

                )
                // Both start paddings apply one after the other, so the gap between avatar and
                // label is lineHeightStep04 plus titleTextStartPadding.
                Text(
                    text = "登录/注册",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)

                        .padding(start = NutGuaidelines.lineHeightStep04)
                        .weight(1f)
                        .padding(start = NutGuaidelines.titleTextStartPadding),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start
                )
                Image(
                    painter = painterResource(R.drawable.third_icon_couponcenter_more),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = NutGuaidelines.lineHeightStep08)
                        .align(Alignment.CenterVertically)
                        .size(14.dp)
                )
            }
            // Modifier order matters here. The clickable comes first, so the tap area includes the
            // top gap. The top padding sits outside the white rounded background, and the start
            // padding sits inside it, indenting the icon from the card edge.
            GetItem(
                modifier = register
                    .padding(top = NutGuaidelines.lineHeightStep08)

                    .background(
                        Color.White,

                        RoundedCornerShape(NutDimens.dimenStep05)
                    )
                    .padding(start = NutGuaidelines.lineHeightStep08),
                drawableID = R.drawable.xui_icon_vipupgrade_25,
                content = R.string.realname_auth_title
            )
            // The four rows share one white rounded card. This column has no click handler of its
            // own, so taps are handled only by the modifier each GetItem receives.
            Column(
                modifier = Modifier
                    .padding(top = NutGuaidelines.lineHeightStep04)
                    .background(
                        Color.White,
                        RoundedCornerShape(NutDimens.dimenStep05)
                    )
                    .fillMaxWidth(1f)
                    .padding(start = NutGuaidelines.lineHeightStep08),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                GetItem(
                    modifier = modifier,
                    drawableID = R.drawable.xui_icon_myorder_28,
                    content =  R.string.order_tab_myorder_text
                )
                // Dividers go between rows, and none follows the last row.
                NutDivider()
                GetItem(
                    modifier = modifier,
                    drawableID = R.drawable.xui_icon_asset_28,
                    content = R.string.order_title_asset
                )
                NutDivider()
                GetItem(
                    modifier = modifier,
                    drawableID = R.drawable.xui_icon_city_28,
                    content =  R.string.order_title_mybox

                )
                NutDivider()
                GetItem(
                    modifier = modifier,
                    drawableID = R.drawable.xui_icon_setting_28,
                    content =  R.string.address_manage_title
                )

            }
        }
    }
}

/**
 * Adds the no-login screen as a destination of the graph being built and forwards the two
 * callbacks unchanged to MeMainFragmentHome.
 */
fun NavGraphBuilder.toMeNoLoginView(toPreLogin: () -> Unit,toRegister: () -> Unit) {
    composable(route = noLoginRoute) {
        MeMainFragmentHome(toPreLogin,toRegister)
    }
}

/**
 * Goes to the destination added by toMeNoLoginView. With null navOptions the default back-stack
 * behaviour applies, which means no popping and no single-top.
 */
fun NavController.navigateToNoLogin(navOptions: NavOptions? = null) {
    this.navigate(noLoginRoute, navOptions)
}
