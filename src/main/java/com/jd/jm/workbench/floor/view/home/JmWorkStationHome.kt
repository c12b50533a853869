/*
 * Draws the home screen for a signed-out user and registers it as a navigation destination. Two
 * view models feed it. Advertisements become a swipeable banner, and business stories become a
 * horizontally scrolling row of cards; each stays hidden until its LiveData has delivered a value.
 * The rest of the content is fixed: a header, a search field, a notice bar, two entry rows and a
 * bottom login bar. Almost every tap calls the toLogin callback, only two rows call toRegister,
 * and banner images and story cards open their link through WebLauncher. The navigateToHomeNoLogin
 * and toJmWorkstationHomeNoLogin extensions share homeRoute, so navigation and registration always
 * use the same route string.
 */
package com.jd.jm.workbench.floor.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.jm.cbench.floor.viewmodel.AdvertisingFlowViewModel
import com.jd.jm.cbench.floor.viewmodel.BusinessStoriesFlowViewModel
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.ui.AvatarShape
import com.jd.nut.components.ui.ComponentSize
import com.jd.nut.components.ui.Content
import com.jd.nut.components.ui.Direction
import com.jd.nut.components.ui.NutAvatar
import com.jd.nut.components.ui.NutBadge
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutIcon
import com.jd.nut.components.ui.NutInput
import com.jd.nut.components.ui.NutNoticeBar
import com.jd.nut.components.ui.NutSwiper
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.scaledSp
import com.obdanor.web.helper.WebLauncher
import kotlin.collections.listOf
import androidx.compose.ui.layout.ContentScale as Scale

/**
 * The single route string used both to register the destination and to navigate to it; changing it
 * here keeps both sides in step.
 */
const val homeRoute = "homeViewNoLogin"

/**
 * Signed-out home screen. The toLogin callback drives the header, search field, notice bar,
 * address-book row and bottom bar, while toRegister is used only by the notice bar row and the
 * open-a-shop row. It emits three top-level layouts in order: the background image, the content
 * column and the bottom login bar.
 */
