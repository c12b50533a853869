/*
 * Builds a full-screen help page: a nav bar, a rounded card with a heading, two step texts and a
 * remote image, and a bottom button. The button does nothing but call toNext. The two
 * NavController and NavGraphBuilder extensions at the end wire the page into navigation. Both read
 * the same route constant, so registering and navigating stay matched. The caller decides where
 * toNext leads when it registers the page.
 */
package com.meltatix.login.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.sdk.login.R
import com.obdanor.nutcomponentwrap.NutNavBarWrap

/**
 * This one string both registers the destination and navigates to it, so the two always match. It
 * is private to this file, as RequestView.kt has a route of its own in the same package; its name
 * differs from NavGraphBuilder.route, which would shadow it inside the builder extension.
 */
private const val FORGET_PWD_TIPS_ROUTE = "forgetPwdTipsView"

/**
 * 自定义路由：ForgetPwdTipsView
 *
 * 自定义页面：忘记密码提醒界面
 *
 * 默认提供的入参及说明：
 * @param toNext 下一步操作
 */
@Composable
fun ForgetPwdTipsView(toNext: () -> Unit) {
    // The children stack from the top. The weighted Box further down takes whatever height is
    // left, which pushes the button box to the bottom edge.
    Column(
        Modifier
            .fillMaxSize()
            .background(color = NutColors.colorToken24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background comes before the status-bar insets padding. So the bar color also fills
        // the area under the status bar, while the title is laid out below it.
        NutNavBarWrap(
            modifier = Modifier
                .background(color = NutColors.colorToken25)
                .windowInsetsPadding(WindowInsets.statusBars),
            title = LocalContext.current.getString(R.string.not_receive_verify_code)
        )
        //间距
        Spacer(modifier = Modifier.height(
            height = NutLineHeights.lineHeightStep08
        ))
        // The modifier order matters here. The first padding leaves a margin outside the card, and
        // the background with the rounded shape is drawn inside that margin. The second padding
        // then insets the text and image from the card's edge.
        Column(
            Modifier
                .padding(
                    horizontal = NutLineHeights.lineHeightStep03,
                    vertical = 0.dp
                )
                .fillMaxWidth()
                .background(
                    color = NutColors.colorToken25,
                    shape = RoundedCornerShape(
                        size = NutLineHeights.lineHeightStep06
                    )
                )
                .padding(
                    horizontal = NutLineHeights.lineHeightStep07,
                    vertical = NutLineHeights.lineHeightStep08
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.please_see_the_flow_chart_below),
                fontSize = NutTypeScale.bodySmallSize,
                fontWeight = FontWeight.SemiBold,
                color = NutColors.colorToken32
            )
            //间距
            Spacer(modifier = Modifier.height(
                height = NutLineHeights.lineHeightStep06
            ))
            Text(
                text = stringResource(R.string.open_jingdong_value_added_service), fontSize = NutTypeScale.captionSize, color = NutColors.colorToken33
            )
            //间距
            Spacer(modifier = Modifier.height(
                height = NutLineHeights.lineHeightStep03
            ))
            Text(
                text = stringResource(R.string.check_the_verification_status),
                fontSize = NutTypeScale.captionSize, color = NutColors.colorToken33
            )
            //间距
            Spacer(modifier = Modifier.height(
                height = NutLineHeights.lineHeightStep02
            ))

            // The URL sits in remembered state that nothing ever writes, so each recomposition
            // hands the painter the same request.
            val imageUrl by remember {mutableStateOf("https://img10.360buyimg.com/imagetools/jfs/t1/127919/3/39110/45233/64893610F0806924d/d71e6f7ca044855f.jpg")}
            // Glide loads the image asynchronously into the painter. FillWidth scales it to the
            // card's width and keeps its aspect ratio, so the height follows the image. With a
            // null contentDescription, accessibility services skip it.
            Image(
                painter = rememberGlidePainter(request = imageUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        // The weight is shared only with the Column's other weighted children, and there are none.
        // So this empty box takes all the height the other children leave, which is zero if they
        // already fill the screen.
        Box(
            modifier = Modifier.weight(1f)
        )
        // The navigation-bar padding is applied before the background. So the area under the
        // system navigation bar shows the page color, not the button panel's color.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .background(color = NutColors.colorToken25)
                .padding(
                    start = NutLineHeights.lineHeightStep07,
                    top = NutLineHeights.lineHeightStep06,
                    end = NutLineHeights.lineHeightStep07,
                    bottom = NutLineHeights.lineHeightStep09
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The label is a hard-coded string, not a resource, so it does not follow the app's
            // locale the way the texts above do.
            NutButtonFull(
                size = Size.LARGE, type = Type.PRIMARY,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    toNext.invoke()
                },
                buttonText = "下一步"
            )
        }
    }
}

/**
 * 自定义跳转函数：跳转页面：忘记密码提醒界面
 * 使用说明：
 * 第一步：在导航管理配置NavHost --> composable中添加 ForgetPwdTipsView()
 * 第二步：在需要时 navigateToForgetPwdTipsView() 跳转即可
 * @param navOptions NavOptions?跳转选项
 */
fun NavController.navigateToForgetPwdTipsView(navOptions: NavOptions? = null) {
    // With navOptions left null, navigation uses the default options, so pressing back returns to
    // the calling screen.
    this.navigate(FORGET_PWD_TIPS_ROUTE, navOptions)
}

/**
 * Registers the destination under FORGET_PWD_TIPS_ROUTE. The screen never navigates by itself: what happens next
 * is decided by the caller's toNext.
 */
fun NavGraphBuilder.addForgetPwdTipsView(toNext: () -> Unit) {
    // The toNext given here is captured when the graph is built and passed unchanged to the screen
    // each time the destination is shown.
    composable(FORGET_PWD_TIPS_ROUTE) {
        ForgetPwdTipsView(toNext)
    }
}
