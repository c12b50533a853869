/*
 * Shows a guide card whose content is built in Compose, made of a banner panel, an accelerate
 * panel, or both side by side. Two view models each load a show flag. Both loads run on first
 * composition and again after every onRefresh. The path goes from onRefresh to refreshEvent, then
 * to the observer registered in the composition, then to the isRefresh counter, which restarts the
 * loading effect and is passed down to every child panel. Nothing is drawn until both flags hold
 * non-empty values, and the value "1" decides which panel or panels appear.
 */
package com.ixvono.growth.compositeFloor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.theme.NutDimens
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.floor.JmFloorBaseView
import com.meltatix.utils.SingleLiveData
import com.ixvono.growth.floors.GrowHalfBannerUI
import com.ixvono.growth.floors.GrowWholeBannerUI
import com.ixvono.growth.floors.growHalfAccelerateUI
import com.ixvono.growth.floors.growWholeAccelerateUI
import com.ixvono.growth.utils.LocalCurrentContext
import com.ixvono.growth.viewModel.GrowAccelerateViewModel
import com.ixvono.growth.viewModel.GrowBannerViewModel

/**
 * 新手卖家版块楼层
 */
class NoviceMerchantGuideFloor : JmFloorBaseView() {

    /**
     * Carries refresh requests from onRefresh into the composition. Only onRefresh writes it,
     * always with true, and the observer ignores false, so a false value would trigger nothing.
     */
    private val refreshEvent = SingleLiveData<Boolean>()


