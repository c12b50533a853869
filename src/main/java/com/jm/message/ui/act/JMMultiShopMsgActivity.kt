/*
 * Builds a Compose screen that lists the user's shop accounts, opens a per-account subscription
 * page for logged-in accounts, and shows a swipeable guide sheet. The activity hands its intent to
 * SetContentView, which gets a MultiShopMsgViewModel, asks it once to query accounts and handle
 * the intent, and lays out a nav bar, TopReminder, AccountListView and, conditionally, ShowGuide.
 * AccountListView renders the view model's account flow as AccountItem rows, and each row's click
 * goes to onAccountClick. The view model's guideVisible state is the only state shared between the
 * reminder text and the guide: TopReminder sets it true and ShowGuide's hide callback sets it
 * false.
 */
package com.jm.message.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutSpacing
import com.jd.nut.components.theme.NutTheme
import com.jd.nut.components.ui.Direction
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutSwiper
import com.jd.nut.components.ui.container.NutBottomSheet
import com.jd.nut.components.ui.data.Type
import com.jm.message.R
import com.jm.message.viewmodel.MultiAccountGuideItem
import com.jm.message.viewmodel.MultiAccountInfo
import com.jm.message.viewmodel.MultiShopMsgViewModel
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.nutcomponentwrap.NutNavBarWrap
import kotlinx.coroutines.launch

@DorsaLiaUri(path = "/message/openMultiShopMessageSettingActivity")
class JMMultiShopMsgActivity : ComponentActivity() {
    /**
     * The whole screen is composed inside NutTheme with the activity window, and a white Surface
     * sits behind it. The launching intent is passed down unchanged so the view model can read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NutTheme(window, true, Color.White) {
                Surface(modifier = Modifier.background(Color.White)) {
                    SetContentView(intent)
                }
            }
        }
    }
}

/**
 * Draws one 72dp account row, and tapping anywhere in the row calls onAccountClick without a
 * ripple. The avatar sits at the start and the shop name is aligned to the avatar's top. An
 * optional role tag follows the name, and the user name sits below the name. The trailing icon is
 * pinned to the end with the status text to its left, and a divider is added unless this is the
 * last row.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AccountItem(
    accountInfo: MultiAccountInfo,
    lastItem: Boolean
) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .noRippleClickable { onAccountClick(context, accountInfo) },
    ) {
        // Six references are created here; the divider's reference is created separately, and only
        // when a divider is drawn.
        val (headerImg, nick, tag, subName, arrowIcon, btn) = createRefs()
        GlideImage(
            model = accountInfo.shopLogo,
            contentDescription = "avatar",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .constrainAs(headerImg) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(accountInfo.logoDefault),
            failure = placeholder(accountInfo.logoDefault)
        )
        val shopType: String? = accountInfo.defaultRoleTypeName
        // The name is capped narrower when a role tag must fit beside it: an empty or null
        // defaultRoleTypeName gives 200dp and no tag, while any non-empty type gives 164dp plus
        // the tag.
        val nickWidth = if (shopType.isNullOrEmpty()) 200.dp else 164.dp
        Text(
            text = accountInfo.shopName ?: "",
            modifier = Modifier
                .constrainAs(nick) {
                    start.linkTo(headerImg.end)
                    top.linkTo(headerImg.top)
                }
                .widthIn(max = nickWidth),
            color = if (accountInfo.isCurrentUser) JmColors.paletteColor01 else JmColors.paletteColor02,
            fontSize = 14.textDp,
            letterSpacing = 0.1.sp,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The tag is composed only for a non-empty role type, and its constraints chain it to the
        // end of the name text.
        if (!shopType.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .constrainAs(tag) {
                        start.linkTo(nick.end)
                        centerVerticallyTo(nick)
                    }
                    .height(16.dp)
                    .border(
                        width = 1.dp,
                        color = NutColors.colorToken30,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(start = NutSpacing.small, end = NutSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = shopType,
                    color = NutColors.colorToken30,
                    fontSize = 10.textDp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        Text(
            text = accountInfo.userName,
            modifier = Modifier.constrainAs(subName) {
                start.linkTo(nick.start)
                top.linkTo(nick.bottom)
            },
            color = JmColors.paletteColor24,
            fontSize = 12.textDp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The icon anchors the right edge; the status text below links its end to this icon's
        // start.
        Image(
            painter = painterResource(id = R.drawable.icon_shes_add),
            contentDescription = "",
            modifier = Modifier
                .size(14.dp)
                .constrainAs(arrowIcon) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            contentScale = ContentScale.Fit
        )

        Text(
            text = if (accountInfo.hasLogin) "去设置" else "未登录",
            modifier = Modifier.constrainAs(btn) {
                end.linkTo(arrowIcon.start)
                centerVerticallyTo(arrowIcon)
            },
            style = TextStyle(
                color = NutColors.colorToken28,
                fontSize = 14.textDp,
                fontWeight = FontWeight(400),
                lineHeight = 19.6.sp
            )
        )

        // The last row gets no divider. Each other divider starts under the avatar, is 311dp wide,
        // and hugs the row's bottom edge.
        if (!lastItem) {
            val bottomRef = createRef()
            Spacer(
                modifier = Modifier
                    .constrainAs(bottomRef) {
                        start.linkTo(headerImg.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .width(311.dp)
                    .height(1.dp)
                    .background(color = NutColors.colorToken20, shape = RectangleShape)
            )

        }
    }
}

/**
 * Shows the account rows in a white card with rounded 12dp corners, inset 6dp on each side. The
 * view model's account flow is collected as Compose state, so a new list recomposes the rows.
 * While the value is null, no rows are drawn.
 */
@Composable
private fun AccountListView(viewModel: MultiShopMsgViewModel) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val accountList = viewModel.getAccountListFlow().collectAsState()
        val scrollState = rememberLazyListState()
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp)),
            state = scrollState
        ) {
            accountList.value?.let {
                itemsIndexed(it) { index, item ->
                    AccountItem(item, index == it.size - 1)
                }
            }

        }
    }
}