@Composable
fun JmWorkStationHome(
    toLogin: () -> Unit,
    toRegister: () -> Unit
) {
    // The context is read during composition so that the click lambdas below can pass it to
    // WebLauncher; those lambdas run outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so every
    // recomposition reuses the same view model and its loaded data rather than creating a new one.
    val floorFlowVM: AdvertisingFlowViewModel = viewModel()
    val homeAdvertiseList = floorFlowVM.dataLiveData
    // observeAsState yields null until the LiveData first emits, and only the second component of
    // the emitted value is used; while it is null the banner section below is skipped entirely.
    val homeAdvertiseListValue = homeAdvertiseList.observeAsState().value?.second
  val storyFlowVM = viewModel< BusinessStoriesFlowViewModel>()
  // The same pattern applies to business stories: a null value leaves the horizontal story row
  // empty, and each new emission triggers a recomposition that fills it.
  val businessStories = storyFlowVM.getResultLiveData().observeAsState().value?.second
  // A full-size light grey backdrop whose only child is the header artwork at the top.
  Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0XFFF8F9FA)),
        contentAlignment = Alignment.TopStart
    ) {
        // FillWidth scales the artwork to the screen width and keeps its aspect ratio, so the
        // height varies with the device width.
        Image(
            painter = painterResource(R.drawable.login_day_header_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f),
            contentScale = Scale.FillWidth
        )

    }
    // The main content column. Its first rows are fixed-height, and the nested column that starts
    // below them takes the remaining space and scrolls.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

            // A fixed 60dp gap pushes the avatar row below the top of the header artwork.
            Spacer(modifier = Modifier.height(60.dp))


            // The avatar row is a shortcut to login; horizontal padding only, no vertical padding.
            Row(
                modifier = Modifier
                    .noRippleClickable(onClick = toLogin)
                    .padding(horizontal = NutLineHeights.lineHeightStep07, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                NutAvatar(
                    size = ComponentSize.Big,
                    shape = AvatarShape.Cycle,
                    painter = painterResource(R.drawable.ic_default_avatar)
                )
                // weight(1f) lets the label take all the width left after the avatar, and start
                // padding separates it from the avatar.
                Text(
                    text = "登录/注册",
                    modifier = Modifier
                        .padding(
                            start = NutLineHeights.lineHeightStep04,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .weight(1f),
                    color = NutColors.colorToken32,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep06))

            Row(
                modifier = Modifier
                    .noRippleClickable(onClick = toLogin)
                    .padding(
                        horizontal = NutLineHeights.lineHeightStep07,
                        vertical = NutLineHeights.lineHeightStep04
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // A read-only search box. The value is always empty and onValueChange ignores
                // input, so the field never shows typed text; the row, the field's modifier and
                // its onClick all route to toLogin.
                NutInput(
                    value = "",
                    onValueChange = {},
                    modifier = Modifier
                        .noRippleClickable(onClick = toLogin)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(NutDimens.dimenStep07)
                        )
                        .padding(
                            horizontal = NutLineHeights.lineHeightStep06,
                            vertical = NutLineHeights.lineHeightStep05
                        ),
                    leading = {
                        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                    },
                    onClick = { toLogin() },
                    placeholder = "请输入要查询的内容"
                )
            }

            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep06))

        // fillMaxSize before verticalScroll fixes the viewport size. The background comes after
        // verticalScroll, so it is drawn on the scrolled content, and the rounded top corners move
        // up with the content when scrolling.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(
                    shape = RoundedCornerShape(
                        topStart = NutDimens.dimenStep06,
                        topEnd = NutDimens.dimenStep06,
                    ),
                    color = NutColors.colorToken24
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed list of three headlines for the notice bar, rebuilt on each recomposition.
            val items = listOf(
                "星川男装线下扶持宣讲会-广州白云区站",
                "星川男装线下扶持宣讲会-广东揭阳站",
                "星川箱包白沟商家扶持宣讲会",
            )
            // This row routes to toRegister, while the notice bar inside it and its leading image
            // each have their own click handlers that call toLogin.
            Row(
                modifier = Modifier
                    .noRippleClickable(onClick = toRegister)
                    .padding(
                        horizontal = NutLineHeights.lineHeightStep03,
                        vertical = NutLineHeights.lineHeightStep03
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The notice bar scrolls its items vertically. The colours passed in Content match
                // the tokens used elsewhere on this screen for text and the scroll area
                // background.
                NutNoticeBar(
                    items,
                    direction = Direction.VERTICAL,
                    scrollable = true,
                    customContentParams = Content(
                        NutColors.colorToken33,
                        NutColors.colorToken24
                    ),
                    left = {
                        Image(
                            painter = rememberGlidePainter(
                                "https://img10.images.example/jmadvertisement/jfs/t1/175677/22/11100/8824/60ab1c1fE3e59e53b/918b40562885bfa2.png"
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .noRippleClickable(onClick = toLogin)
                                .height(20.dp)
                                .width(41.dp)
                        )
                    },
                    onClick = {
                        toLogin()
                    }

                )
            }

            // Modifier order matters here. The first padding acts as an outer margin, the
            // background is then drawn inside that margin with rounded corners, and the second
            // padding spaces the content within the coloured card.
            Row(
                modifier = Modifier
                    .noRippleClickable(onClick = toRegister)
                    .padding(horizontal = NutLineHeights.lineHeightStep03)
                    .background(
                        shape = RoundedCornerShape(NutDimens.dimenStep05),
                        color = NutColors.colorToken25
                    )
                    .padding(
                        horizontal = NutLineHeights.lineHeightStep07,
                        vertical = NutLineHeights.lineHeightStep08
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A 40dp icon; the following spacer and weighted column give the two text lines
                // all remaining width.
                Image(
                    painter = painterResource(R.drawable.icon_zero_logo),
                    contentDescription = "Contact profile picture",
                    modifier = Modifier
                        .size(40.dp)
                )


                Spacer(modifier = Modifier.width(NutLineHeights.lineHeightStep03))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title and subtitle share a 14sp size and a 19.6sp line height (1.4 times the
                    // size); only the title is bold and uses the darker colour token.
                    Text(
                        text = "0元开店",
                        color = NutColors.colorToken32,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 19.6.sp
                    )
                    Text(
                        text = "快速注册开店",
                        color = NutColors.colorToken34,
                        fontSize = 14.sp,
                        lineHeight = 19.6.sp
                    )
                }
                // A fixed 64dp gap keeps the arrow icon away from the text; the weighted column
                // absorbs any width left over.
                Spacer(modifier = Modifier.width(64.dp))
                NutIcon(
                    iconResource = R.string.resources_more_arrow_right,
                    iconSize = 14,
                    iconColor = NutColors.colorToken34,
                )

            }

            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep04))

            // Built the same way as the open-a-shop row, but the whole card routes to toLogin
            // instead of toRegister.
            Row(
                modifier = Modifier
                    .noRippleClickable(onClick = toLogin)
                    .padding(horizontal = NutLineHeights.lineHeightStep03)
                    .background(
                        shape = RoundedCornerShape(NutDimens.dimenStep05),
                        color = NutColors.colorToken25
                    )
                    .padding(
                        horizontal = NutLineHeights.lineHeightStep07,
                        vertical = NutLineHeights.lineHeightStep08
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_zk_xslt),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                )
                Spacer(modifier = Modifier.width(NutLineHeights.lineHeightStep03))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "招商通讯录",
                        color = NutColors.colorToken32,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 19.6.sp
                    )
                    Text(
                        text = "登录后可使用",
                        color = NutColors.colorToken34,
                        fontSize = 14.sp,
                        lineHeight = 19.6.sp,
                    )
                }
                Spacer(modifier = Modifier.width(64.dp))
                NutIcon(
                    iconResource = R.string.resources_more_arrow_right,
                    iconSize = 14,
                    iconColor = NutColors.colorToken34
                )

            }

            // The spacer is always drawn, so the gap remains even when the banner below is hidden.
            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep04))

            // The banner appears only when the list is non-null and non-empty; an empty list
            // renders nothing rather than a zero-page swiper.
            homeAdvertiseListValue?.let {
                if (it.isNotEmpty()) {
                    // count is the list size, so each pos handed to pageContent indexes the list
                    // directly; for example, 3 advertisements give pages 0, 1 and 2.
                    NutSwiper(
                        count = it.size,
                        direction = Direction.HORIZONTAL,
                        onPageChange = {},
                        pageContent = { pos ->
                            Box(
                                modifier = Modifier
                                    .padding(
                                        horizontal = NutLineHeights.lineHeightStep03,
                                        vertical = 0.dp
                                    )
                                    .clip(RoundedCornerShape(NutDimens.dimenStep05))
                                    .height(174.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Each page loads its image from the item's img through the Glide
                                // painter. FillBounds stretches it to the 174dp-high rounded box,
                                // ignoring the aspect ratio.
                                Image(
                                    painter = rememberGlidePainter(
                                        it[pos].img
                                    ),
                                    contentDescription = null,
                                    contentScale = Scale.FillBounds,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(3.dp))
                                        .noRippleClickable {
                                            // Here "it" is the advertisement list from the
                                            // enclosing let, so the tapped page opens its own url;
                                            // the two empty strings and false are passed to
                                            // openWebWithShare as they stand.
                                            WebLauncher.openWebWithShare(context, it[pos].url, "", "", false)
                                        }
                                )
                            }
                        }
                    )
                }

            }

            // This fixed spacer and the heading below are always drawn, even when no stories have
            // loaded.
            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep08))


            Text(
                text = "来星川，您也可以像他们一样成功",
                modifier = Modifier.padding(horizontal = NutLineHeights.lineHeightStep03, vertical = 0.dp),
                color = NutColors.colorToken32,
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
            )

            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep04))
      // fillMaxWidth limits the viewport to the screen width, and horizontalScroll lets the fixed
      // 172dp cards run past the right edge.
      Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
        // Elements may be null, as the "it?." accesses show. A null element still draws a 172dp
        // card, with a null link and image, no name or description text, and a null badge value.
        businessStories?.forEach {
          // Each card is preceded by a gap, and the spacer after the loop adds the matching gap
          // after the last card.
          Spacer(modifier = Modifier.width(NutLineHeights.lineHeightStep03))
          // The Box stacks the badge over the card's top-left corner (Box defaults to TopStart).
          // The badge's rounded top-start corner matches the card's dimenStep04 radius.
          Box {
          // The click modifier comes before the background and width, so the whole 172dp card,
          // including its padding, opens the story link.
          Column(
            modifier = Modifier
              .noRippleClickable {
                WebLauncher.openWebWithShare(context, it?.link,"","", false)
              }
              .background(
                color = NutColors.colorToken25,
                shape = RoundedCornerShape(NutDimens.dimenStep04)
              )
              .width(172.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
          ) {
            // The image is fixed at 130dp high and stretched with FillBounds. Only its top corners
            // are clipped, so they line up with the card's rounded top.
            Image(
              painter = rememberGlidePainter(
                it?.imgUrl
              ),
              contentDescription = "",
              modifier = Modifier
                .height(
                  130.dp
                )
                .clip(shape =
                RoundedCornerShape(
                  topStart = NutDimens.dimenStep04,
                  topEnd = NutDimens.dimenStep04
                )), contentScale = Scale.FillBounds
            )
            // The spacers around the texts are always added, so a missing name or description
            // leaves its gap in place.
            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep06))
            // The name is limited to one line and the description to three, both ending in an
            // ellipsis, which keeps cards of different content close to the same height.
            it?.name?.let { it1 ->
              Text(text = it1, maxLines = 1,
                overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(horizontal = NutLineHeights.lineHeightStep07, vertical = 0.dp), color = ThemeColors.solidColor07, fontSize = scaledSp(14),
                fontWeight = FontWeight(600))
            }
            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep09))
            it?.desc?.let { it2 ->
              Text(text = it2, maxLines = 3, modifier = Modifier.padding(horizontal = NutLineHeights.lineHeightStep07, vertical = 0.dp), color = ThemeColors.solidColor07,
                fontSize = scaledSp(12),
                overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(modifier = Modifier.height(NutLineHeights.lineHeightStep08))
          }

            // A red horizontal gradient badge showing the story's advantage value. Its shape
            // rounds only the top-start and bottom-end corners.
            NutBadge(value = it?.advantage,  brush = Brush.horizontalGradient(
              listOf(
                Color(0xFFFF7B7B),
                Color(0xFFE1251B)
              )
            ), shape = RoundedCornerShape(topStart = NutDimens.dimenStep04, bottomEnd = NutDimens.dimenStep04)  )
          }
            }
            Spacer(modifier = Modifier.width(NutLineHeights.lineHeightStep03))
        }
        // A fixed 91dp blank tail at the end of the scrolling content, so the last cards can
        // scroll clear of the bottom area where the login bar is aligned.
        Spacer(modifier = Modifier.height(91.dp))
    }
    }

    // The bar is pinned to the bottom by a full-size box with BottomCenter alignment, inset on the
    // sides and bottom by the padding.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(
            start = NutLineHeights.lineHeightStep03,
            top = 0.dp,
            end = NutLineHeights.lineHeightStep03,
            bottom = NutLineHeights.lineHeightStep06
        ),
        contentAlignment = Alignment.BottomCenter){
        // The whole bar calls toLogin, and the button inside it calls the same callback.
        Row(modifier = Modifier
            .noRippleClickable(onClick = toLogin)
            .background(
                shape = RoundedCornerShape(size = NutDimens.dimenStep05),
                color = ThemeColors.solidColor13
            )
            .padding(
                horizontal = NutLineHeights.lineHeightStep07,
                vertical = NutLineHeights.lineHeightStep06
            ),

                verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start){
         // weight(1f) lets the prompt take the remaining width, which pushes the button to the end
         // of the bar.
         Text(
             text = "登录畅享更多功能！",
             modifier = Modifier.weight(1f),
             color = NutColors.colorToken18,
             fontSize = 14.sp,
             fontWeight = FontWeight(600)
         )
            NutButtonFull(onClick = toLogin, size = Size.SMALL, type = Type.PRIMARY, buttonText = "立即登录", fontWeight = FontWeight(600))

        }
    }
  }



/**
 * 路由到主页--未登陆
 */
fun NavController.navigateToHomeNoLogin(
    options: NavOptions? = null
) {
    // Passing null options navigates with the NavController's default behaviour for homeRoute.
    this.navigate(homeRoute, options)
}

/**
 * 主页--未登陆
 */
fun NavGraphBuilder.toJmWorkstationHomeNoLogin(toPreLogin: () -> Unit,toRegister: () -> Unit) {
    // Registers JmWorkStationHome under homeRoute, passing toPreLogin in as its toLogin callback.
    composable(route = homeRoute) {
        JmWorkStationHome(toPreLogin,toRegister)
    }
}
