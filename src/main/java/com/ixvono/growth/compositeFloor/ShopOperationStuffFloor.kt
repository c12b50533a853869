package com.ixvono.growth.compositeFloor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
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
import androidx.fragment.app.viewModels
import com.google.accompanist.glide.rememberGlidePainter
import com.jd.nut.components.ui.NutSwiper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.arch.floor.JmFloorBaseView
import com.ixvono.R
import com.ixvono.TrackingHelper
import com.ixvono.growth.entity.VenderGrowthModuleViewBean
import com.ixvono.growth.utils.LocalCurrentContext
import com.ixvono.growth.viewModel.ShopOperationStuffViewModel

/**
 * 店铺运营数据楼层
 */
class ShopOperationStuffFloor : JmFloorBaseView() {

    val viewModel by viewModels<ShopOperationStuffViewModel>()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val moduleListLiveData by viewModel.moduleListLiveData.observeAsState()
                CompositionLocalProvider(LocalCurrentContext provides requireContext()) {
                    // 有商品运营数据时全屏展示，否则半屏展示
                    if (moduleListLiveData.isNullOrEmpty()) {
                        FloorGuideSemiScreen(viewModel, requireContext())
                        TrackSemiScreen(requireContext())
                    } else {
                        FloorGuideFullScreen(viewModel, requireContext())
                    }
                }
            }
        }
    }

    // 当前界面可见状态改动进入
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.loadingLiveData.postValue(!hidden)
    }

    // 下拉刷新时重新请求数据
    override fun onRefresh() {
        super.onRefresh()
        viewModel.queryShopOperationData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.queryShopOperationData()
    }

    /**
     * 店铺成长模块
     */
    @Composable
    fun ShopGrow(
        shopGrowthModule: State<VenderGrowthModuleViewBean?>? = null,
        modifier: Modifier,
        mContext: Context
    ) {
        Column(modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(ShopGrowJumpAction(shopGrowthModule, mContext))
            .clip(
                RoundedCornerShape(
                    12.dp
                )
            )
            .paint(
                painterResource(id = R.drawable.shop_operation_data_3),
                contentScale = ContentScale.FillBounds
            )
            .padding(
                start = 14.dp, top = 10.dp, bottom = 10.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 模块名称
            Text(
                text = shopGrowthModule?.value?.moduleName ?: stringResource(id = R.string.jmm_shop_operation_5),
                modifier = Modifier.height(20.dp), overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = Color(0xff262626), fontSize = 18.textDp(),
                    fontWeight = FontWeight.W400,
                    fontFamily = obtainLangZhengFont(mContext))
            )
            // 指数值
            Text(
                text = shopGrowthModule?.value?.indexValue ?: "-",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(16.dp), overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = Color(0xff262626), fontSize = 18.textDp(),
                    fontWeight = FontWeight.W400,
                    fontFamily = obtainZhengHeiFont(mContext),
                    textAlign = TextAlign.Center)
            )
            // 指数文案
            Text(
                text = shopGrowthModule?.value?.indexDesc ?: "",
                modifier = Modifier.height(18.dp), overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = Color(0xff262626), fontSize = 12.textDp(),
                    fontWeight = FontWeight.W400)
            )
        }
    }

    /**
     * 运营中心模块
     */
    @Composable
    fun ShopCenter(
        blueSeaModule: State<VenderGrowthModuleViewBean?>? = null,
        modifier: Modifier,
        mContext: Context
    ) {
        Column(modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(ShopCenterJumpAction(blueSeaModule, mContext))
            .clip(
                RoundedCornerShape(
                    12.dp
                )
            )
            .paint(
                painterResource(id = R.drawable.shop_operation_data_5),
                contentScale = ContentScale.FillBounds
            )
            .padding(
                start = 14.dp, top = 10.dp, bottom =10.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 模块名称
            Text(
                text = blueSeaModule?.value?.moduleName?:stringResource(id = R.string.jmm_shop_operation_6),
                modifier = Modifier.height(20.dp),
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = Color(0xff262626), fontSize = 18.textDp(),
                    fontWeight = FontWeight.W400,
                    fontFamily = obtainLangZhengFont(mContext), textAlign = TextAlign.Center)
            )
            // 指数值 + 单位
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontFamily = obtainZhengHeiFont(mContext))) {
                        withStyle(style = SpanStyle(fontSize = 18.textDp())) {
                            append(blueSeaModule?.value?.indexValue?:"-")
                        }
                        withStyle(style = SpanStyle(fontSize = 12.textDp())) {
                            append(blueSeaModule?.value?.indexUnit ?: "")
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(16.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = Color(0xff262626), fontWeight = FontWeight.W400)
            )
            // 指数文案
            Text(
                text = blueSeaModule?.value?.indexDesc ?: stringResource(id = R.string.jmm_shop_operation_8),
                modifier = Modifier.height(18.dp), overflow = TextOverflow.Ellipsis,
                    style = TextStyle(color = Color(0xff262626), fontSize = 12.textDp(),
                    fontWeight = FontWeight.W400, textAlign = TextAlign.Center))
        }
    }

    /**
     * 商品运营模块的单页
     */
    @Composable
    fun ShopOperation(index:Int,
                      wareOperationModules: State<List<VenderGrowthModuleViewBean>?>?,
                      mContext: Context) {
        val wareOperationModule: VenderGrowthModuleViewBean? = wareOperationModules?.value
            ?.takeIf { it.isNotEmpty() && it.size > index }
            ?.get(index)
        val moduleId = when (wareOperationModule?.wareOperationModuleType) {
            1 -> ""
            2 -> ""
            3 -> ""
            else -> ""
        }
        Column(modifier = Modifier
            .fillMaxHeight()
            .noRippleClickable(ShopOperationTrackAction(wareOperationModule, mContext, moduleId))
            .padding(
                start = 14.dp,
                top = 10.dp, end = 14.dp, bottom = 6.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp),
                style = TextStyle(
                    fontSize = 18.textDp(),
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Start
                ),
                overflow = TextOverflow.Ellipsis,
            )
            // 指数值 + 单位
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontFamily = obtainZhengHeiFont(mContext))) {
                        withStyle(style = SpanStyle(fontSize = 18.textDp())) {
                            append(wareOperationModule?.indexValue?:"-")
                        }
                        withStyle(style = SpanStyle(fontSize = 12.textDp())) {
                            append(wareOperationModule?.indexUnit ?: "")
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(16.dp),
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = Color(0xff262626), fontWeight = FontWeight.W400, textAlign = TextAlign.Start)
            )
            // 指数文案
            Text(
                text = wareOperationModule?.indexDesc.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = Color(0xff262626), fontSize = 12.textDp(),
                    fontWeight = FontWeight.W400, textAlign = TextAlign.Start)
            )
            // 分割线
            Spacer(modifier = Modifier.height(8.dp))
            Image(
                        painter = painterResource(id = R.drawable.growth_icon_dashed),
                        contentDescription = "image description",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                    )
            when (wareOperationModule?.wareOperationModuleType) {
                1 -> ProductOverview(
                    wareOperationModule,
                    mContext, false
                )
                2 -> ProductDetail(
                    wareOperationModule,
                    mContext
                )
                3 -> ProductOverview(
                    wareOperationModule,
                    mContext
                )
                else -> TrackingHelper.trackGrowth(
                    "wareOperationModuleType_wrong",
                    "WareOperationModule",
                    "wareOperationModuleType =${wareOperationModule?.wareOperationModuleType}"
                )
            }

            // 商品运营模块曝光埋点上报
            JdmaTracker.sendExposureWithPage(
                LocalCurrentContext.current,
                "Chengzhangzhongxin_shangpinyunying_explore",
                JdmaTracker.toParamArray(
                    TrackParam.of("jm_chengzhang_type", moduleId),
                    TrackParam.of("jm_commodity_action", ""),
                ),
                "AppforC_ChengZhang_ShouYe_PageView", null
            )
        }
    }

    /**
     * 商品运营模块切换器
     */
    @Composable
    fun ShopSwiper(
        wareOperationModules: State<List<VenderGrowthModuleViewBean>?>? = null,
        modifier: Modifier,
        mContext: Context
    ) {
        val count = wareOperationModules?.value?.size
        Box(modifier = modifier
                .clip(RoundedCornerShape(12.dp))
                .paint(
                    painterResource(id = R.drawable.shop_operation_data_2),
                    contentScale = ContentScale.FillBounds
                )
                .fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            // pageIndex 当前页码
            val pageIndexState = remember {
                mutableIntStateOf(0)
            }
            var pageIndex by pageIndexState
            // showText 展示文案
            val defaultTitle = stringResource(id = R.string.jmm_shop_operation_2)
            val showTextState = remember {
                mutableStateOf(defaultTitle)
            }
            var showText by showTextState
            Text(   // 全屏标题
                text = showText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, top = 10.dp, end = 14.dp)
                    .height(20.dp), overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = Color(0xff262626), fontSize = 18.textDp(),
                    fontWeight = FontWeight.W400,
                fontFamily = obtainLangZhengFont(mContext), textAlign = TextAlign.Start)
            )
            val isLoop = viewModel.loadingLiveData.observeAsState().value ?: false
            NutSwiper(
                count = count?.takeIf { it > 0 } ?: 1,
                loop = isLoop,
                showIndicator = false,
                onPageChange = remember(pageIndexState, showTextState, wareOperationModules, defaultTitle) {
                    { page: Int ->
                        pageIndex = page
                        showText = wareOperationModules?.value?.getOrNull(page)?.moduleName ?: defaultTitle
                    }
                }) {
                ShopOperation(it, wareOperationModules, mContext)
            }
            // 底部页码指示器
            Box(modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(bottom = 6.dp), contentAlignment = Alignment.TopStart) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    var dotIndex = 0
                    while (dotIndex < (count?.takeIf { it > 0 } ?: 1)) {
                        if (pageIndex == dotIndex) {
                            Image(
                                painter = painterResource(id = R.drawable.tabs_choose),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(horizontal = 1.dp, vertical = 0.dp)
                                    .size(4.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.tabs_unchoose),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(horizontal = 1.dp, vertical = 0.dp)
                                    .size(width = 9.dp, height = 4.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        dotIndex += 1
                    }
                }
            }
        }
    }

    /**
     * @Description 全屏展示
     */
    @Composable
    fun FloorGuideFullScreen(
        viewModel: ShopOperationStuffViewModel? = null,
        mContext: Context
    ) {
        val wareOperationModules = viewModel?.moduleListLiveData?.observeAsState()
        val shopGrowthModule = viewModel?.shopGrowthModuleLiveData?.observeAsState()
        val blueSeaModule = viewModel?.blueSeaModuleLiveData?.observeAsState()
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(170.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ShopSwiper(wareOperationModules, Modifier.weight(0.5f), mContext)
            Spacer(modifier = Modifier.width(6.dp))
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                ShopGrow(shopGrowthModule, Modifier.weight(0.5f), mContext)
                Spacer(modifier = Modifier.height(6.dp))
                ShopCenter(blueSeaModule, Modifier.weight(0.5f), mContext)
            }
        }
    }

    /**
     * @Description 半屏展示
     */
    @Composable
    fun FloorGuideSemiScreen(
        viewModel: ShopOperationStuffViewModel? = null,
        mContext: Context
    ) {
        val shopGrowthModule = viewModel?.shopGrowthModuleLiveData?.observeAsState()
        val blueSeaModule = viewModel?.blueSeaModuleLiveData?.observeAsState()
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ShopGrow(shopGrowthModule, Modifier
                .weight(0.5f)
                .height(84.dp), mContext)
            Spacer(modifier = Modifier.width(7.dp))
            ShopCenter(blueSeaModule, Modifier
                .weight(0.5f)
                .height(84.dp), mContext)
        }
    }


    /**
     * @Description 商品运营模块-- 商品概览
     * isPrice 为 true 时展示上新商品数量与降价商品数量，否则展示商品总数与异常商品数
     */
    @Composable
    fun ProductOverview(
        wareOperationModule: VenderGrowthModuleViewBean? = null,
        mContext: Context,
        isPrice: Boolean = true
    ) {
        Row(
            modifier = Modifier
                .padding(top = 13.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        9.dp
                    )
                )
                .background(Color(0xffffffff), RoundedCornerShape(9.dp))
                .padding(start = 14.dp, end = 14.dp, top = 15.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            if (isPrice) {
                ProductOverviewItem(
                    count = wareOperationModule?.priceStarProductCount.orEmpty(),
                    title = stringResource(id = R.string.jmm_shop_stuff_1), mContext = mContext
                )
                ProductOverviewItem(
                    count = wareOperationModule?.priceFallStarProductCount.orEmpty(),
                    title = stringResource(id = R.string.jmm_shop_stuff_2), mContext = mContext
                )
            } else {
                ProductOverviewItem(
                    count = wareOperationModule?.totalProductCount.orEmpty(),
                    title = stringResource(id = R.string.jmm_shop_stuff_9), mContext = mContext
                )
                ProductOverviewItem(
                    count = wareOperationModule?.abnormalProductCount.orEmpty(),
                    title = stringResource(id = R.string.jmm_shop_stuff_10), mContext = mContext
                )
            }
        }
    }

    @Composable
    fun ProductOverviewItem(count: String, title: String, mContext: Context) {
        Column(modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // 顶部 数量
            Text(
                text = count,
                style = TextStyle(color = Color(0xffed2828), fontSize = 18.textDp(),
                    fontWeight = FontWeight.W400,
                    fontFamily = obtainZhengHeiFont(mContext)),
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis
            )
            // 底部 标题
            Text(
                text = title,
                style = TextStyle(color = Color(0xffed2828), fontSize = 12.textDp(),
                    fontWeight = FontWeight.W400),
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * @Description 商品运营-- 商品详情，展示商品主图与标题
     */
    @Composable
    fun ProductDetail(
        wareOperationModule: VenderGrowthModuleViewBean? = null,
        mContext: Context
    ) {
        Row(
            modifier = Modifier
                .padding(top = 13.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(9.dp))
                .background(Color(0xffffffff), RoundedCornerShape(9.dp))
                .padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = rememberGlidePainter(
                    request = wareOperationModule?.productMainImageUrl ?: "",
                    previewPlaceholder = R.drawable.app_default_image,
                ), contentDescription = "",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
            Column(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start) {
                // 商品标题
                Text(
                    text = (wareOperationModule?.productTitle ?: ""),
                    style = TextStyle(color = Color(0xff262626), fontSize = 12.textDp(),
                        fontWeight = FontWeight.W500),
                    modifier = Modifier
                        .height(18.dp)
                        .fillMaxWidth(), overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    @Composable
    fun TrackSemiScreen(mContext: Context) {
        // 上报曝光事件
        JdmaTracker.sendExposureWithPage(
            mContext,
            "Chengzhangzhongxin_dianpuchengzhang_explore",
            JdmaTracker.toParamArray(TrackParam.of("grow_task_name", "")),
            "AppforC_ChengZhang_ShouYe_PageView", null
        )
        JdmaTracker.sendExposureWithPage(
                mContext,
            "Chengzhangzhongxin_jihuishangpin_explore",
            null,
            "AppforC_ChengZhang_ShouYe_PageView", null
        )
    }

}