/**
 * Stacks the nav bar, reminder, account list and optional guide from top to bottom.
 */
@Composable
private fun SetContentView(intent: Intent) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NutColors.colorToken13),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NutNavBarWrap(
            title = stringResource(id = R.string.bob_cross_multi_title),
            modifier = Modifier.background(Color.White)
        )
        // viewModel() returns the instance held by the current ViewModelStoreOwner, so
        // recomposition reuses the same view model.
        val viewModel: MultiShopMsgViewModel = viewModel(
            modelClass = MultiShopMsgViewModel::class.java
        )

        // Keyed on the view model, this block runs when the screen enters composition, not on
        // every recomposition. It starts the account query and then passes the intent, in that
        // order.
        LaunchedEffect(viewModel) {
            viewModel.queryAccountList()
            viewModel.handleIntent(intent)
        }

        TopReminder { viewModel.setGuideVisibleState(true) }
        AccountListView(viewModel)
        // The sheet exists only while guideVisible is true; the hide callback sets it false, which
        // removes ShowGuide from composition.
        if (viewModel.guideVisible.value) {
            ShowGuide(viewModel.guideDatas) {
                viewModel.setGuideVisibleState(false)
            }
        }
    }
}


/**
 * Shows the guide as a fully expanded bottom sheet whose header follows the current swiper page.
 * guideDatas must not be empty, because index 0 is read on the first composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ShowGuide(guideDatas: List<MultiAccountGuideItem>, hide: () -> Unit) {
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // The page index survives recomposition but starts at 0 again each time the sheet is shown,
    // because hiding removes the sheet from composition.
    val selectedIndex = remember {
        mutableIntStateOf(0)
    }

    NutBottomSheet(
        bottomSheetState = bottomSheetState,
        title = guideDatas[selectedIndex.intValue].title,
        onDismissRequest = {
            coroutineScope.launch {
                bottomSheetState.hide()
                hide()
            }
        },
        titleDescription = guideDatas[selectedIndex.intValue].subTitle,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
        ) {
            Box(modifier = Modifier.height(369.dp)) {
                // The swiper height matches the 369dp box, with no looping and no indicator. Each
                // page change stores the page index, so swiping to page 2 shows
                // guideDatas[2].title and subTitle in the sheet header. Each page body shows only
                // that page's title.
                NutSwiper(
                    count = guideDatas.size,
                    height = 369,
                    direction = Direction.HORIZONTAL,
                    loop = false,
                    showIndicator = false,
                    onPageChange = {
                        selectedIndex.intValue = it
                    }
                ) {
                    Text(guideDatas[it].title)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 14.dp)
            ) {
                // Here hide() is called right after launching the animation without waiting for
                // it, so the sheet leaves composition immediately.
                NutButtonFull(
                    type = Type.PRIMARY,
                    buttonText = "我知道了",
                    onClick = {
                        coroutineScope.launch { bottomSheetState.hide() }
                        hide()
                    },
                    buttonHeight = 44.dp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Shows a heading and a hint paragraph made of three styled spans. The whole paragraph, not only
 * the highlighted span, calls show when tapped.
 */
@Composable
private fun TopReminder(show: () -> Unit) {
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "管理您想要接收提醒的账号",
            color = NutColors.colorToken08,
            fontSize = 18.textDp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.height(6.dp))

        // The middle span uses paletteColor01 so it stands out from the gray 0xFF8C8C8C text on
        // either side.
        val annotatedText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = Color(0xFF8C8C8C))
            ) {
                append("您可以打开对应开关，选择想要接收提醒的店铺账号，可详细了解")
            }
            withStyle(
                style = SpanStyle(color = JmColors.paletteColor01)
            ) {
                append("设置教程")
            }
            withStyle(
                style = SpanStyle(color = Color(0xFF8C8C8C))
            ) {
                append("。")
            }
        }
        Text(
            text = annotatedText,
            modifier = Modifier.noRippleClickable {
                show()
            },
            fontSize = 12.textDp
        )
    }

}

/**
 * A logged-in account opens the subscribe route with the account attached as a Parcelable under
 * JM_CROSS_ACCOUNT_INFO_KEY, so the target screen must read that same key. Otherwise a
 * not-logged-in toast is shown and an exposure event carrying the account's pin is sent with the
 * application context.
 */
private fun onAccountClick(context :Context,info : MultiAccountInfo) {
    if (info.hasLogin) {
        val builder = Router.buildPostcard(context,"/message/openMessageSubscribe")
        val bundle = Bundle()
        bundle.putParcelable("JM_CROSS_ACCOUNT_INFO_KEY", info)
        builder.withExtras(bundle).navigate()
    } else {
        ToastUtils2.showToast(context, R.string.multi_unlogin_text)
        JdmaTracker.sendExposure(context.applicationContext, "loginlose_expose", JdmaTracker.toParamArray(TrackParam.of("pin", info.pin)))
    }
}
