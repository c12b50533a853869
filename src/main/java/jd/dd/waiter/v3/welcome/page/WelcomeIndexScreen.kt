/*
 * Renders the welcome-message settings index: a title bar, a hint line, and three tappable cards
 * for the pre-sale, after-sale and unattended welcome messages, each with an enabled or disabled
 * badge. WelcomeIndexScreen gets a WelcomeViewModel built for the given pin, collects its uiState,
 * and sends FetchData to load it; the state's three boolean flags then drive the badges. Tapping a
 * card navigates to the detail route with the same pin and a type code of 1, 2 or 3.
 * WelcomeSettingItem is the stateless card drawn for all three entries.
 */
package jd.dd.waiter.v3.welcome.page

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import jd.dd.waiter.R
import jd.dd.waiter.v3.compose.TitleBar
import jd.dd.waiter.v3.welcome.navigateToWelcomeDetail
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeIndexViewModelFactory
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeIntent
import jd.dd.waiter.v3.welcome.viewmodel.WelcomeViewModel

/**
 * 设置首页（欢迎语）
 */
@Composable
fun WelcomeIndexScreen(
    navController: NavHostController,
    pin: String,
) {

    // Used only by the back action, which finishes the host only when this context is an Activity;
    // otherwise the safe cast yields null and back does nothing.
    val context = LocalContext.current

    // 使用Factory来传递pin参数
    val welcomeViewModel: WelcomeViewModel = viewModel(factory = remember(pin) { WelcomeIndexViewModelFactory(pin) })

    // The by-delegate reads the collected StateFlow value, so each new uiState emission recomposes
    // this screen and refreshes all three badges together.
    val state by welcomeViewModel.uiState.collectAsState()

    // 在Screen初始化时触发数据加载
    LaunchedEffect(key1 = pin) {
        // Keyed on pin, so FetchData is sent when this effect enters composition and again only if
        // pin changes; recompositions caused by state updates do not trigger another fetch.
        welcomeViewModel.sendIntent(WelcomeIntent.FetchData)
    }

    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // 顶部栏
        TitleBar(
            onBackClick = {
                (context as? Activity)?.finish()
            },
            titleResId = R.string.dd_settings_welcome_tip2
        )
        // 间距
        Spacer(modifier = Modifier.height(12.dp))

        /**
         * 提示说明
         */
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = "自定义时段欢迎语需到PC查看设置",
            color = Color(0xFF8C8C8C),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        /**
         * 售前
         */
        WelcomeSettingItem(
            title = "售前欢迎语（有客服在线）",
            desc = "仅支持主账号/客服主管设置，设置后可同步至全店",
            isOpen = state.isPreSaleOpen,
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            // The second argument selects which welcome message the detail screen edits; this
            // screen uses 1 for pre-sale, 2 for after-sale and 3 for unattended, and that mapping
            // must match the detail route's handling.
            navController.navigateToWelcomeDetail(pin, 1)
        }
        Spacer(modifier = Modifier.height(12.dp))

        /**
         * 售后
         */
        WelcomeSettingItem(
            title = "售后欢迎语（有客服在线）",
            desc = "仅支持主账号/客服主管设置，设置后可同步至全店",
            isOpen = state.isAfterSaleOpen,
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            navController.navigateToWelcomeDetail(pin, 2)
        }
        Spacer(modifier = Modifier.height(12.dp))

        /**
         * 无人接待
         */
        WelcomeSettingItem(
            title = "无人接待欢迎语（全员挂起或离线）",
            desc = "仅支持主账号/客服主管设置，设置后可同步至全店",
            isOpen = state.isOfflineOpen,
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            navController.navigateToWelcomeDetail(pin, 3)
        }
    }

}

/**
 * Draws one settings card: the title and status badge in a row, with the description below, and
 * the whole card acting as a single click target.
 */
@Composable
private fun WelcomeSettingItem(
    title: String,
    desc: String,
    isOpen: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {

    // Remembered so the same source survives recomposition; it is passed with a null indication,
    // so tapping the card shows no ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first, so padding passed in, such as the 12dp horizontal inset,
    // sits outside the clip and the clickable area rather than inside the card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                onClick.invoke()
            },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = Color(0xFF262626),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The badge style follows isOpen: when true, a light blue pill with blue text
                // reading 启用中; when false, a grey pill with grey text reading 未启用.
                Box(
                    modifier = Modifier
                        .background(
                            color = if (isOpen) Color(0xFFEDF4FF) else Color(0xFFF0F0F0),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (isOpen) "启用中" else "未启用",
                        color = if (isOpen) Color(0xFF3768FA) else Color(0xFF595959),
                        fontSize = 12.sp
                    )
                }
            }
            // Keeps an 8dp gap between the title row and the 12sp description, which wraps with a
            // 16sp line height when long.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = desc,
                color = Color(0xFF8C8C8C),
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }
}
