/*
 * Builds the Compose pre-login screen and wires it into navigation. PreLoginView stacks a
 * background image, a nav bar, the PreLoginBanner carousel, a register button, a login button and
 * a version greeting. The register button calls the caller's toRegister, while the login button
 * routes straight to the login activity. PreLoginBanner reads a remote config key, falls back to
 * bundled images, and keeps the swiper page and its indicator in step through one remembered
 * index. The nav extensions register and open the screen under PRE_LOGIN_ROUTE, and
 * startPreLoginActivity launches a host activity told to start on that route.
 */
package com.meltatix.login.view

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.google.accompanist.glide.rememberGlidePainter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.Router
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutIndicator
import com.jd.nut.components.ui.NutSwiper
import com.jd.nut.components.ui.container.NutNavBar
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.performance.analytics.JdmaTracker
import com.meltatix.helper.CookieReporter
import com.jm.ui.util.DensityUtils
import com.meltatix.login.R
import com.meltatix.login.entity.PreLoginBannerEntity
import com.meltatix.utils.CommonUtils
import v4.StartDestinationArgs

/**
 * Route string shared by the graph registration, the NavController helper and the
 * start-destination bundle, so changing it here changes all three together.
 */
const val PRE_LOGIN_ROUTE = "preLoginView"

@Composable
fun PreLoginView(
    toLogin: () -> Unit,
    toRegister: () -> Unit
) {
    val context = LocalContext.current
    // Formatted on each composition with the app version name from CommonUtils filling the
    // string's argument.
    val greetingText = context.getString(R.string.meltatix_greeting_msg, CommonUtils.getVersionName())

    // The Box insets its content above the navigation bar and draws the full-width background
    // image first, so the Column laid out after it paints on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.pageBackground)
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.meltatix_ic_login_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NutNavBar(
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(top = 25.dp)
            )

            PreLoginBanner()

            Spacer(modifier = Modifier.height(36.dp))

            // Tracking runs after toRegister returns, so the event is sent in the same click even
            // when the callback navigates.
            NutButtonFull(
                type = Type.PRIMARY,
                buttonText = "0元开店",
                onClick = {
                    toRegister()
                    JdmaTracker.sendEventWithPage(
                        context,
                        "PreLogin_SetUpShop",
                        "PreLogin_SetUpShop_EXP"
                    )
                },
                size = Size.LARGE,
                modifier = Modifier
                    .padding(horizontal = NutLineHeights.lineHeightStep07, vertical = 0.dp)
                    .fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep08))

            NutButtonFull(
                type = Type.PRIMARY,
                buttonText = "登录",
                onClick = {
                    val bundle = Bundle().apply {
                        // The login page receives fromType as 6 in its bundle, and this button
                        // goes through Router rather than the toLogin parameter.
                        putInt("fromType", 6)
                    }
                    Router
                        .buildPostcard(context, "/LoginModule/JMLoginActivity")
                        .withBundle(bundle)
                        .navigate()
                },
                size = Size.LARGE,
                fill = Fill.OUTLINE,
                modifier = Modifier
                    .padding(horizontal = NutLineHeights.lineHeightStep07, vertical = 0.dp)
                    .fillMaxWidth()
            )

            // Weighted empty Box takes all leftover height, pushing the greeting to the bottom of
            // the column.
            Box(modifier = Modifier.weight(1f))

            Text(
                text = greetingText,
                color = ThemeColors.solidColor19,
                fontSize = NutTypeScale.greetingSize
            )

            // Leaves 30dp below the greeting plus the navigation bar inset.
            Spacer(modifier = Modifier.navigationBarsPadding().height(30.dp))
        }
    }
}

@Composable
fun PreLoginBanner() {
    // The first bundled banner is always page one, and later pages come from config or from two
    // other bundled images, so the list holds at least two entries. It is rebuilt on every
    // recomposition.
    val list = mutableListOf(
        PreLoginBannerEntity(R.drawable.meltatix_banner_default_first)
    )
    // A missing config, for which Gson yields null, and malformed JSON both end up as an empty
    // list, which selects the bundled banners below.
    val bannerImageUrl = try {
        val raw = CookieReporter.getInstance().getConfig("pre_login_banner")
        Gson().fromJson<List<String>>(raw, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    // Configured banner URLs replace the two built-in fallback banners
    if (bannerImageUrl.isNotEmpty() && bannerImageUrl[0].isNotEmpty()) {
        list.addAll(
            bannerImageUrl.map { url -> PreLoginBannerEntity(imageUrl = url) }
        )
    } else {
        list.add(PreLoginBannerEntity(R.drawable.meltatix_banner_default))
        list.add(PreLoginBannerEntity(R.drawable.meltatix_banner_default_v2))
    }

    // Remembered page index, written by onPageChange and read by NutIndicator. It starts at 0 and
    // survives recomposition, while the list does not.
    var current by remember {
        mutableIntStateOf(0)
    }
    // On a large screen each banner is 375 / 2 = 187.5dp tall; otherwise it is 375dp.
    val bannerSize = if (DensityUtils.isLargeScreen(LocalContext.current)) {
        375.dp / 2
    } else {
        375.dp
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NutSwiper(
            list.size,
            showIndicator = false,
            onPageChange = { current = it }
        ) { index ->
            val fallbackRes = list[index]
            // An imageRes of -1 marks an entry to load from its URL through Glide, and any other
            // value is drawn from resources.
            val painter = if (fallbackRes.imageRes != -1) {
                painterResource(id = fallbackRes.imageRes)
            } else {
                // Remembered per page slot, so the URL captured the first time this page composes
                // is the one Glide keeps loading.
                val imageUrl by remember { mutableStateOf(fallbackRes.imageUrl) }
                rememberGlidePainter(imageUrl)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bannerSize),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillHeight,
                )
            }
        }
        Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep04))
        // Uses the same size and index as the swiper, so the dots track the page shown.
        NutIndicator(list.size, current)
    }
}

fun NavController.navigateToPreLoginView(navOptions: NavOptions? = null) {
    // Passes navOptions straight to navigate, where null keeps the controller's default behaviour.
    this.navigate(PRE_LOGIN_ROUTE, navOptions)
}

/** Opens the pre-login page (the form the nav host hands on as the page's toLogin). */
fun NavController.preLoginView() = navigateToPreLoginView()

fun NavGraphBuilder.addPreLoginView(toLogin: () -> Unit, toRegister: () -> Unit) {
    // This registers PreLoginView under PRE_LOGIN_ROUTE, the same route that navigateToPreLoginView
    // and startPreLoginActivity use.
    composable(route = PRE_LOGIN_ROUTE) {
        PreLoginView(
            toLogin = toLogin,
            toRegister = toRegister
        )
    }
}

fun startPreLoginActivity(context: Context) {
    // The bundle carries PRE_LOGIN_ROUTE as the start destination through StartDestinationArgs
    // before routing to the before-login activity path.
    val bundle = StartDestinationArgs.putStartDestination(Bundle(), PRE_LOGIN_ROUTE)
    Router
        .buildPostcard(context, "/JmApp/JMbeforeLoginActivity")
        .withBundle(bundle)
        .navigate()
}
