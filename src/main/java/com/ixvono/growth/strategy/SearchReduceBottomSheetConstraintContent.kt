/*
 * Builds the body of a price-strategy bottom sheet inside a ConstraintLayoutScope that the caller
 * supplies: a decorative canvas corner, a close icon, a title, a red price pill, a framed card
 * with product, price-drop and promotion details, and two action buttons. invoke resets the scope,
 * creates nine references and then calls one render extension per element, so each element is
 * placed by linking it to the parent or to a sibling. The elements stack from top to bottom as
 * title, price pill, card and button row, and the arrow is pinned above the card's top-right
 * corner. All text is read from the element of the priceStrategyDTO holder each time the UI is
 * composed. Fonts, SKU rendering and date formatting come from the sheet, and each click passes
 * the sheet and the holder on to a separate handler.
 */
package com.ixvono.growth.strategy

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.entity.PriceStrategyDTO
import com.ixvono.R
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * 描述：底部弹窗的约束布局内容
 */
class SearchReduceBottomSheetConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val priceStrategyDTO: Ref.ObjectRef<PriceStrategyDTO?>,
    private val sheet: SearchReduceBottomSheet,
    private val coroutineScope: CoroutineScope,
    private val viewModel: PriceStrategyDialogViewModel
) {

    /**
     * Must run inside the content lambda of the ConstraintLayout that owns scope, because the
     * references it creates and the constrainAs calls below register with that scope. Render order
     * also sets drawing order: elements composed later draw over earlier ones, so the background
     * decoration sits beneath everything else.
     */
    @Composable
    fun invoke() {
        // Captures the helper hash before the reset so that, at the end, invoke can tell whether
        // this composition produced a different helper set from the one recorded before.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and helpers left over from the previous composition, so createRefs
        // below hands out the same nine references in a stable order on every pass. The
        // destructuring of those references relies on the component accessors that createRefs
        // provides.
        scope.reset()
        
        // 创建约束引用
        val (titleRef, topGradientDraw, priceRef, closeRef, tipsRef, bottomGradientDrawRef, card, arrowRef, button) = scope
            .createRefs()

        // 背景装饰组件
        scope.renderBackgroundDecoration(topGradientDraw)
        
        // 关闭按钮
        scope.renderCloseButton(closeRef)

        // 标题文本
        scope.renderTitle(titleRef)

        // 箭头组件
        scope.renderArrow(arrowRef, card)

        // 价格区域
        scope.renderPriceSection(priceRef, titleRef, tipsRef, bottomGradientDrawRef)

        // 底部提示框
        scope.renderBottomCard( card,priceRef)

        // 按钮区域
        scope.renderButtons(button,card)

        // 监听helpers变化
        if (scope.helpersHashCode != helpersHashCode) {
            // Fires only when the hash after rendering differs from the one captured at the start,
            // which lets the owner react to changed helpers; when the hashes match, nothing is
            // signalled.
            onHelpersChanged()
        }
    }
    
    /**
     * 渲染背景装饰 - 渐变装饰
     */
    @Composable
    private fun ConstraintLayoutScope.renderBackgroundDecoration(
        topGradientDraw: ConstrainedLayoutReference, 
    ) {

        // Pinned to the parent's top-start corner. size(198) comes before the inner padding, so
        // the padding shrinks the content area rather than growing the box: 198 − 45 = 153dp wide
        // and 198 − 45 = 153dp tall, with the content offset 45dp down.
        Box(
            modifier = Modifier
                .constrainAs(topGradientDraw) {
                    // With no end or bottom link, the box keeps its own fixed size and does not
                    // stretch across the sheet.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(0.dp)
                .size(198.dp)
                .padding(start = 0.dp, end = 45.dp,top = 45.dp, bottom = 0.dp)
        ) {
            // The Canvas asks for fillMaxWidth and 198dp, but the incoming constraints cap it at
            // the 153 × 153dp left by the parent's padding, so it draws in that square. The
            // drawing lambda comes from canvasDraw().
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(198.dp),
                onDraw = canvasDraw()
            )
        }
    }
    
    /**
     * 渲染关闭按钮
     */
    @Composable
    private fun ConstraintLayoutScope.renderCloseButton(
        closeRef: ConstrainedLayoutReference,
    ) {
        // The click modifier wraps the constraint, padding and size modifiers, so the tap area
        // includes the padding. The icon is 18dp, and the tappable region is 18 + 14 = 32dp wide
        // and 18 + 8 = 26dp tall. closeClick receives the holder itself rather than its element,
        // so it sees whatever value the holder has at tap time.
        Image(
            painter = painterResource(R.drawable.ic_price_strategy_close),
            contentDescription = "关闭按钮",
            modifier = Modifier
                .noRippleClickable{ closeClick(sheet,priceStrategyDTO)}
                .constrainAs(closeRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // wrapContent keeps the reference only as wide as the padded 32dp icon.
                    width = Dimension.wrapContent
                }
                .padding(start = 0.dp, top = 8.dp, end = 14.dp,  bottom = 0.dp)
                .size(18.dp),
            contentScale = ContentScale.Inside
        )
    }
    
    /**
     * 渲染标题
     */
    @Composable
    private fun ConstraintLayoutScope.renderTitle(
        titleRef: ConstrainedLayoutReference, 
    ) {
        // Falls back to the localized title when either the holder's element or its firstTitle is
        // null.
        val titleText = priceStrategyDTO.element?.firstTitle ?: stringResource(R.string.price_strategy_negotiation_title)

        // The two start paddings add up, so the title starts 28dp from the parent's start and 24dp
        // below the top. Every later element hangs beneath this title through the price pill.
        Text(
            text = titleText,
            modifier = Modifier
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .padding(start = 0.dp)
                .padding(start = 28.dp,  top = 24.dp),
            style = TextStyle(
                color = Color(0xFF262626),
                fontSize = textDp(26),
                fontWeight = FontWeight.W400,
                fontFamily = sheet.obtainLangzhengFont(sheet.requireContext()),
                textAlign = TextAlign.Start,
                lineHeight = textDp(28)
            )
        )
    }
    
    /**
     * 渲染箭头组件
     */
    @Composable
    private fun ConstraintLayoutScope.renderArrow(
        arrowRef: ConstrainedLayoutReference,
        card: ConstrainedLayoutReference,
    ) {
        // Composed before the card, so the card draws over the arrow wherever the two overlap.
        Image(
            painter = painterResource(R.drawable.growth_arrow_right),
            contentDescription = "箭头",
            modifier = Modifier
                .constrainAs(arrowRef) {
                    // The arrow's bottom is tied to the card reference's top, and that reference
                    // includes the card's 16dp outer vertical padding. The arrow therefore ends
                    // 16dp above the card's visible gradient edge.
                    bottom.linkTo(card.top)
                    // Both the card's outer padding and the arrow's end padding are 14dp, so the
                    // image's right side lines up with the card's visible right edge. The 71 ×
                    // 50dp box minus its padding leaves a 57 × 44dp drawing area.
                    end.linkTo(card.end)
                }
                .width(71.dp)
                .height(50.dp)
                .padding(start = 0.dp, top = 6.dp,  end = 14.dp,bottom = 0.dp)
        )
    }
    
    /**
     * 渲染价格区域
     */
    @Composable
    private fun ConstraintLayoutScope.renderPriceSection(
        priceRef: ConstrainedLayoutReference, 
        titleRef: ConstrainedLayoutReference,
        tipsRef: ConstrainedLayoutReference,
        bottomGradientDrawRef: ConstrainedLayoutReference,
    ) {
        // A nested ConstraintLayout gives the pill content its own constraint scope. The modifiers
        // are applied as padding, then clip, then background, then height, so the red fill covers
        // a 32dp-tall area below a 6dp top gap. Its 16dp corner radius is exactly half that
        // height, which rounds both ends into a full pill. With no end link, the width wraps the
        // content.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(priceRef) {
                    // Links to the title's bottom, which already includes the title's 24dp top
                    // padding, so the pill always follows the title however many lines the title
                    // takes.
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                }
                .padding(start = 20.dp, end = 20.dp, top = 6.dp, bottom = 0.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = Color(0xFFED2828))
                .height(32.dp)
        ) {
            // Runs in the nested layout's scope. It receives the tips and bottom-gradient
            // references created in the outer scope, together with the holder.
            PriceContent(bottomGradientDrawRef, priceStrategyDTO, tipsRef)
        }

    }

    /**
     * 渲染底部提示框
     */
    @Composable
    private fun ConstraintLayoutScope.renderBottomCard(
        card: ConstrainedLayoutReference,
        priceRef: ConstrainedLayoutReference
    ) {
        // Sits directly below the price pill. The diagonal gradient uses infinite offsets, which
        // Compose resolves to the drawn area's edges, so the colours run from the bottom-left
        // corner to the top-right corner of whatever size the card ends up.
        Row(
            modifier = Modifier
                .constrainAs(card) {
                    // Only the top is linked, so the horizontal position falls to the layout's
                    // default start side. Horizontal extent comes from the modifiers.
                    top.linkTo(priceRef.bottom)
                }
                .padding(horizontal = 14.dp, vertical = 16.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFFFF6C76), Color(0xFFFFD8E0), Color(0xFFF895C1)),
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                    )
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 3dp padding before the white background leaves a 3dp gradient rim showing around
            // the white panel. The inner radius is 12 − 3 = 9dp, which keeps the rim's inner and
            // outer corners concentric.
            Column(
                modifier = Modifier
                    .padding(3.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color.White)
                    .padding(horizontal = 14.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SKU商品信息区域
                sheet.renderSkuInfo(priceStrategyDTO.element)

                // 价格信息区域
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .border(
                            width = 1.dp,
                            color = Color(0xFFFFD5D0),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 上部提示汇总信息
                    Row(
                        modifier = Modifier
                            .height(46.dp)
                            .background(Color(0xFFFFF6F5))
                            .padding(horizontal = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 到手价降
                        Text(
                            text = "到手价降",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = JmColors.paletteColor12,
                                fontSize = textDp(14),
                                fontWeight = FontWeight.W500
                            )
                        )

                        // 降价金额
                        Text(
                            text = "￥${priceStrategyDTO.element?.reducedPrice}",
                            modifier = Modifier.padding(start = 4.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = JmColors.paletteColor12,
                                fontSize = textDp(14),
                                fontWeight = FontWeight.W500
                            )
                        )

                        // 至
                        Text(
                            text = "至",
                            modifier = Modifier.padding(end = 4.dp),
                            style = TextStyle(
                                color = JmColors.paletteColor12,
                                fontSize = textDp(14),
                                fontWeight = FontWeight.W500
                            )
                        )

                        // 目标价（使用侧标签样式）
                        Box(
                            modifier = Modifier
                                .paint(
                                    painterResource(R.drawable.bg_growth_side_tag),
                                    contentScale = ContentScale.FillBounds
                                )
                                .padding(horizontal = 5.dp, vertical = 3.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The side-tag drawable is painted with FillBounds, so it stretches to
                            // the text's size plus 5dp horizontal and 3dp vertical padding. The
                            // tag grows with longer goal prices instead of clipping them.
                            Text(
                                text = "￥${priceStrategyDTO.element?.goalPrice}",
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = textDp(16),
                                    fontWeight = FontWeight.W400,
                                    fontFamily = sheet.obtainZhengHeiFont(sheet.requireContext()),
                                    textAlign = TextAlign.Start
                                )
                            )
                        }
                    }

                    // 下部提示汇总信息
                    Column(
                        modifier = Modifier
                            .height(68.dp)
                            .padding(horizontal = 8.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 调价方式
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The labels in this fixed 68dp-tall block are constant text. Only the
                            // promotion dates below come from the DTO.
                            Text(
                                text = "调价方式",
                                style = TextStyle(
                                    color = JmColors.paletteColor09,
                                    fontSize = textDp(14)
                                )
                            )

                            // The adjustment method is always shown as this fixed label, whatever
                            // the DTO contains.
                            Text(
                                text = "单品促销",
                                modifier = Modifier.padding(start = 4.dp),
                                maxLines = 1,
                                style = TextStyle(
                                    color = JmColors.paletteColor09,
                                    fontSize = textDp(14)
                                )
                            )
                        }

                        // 促销时间
                        Row(
                            modifier = Modifier.padding(top = 2.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Adds a 2dp gap above this row so it stays visually apart from the
                            // method row while both are centred in the 68dp block.
                            Text(
                                text = "促销时间",
                                style = TextStyle(
                                    color = JmColors.paletteColor09,
                                    fontSize = textDp(14)
                                )
                            )

                            // A missing holder element, or a null start or end time, is replaced
                            // by an empty string before sheet.extractDateFrom receives it. The two
                            // results are joined with 至 and cut off with an ellipsis on a single
                            // line.
                            Text(
                                text = "${sheet.extractDateFrom(priceStrategyDTO.element?.startTime?:"")}至${sheet.extractDateFrom(priceStrategyDTO.element?.endTime?:"")}",
                                modifier = Modifier.padding(start = 4.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = JmColors.paletteColor09,
                                    fontSize = textDp(14)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 渲染按钮区域
     */
    @Composable
    private fun ConstraintLayoutScope.renderButtons(button: ConstrainedLayoutReference,card: ConstrainedLayoutReference) {
        // One shared PaddingValues gives both buttons the same 11dp vertical padding, and together
        // with minHeight 44dp this keeps the two buttons the same height.
        val paddingValues = PaddingValues(vertical = 11.dp)
        
        // Placed under the card's bottom, which includes the card's 16dp outer padding.
        // fillMaxWidth is applied before the 14dp horizontal padding, so the buttons line up with
        // the card's visible edges.
        Row(
            modifier = Modifier
                .constrainAs(button) {
                    // Only the top is linked. Width comes from fillMaxWidth and both buttons'
                    // weights.
                    top.linkTo(card.bottom)
                }
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 查看更多调价建议按钮
            NutButtonFull(
                text = priceStrategyDTO?.element?.moreName?:"查看更多调价建议",
                onClick = { adjustClick(sheet, priceStrategyDTO) },
                enable = MutableColorSet(
                    and1 = Color.White,
                    and1Color = Color(0xFF595959),
                    and2 = Color(0xFFED2828),
                    and2Color = Color.White
                ),
                minHeight = 44.dp,
                contentPadding = paddingValues,
                radius = 6.dp,
                fontSize = 16,
                bold = FontWeight.W600,
                modifier = Modifier.weight(1f),
            )
            
            // Both buttons have weight 1f, so they split whatever width remains after this 7dp
            // gap. On a 375dp-wide row, for example, 375 − 28 = 347dp, minus 7 = 340dp, which
            // gives each button 170dp. The second button's handler is the only click handler here
            // that also receives coroutineScope and viewModel.
            Spacer(Modifier.width(7.dp))
            
            // 自动议价按钮
            NutButtonFull(
                text = stringResource(R.string.price_strategy_negotiation_auto),
                onClick = { bargainClick(sheet, priceStrategyDTO, coroutineScope, viewModel) },
                enable = MutableColorSet(
                    and1 = Color(0xFFED2828),
                    and1Color = Color.White,
                    and2 = Color(0xFFED2828),
                    and2Color = Color.White
                ),
                minHeight = 44.dp,
                contentPadding = paddingValues,
                radius = 6.dp,
                fontSize = 16,
                bold = FontWeight.W600,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