    /**
     * Returns a ComposeView, so the whole floor, including its loading and panel choice, lives
     * inside the setContent block. State such as the isRefresh counter is kept by remember in that
     * composition.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // 每次刷新时递增，作为重新加载数据的键
                var isRefresh by remember {
                    mutableIntStateOf(0)
                }
                // The factory lambda runs only when the owner has no view model stored under this
                // key. Recomposition therefore reuses the same instance, whose state the panels
                // read. Both view models are built with the application taken from JmAppProxy.
                val growBannerViewModel: GrowBannerViewModel = viewModel(key = "GrowBannerViewModel") {
                    GrowBannerViewModel(JmAppProxy.getInstance().application)
                }
                val growAccelerateViewModel: GrowAccelerateViewModel = viewModel(key = "GrowAccelerateViewModel") {
                    GrowAccelerateViewModel(JmAppProxy.getInstance().application)
                }
                // This observer is registered once per composition with the floor as owner and
                // removed when the composition leaves.
                DisposableEffect(Unit) {
                // Each true emission increases the counter by one. For example, two refreshes take
                // isRefresh from 0 to 1 and then to 2, and each step recomposes the content with
                // the new key.
                val refreshObserver = Observer<Boolean> {
                    if (it) {
                        isRefresh = isRefresh + 1
                    }
                }
                refreshEvent.observe(this@NoviceMerchantGuideFloor, refreshObserver)
                onDispose { refreshEvent.removeObserver(refreshObserver) }
                }
                // Keyed on a constant plus isRefresh, this effect runs once with isRefresh at 0
                // when the content first composes. Each later increment cancels the running
                // coroutine and launches it again, so both requests repeat with the argument
                // false.
                LaunchedEffect(
                    "noviceMerchantGuideFloor",
                    isRefresh,
                ) {
                    growBannerViewModel.requestBanner(false)
                    growAccelerateViewModel.queryNewVenderRule(false)
                }
                // Exposes the host context through LocalCurrentContext to every panel composable
                // below, so they can read it without a parameter.
                CompositionLocalProvider(LocalCurrentContext provides requireContext()) {
                    // Reading the values here subscribes this block to both states, so it
                    // recomposes when either load finishes. While either value is still empty, for
                    // example before its response arrives, the floor renders nothing.
                    if (growAccelerateViewModel.showFlag.value.isNotEmpty()
                        && growBannerViewModel.getBannerState().value.isNotEmpty()
                    ) {
                        // Only the exact value "1" shows a panel; any other non-empty value hides
                        // it. If neither flag is "1", no branch of the when matches and the card
                        // is left empty.
                        val isShowGrowBanner = growBannerViewModel.getBannerState().value == "1"
                        val isShowGrowAccelerate = growAccelerateViewModel.showFlag.value == "1"
                        // 两者都展示时并排显示，否则只显示其中一个
                        when {
                            isShowGrowBanner && isShowGrowAccelerate -> {
                                TwoPanelLayout(
                                    pair = Pair(growBannerViewModel, growAccelerateViewModel),
                                    isRefresh = isRefresh
                                )
                            }

                            isShowGrowBanner -> {
                                SinglePanelLayout(
                                    viewModel = growBannerViewModel,
                                    isRefresh = isRefresh
                                )
                            }

                            isShowGrowAccelerate -> {
                                SinglePanelLayout(
                                    viewModel = growAccelerateViewModel,
                                    isRefresh = isRefresh
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one full-width card: a rounded, clipped background painted from a remote image
     * stretched to fill its bounds, a title image at the top, and one panel below. The panel is
     * chosen by the runtime type of viewModel. Any other AndroidViewModel subtype falls through
     * the when and leaves the box empty.
     */
    @Composable
    private fun SinglePanelLayout(
        viewModel: AndroidViewModel,
        isRefresh: Int,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 6.dp)
                .clip(RoundedCornerShape(NutDimens.dimenStep02))
                .paint(
                    rememberGlidePainter(
                        "https://images.example/guide/novice_merchant_bg.png",
                        previewPlaceholder = com.jd.nut.R.drawable.m_merchant_bg_common_item
                    ),
                    contentScale = ContentScale.FillBounds
                )
        ) {
            // The title is pinned to the top and centred horizontally. The panel is linked between
            // the bottom of the title and the bottom of the parent, so the card's height follows
            // the title plus the panel content.
            val (bgImg, panel) = createRefs()
            Image(painterResource(com.jd.nut.R.drawable.m_merchant_bg_section_title),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(bgImg) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 10.dp)
                    .height(26.dp))
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(panel) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        top.linkTo(bgImg.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        start = 12.dp,
                        top = 7.dp,
                        end = 12.dp,
                        bottom = 14.dp
                    ), contentAlignment = Alignment.TopStart
            ) {
                when (viewModel) {
                    is GrowBannerViewModel -> {
                        // The banner panel gets only the refresh counter, not the view model
                        // instance, unlike the accelerate branch below.
                        GrowWholeBannerUI(isRefresh = isRefresh)
                    }
                    is GrowAccelerateViewModel -> {
                        // Receives the already-created accelerate view model, so the panel reads
                        // the same flag state that selected this layout.
                        growWholeAccelerateUI(viewModel, isRefresh = isRefresh)
                    }
                }
            }
        }
    }

    /**
     * Builds the same card shell as SinglePanelLayout, but the body is a Row holding the
     * half-width banner and accelerate panels, used only when both flags are "1".
     */
    @Composable
    private fun TwoPanelLayout(
        pair: Pair<GrowBannerViewModel, GrowAccelerateViewModel>,
        isRefresh: Int,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 6.dp)
                .clip(RoundedCornerShape(NutDimens.dimenStep02))
                .paint(
                    rememberGlidePainter(
                        "https://images.example/guide/novice_merchant_bg.png",
                        previewPlaceholder = com.jd.nut.R.drawable.m_merchant_bg_common_item
                    ),
                    contentScale = ContentScale.FillBounds
                )
        ) {
            val (bgImg, panel) = createRefs()
            Image(painterResource(com.jd.nut.R.drawable.m_merchant_bg_section_title),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(bgImg) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 10.dp)
                    .height(25.dp))
            Row(
                modifier = Modifier.wrapContentHeight().constrainAs(panel) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    top.linkTo(bgImg.bottom)
                    end.linkTo(parent.end)
                }.padding(
                    start = 12.dp,
                    top = 7.dp,
                    end = 12.dp,
                    bottom = 14.dp
                ), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each half has weight 1f, so the two panels split the row width left after the 6
                // dp spacer equally. fillMaxHeight lets each one stretch to the row's height.
                GrowHalfBannerUI(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(), isRefresh = isRefresh
                )
                Spacer(Modifier.width(6.dp))
                // Only pair.second is passed on. The banner half, as in the single layout, takes
                // no view model argument.
                growHalfAccelerateUI(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(), viewModel = pair.second, isRefresh = isRefresh
                )
            }
        }
    }


    /**
     * Calls super first, then posts true. The composition's observer turns this into a counter
     * increment, which reloads both view models and refreshes every panel that receives isRefresh.
     */
    override fun onRefresh() {
        super.onRefresh()
        refreshEvent.value = true
    }
}
