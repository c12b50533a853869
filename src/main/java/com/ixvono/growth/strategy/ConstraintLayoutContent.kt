/*
 * Draws the body of an opportunity popup inside a ConstraintLayout scope that the caller owns: a
 * close icon, a title and subtitle, a rounded card listing opportunity items with a
 * style-dependent hint and optional link, a decorative image, and one or two action buttons.
 * ConstraintLayoutContent takes the scope, the popup data and the MerchantBottomSheet; Content()
 * creates the six references, and each child is positioned only by the constraint block passed to
 * constrainAs, so the order of declaration does not set the on-screen order. The sheet supplies
 * the style id, the item renderer, the title font and the dismiss action. Clicks on links and
 * buttons go to separate handler objects that receive the sheet and the data. Content() records
 * the scope's helper hash before building and compares it afterwards, so the caller learns when
 * helpers changed.
 */
package com.ixvono.growth.strategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jd.nut.components.theme.NutText
import com.jd.nut.components.theme.NutTypeScale
import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Type
import com.jm.performance.util.BaseInfoHelper
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.obdanor.entity.OperationLink
import com.obdanor.entity.OpportunityStylePopupDTO
import com.meltatix.utils.FormatUtils
import com.ixvono.R
import java.io.Serializable

/**
 * Holds everything one popup render needs; data is typed as Serializable but every read casts it
 * to OpportunityStylePopupDTO, so any other type throws ClassCastException the first time
 * Content() is composed.
 */
class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val data: Serializable,
    private val sheet: MerchantBottomSheet

) {

    /**
     * Resets the scope, builds all children against fresh references, then calls onHelpersChanged
     * if the scope's helper hash moved during the build; the hash has to be read before reset() so
     * that the before and after values can be compared.
     */
    @Composable
    fun Content() {
        // Snapshot taken before any child is declared; the check at the end of the method compares
        // the scope's hash against this value.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous composition left in the scope so the createRefs call below
        // starts again from an empty state on every recomposition.
        scope.reset()
        // Destructuring is by position, so the order of these six names decides which reference
        // each child is bound to; adding a child means adding a name here.
        val (titleId, subTileID, closeId, contentId, imgBg, bottomId) = scope.createRefs()

        // Running the children inside with(scope) makes constrainAs available on their modifiers.
        with(scope) {
            // 关闭按钮，点击关闭弹窗
            Image(
                modifier = Modifier
                    .noRippleClickable {
                        // Closing is done through the sheet's view model and keyed by the sheet's
                        // styleId; this class keeps no open or closed state of its own.
                        sheet.bottomSheetViewModel.dismissSheet(sheet.styleId)
                    }
                    .constrainAs(
                        ref = closeId,
                        constrainBlock = CloseIconConstraint
                    )
                    .padding(top = 21.dp, start = 0.dp, end = 14.dp, bottom = 0.dp)
                    .size(18.dp),
                painter = painterResource(id = R.drawable.icon_grow_opportunity_btn_clear),
                contentScale = ContentScale.Inside,
                contentDescription = "关闭按钮"
            )

            //子内容区域
            Box(
                modifier = Modifier
                    .constrainAs(ref = contentId, constrainBlock = ConstraintToRef1(subTileID))
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 14.dp, end = 14.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(12.dp)) // 圆角效果
                    .background(JmColors.paletteColor04) // 背景色
                    .padding(14.dp) // 设置背景内边距
                    .wrapContentHeight()
            ) {
                //规定子内容的内部 每个子item的起始对齐
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // If data is null or is not an OpportunityStylePopupDTO, this cast throws, so
                    // the opportunity list, hint and buttons all depend on the same type.
                    val opportunityList =
                        (data as OpportunityStylePopupDTO).opportunityList
                    // A null list skips this block only; the spacer, hint container and link below
                    // still render, and an empty list has the same result.
                    opportunityList?.let { list ->
                        for ((index, item) in list.withIndex()) {
                            // 屏幕高度大于1920时最多展示4条，否则3条
                          val line=  if (BaseInfoHelper.getScreenHeight() > 1920) 4 else 3
                            // The loop still visits every index, but only the first `line` items
                            // are drawn; for example, a six-item list on a screen taller than 1920
                            // gives line = 4, so indices 0–3 are shown with three dividers, and a
                            // height of exactly 1920 gives three.
                            if (index<line) {
                                // 分隔线
                                if (index > 0) {
                                    // Divider drawn only before items after the first, so it
                                    // always falls between two visible items; its 0.5dp line sits
                                    // inside 14dp of vertical padding on each side.
                                    Box(
                                        modifier = Modifier
                                            .padding(vertical = 14.dp, horizontal = 0.dp)
                                            .fillMaxWidth()
                                            .height(0.5.dp)
                                            .background(JmColors.paletteColor27)
                                    )
                                }
                                // The item's own layout comes from the sheet; this method decides
                                // only how many items appear and where the dividers go.
                                sheet.obtainSkuInfo(item)
                            }
                        }

                    }

                    // 间距
                    Spacer(modifier = Modifier.height(14.dp))

                    // 场景提示容器
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp)
                            .clip(
                                RoundedCornerShape(8.dp)
                            ) // 圆角效果
                            .background(JmColors.paletteColor31) // 背景色
                            .padding(all = 12.dp) // 设置背景内边距
                        ,verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 场景进展拼接
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The hint row depends on the sheet's styleId; an id that matches none
                            // of these branches leaves the Row empty while the rounded hint
                            // container is still drawn.
                            if (sheet.styleId == "grow_opportunity_jm_app_can_find_source" || sheet.styleId == "grow_opportunity_jm_app_algo_rec_list") {
                                // Padding is applied after width and height, so the 27dp by 14dp
                                // slot keeps its size and the icon is drawn in the remaining 15dp
                                // by 14dp, which leaves a 12dp gap before the text.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_push_template_ai),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(27.dp)
                                        .height(14.dp)
                                        .padding(end = 12.dp)
                                )
                                //场景进展
                                Text(
                                    modifier = Modifier,
                                    text = (data as OpportunityStylePopupDTO).atmosphereText ?: "",
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,// 超出时显示省略号
                                    style = TextStyle(
                                        fontSize = 14.textDp,
                                        fontWeight = FontWeight.W600,
                                        color = JmColors.paletteColor12,
                                    ),
                                )
                            } else if (sheet.styleId == "grow_opportunity_jm_app_can_investment") {
                                // Same single-line W600 text as the branch above, but without the
                                // leading icon.
                                Text(
                                    modifier = Modifier,
                                    text = (data as OpportunityStylePopupDTO).atmosphereText ?: "",
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,// 超出时显示省略号
                                    style = TextStyle(
                                        fontSize = 14.textDp,
                                        fontWeight = FontWeight.W600,
                                        color = JmColors.paletteColor12,
                                    ),
                                )
                            } else if (sheet.styleId == "grow_opportunity_jm_app_can_contact_saler") {
                                //联系达人
                                val relationShipStyle =
                                    (data as OpportunityStylePopupDTO).salerRecStyle
                                // A null salerRecStyle is treated the same as any value other than
                                // 2; only exactly 2 takes the icon layout in the else branch.
                                if (relationShipStyle == null || relationShipStyle != 2) {


                                    // The atmosphereText is read again here, and when it is null
                                    // this branch draws nothing at all, not even the prefix.
                                    val atmosphereText =
                                        (data as OpportunityStylePopupDTO).atmosphereText
                                    // The text is combined with a localized prefix so both can
                                    // share a single Text that may wrap to two lines.
                                    atmosphereText?.let { text ->
                                        val mAnnotatedString = buildAnnotatedString {
                                            // Only the prefix gets this SpanStyle; it makes the
                                            // prefix W600, while the Text style sets W400 for the
                                            // rest.
                                            withStyle(
                                                SpanStyle(
                                                    color = JmColors.paletteColor12,
                                                    fontSize = 14.textDp,
                                                    fontWeight = FontWeight.W600
                                                )
                                            ) {
                                                // stringResource can be called here because
                                                // buildAnnotatedString runs its block inline within
                                                // this composable.
                                                this.append(
                                                    stringResource(id = R.string.relationship_statement)
                                                )
                                            }
                                            // Appended outside withStyle, so the raw atmosphere
                                            // text falls back to the Text's own W400 style.
                                            this.append(text)
                                        }
                                        // Allows two lines at an 18 line height, unlike the
                                        // single-line hints in the other branches, and ellipsizes
                                        // after the second line.
                                        Text(
                                            modifier = Modifier,
                                            text = mAnnotatedString,
                                            lineHeight = 18.textDp,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,// 超出时显示省略号
                                            style = TextStyle(
                                                fontSize = 14.textDp,
                                                fontWeight = FontWeight.W400,
                                                color = JmColors.paletteColor12,
                                            ),
                                        )
                                    }

                                } else {
                                    // salerRecStyle == 2 gives the same icon and single-line text
                                    // layout as the first style branch, with the same 15dp drawn
                                    // width inside a 27dp slot.
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_push_template_ai),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(27.dp)
                                            .height(14.dp)
                                            .padding(end = 12.dp)
                                    )
                                    //场景进展
                                    val text =
                                        (data as OpportunityStylePopupDTO).atmosphereText ?: ""
                                    // A null atmosphereText becomes an empty string here, so the
                                    // icon still shows next to blank text.
                                    Text(
                                        modifier = Modifier,
                                        text = text,
                                        overflow = TextOverflow.Ellipsis,// 超出时显示省略号
                                        maxLines = 1,
                                        style = TextStyle(
                                            fontSize = 14.textDp,
                                            fontWeight = FontWeight.W600,
                                            color = JmColors.paletteColor12,
                                        ),
                                    )
                                }
                            }
                        }

                        //链接
                        if (!FormatUtils.isEmpty((data as OpportunityStylePopupDTO).atmosphereUrl)) {
                            // Shown only when FormatUtils.isEmpty reports atmosphereUrl as not
                            // empty; the whole row, both label and arrow, is the click target, and
                            // the click is handled by AtmosphereLinkClick with the sheet and data.
                            Row(horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.clickable(
                                    onClick = AtmosphereLinkClick(
                                        sheet=sheet,
                                        data=data
                                    )
                                )) {
                                //  场景进展链接
                                NutText(
                                    text = (data as OpportunityStylePopupDTO).atmosphereLinkName ?: "", modifier = Modifier
                                        .padding(top = 4.dp),
                                    color = Color(0xFF3768FA), size = NutTypeScale.labelSize,
                                    fontWeight = FontWeight(600)
                                )

                                //右边的图标
                                Image(
                                    painter = painterResource(id = R.drawable.icon_jump_bluearrow),
                                    contentDescription = null,
                                    modifier= Modifier
                                        .size(16.dp)
                                        .padding(top = 4.dp)
                                )
                            }
                        }
                    }
                }
            }

            // Decorative image tied to the content card's reference; its 74dp by 120dp box
            // includes the end and bottom padding, so the drawn image is smaller than the box.
            Image(
                modifier = Modifier
                    .constrainAs(
                        ref = imgBg,
                        constrainBlock = ConstraintToRef3(contentId)
                    )
                    .width(74.dp)
                    .height(120.dp)
                    .padding(end = 14.dp, bottom = 6.dp),
                painter = painterResource(R.drawable.icon_grow_find_bg),
                contentDescription = null
            )

            // 标题
            Text(
                modifier = Modifier
                    .constrainAs(ref = titleId, constrainBlock = ConstraintToStart)
                    .fillMaxWidth()
                    .padding(start = 0.dp)
                    .padding(start = 12.dp, top = 24.dp, end = 25.dp),
                text = (data as OpportunityStylePopupDTO).title ?: "",
                overflow = TextOverflow.Ellipsis,// 超出时显示省略号
                maxLines = 1,
                style = TextStyle(
                    fontSize = 22.textDp,
                    lineHeight = 20.textDp,
                    fontWeight = FontWeight.W400,
                    fontFamily = if (LocalInspectionMode.current) FontFamily.Serif else sheet.obtainLzFont(sheet.context),
                    textAlign = TextAlign.Start,
                    color = Color(0xFF262626),
                ),
            )

            // 副标题
            Text(
                modifier = Modifier
                    .constrainAs(
                        ref = subTileID,
                        constrainBlock = ConstraintToRef1Sub(titleId)
                    )
                    .fillMaxWidth()
                    .padding(start = 0.dp)
                    .padding(start = 12.dp, top = 4.dp, end = 70.dp),
                text = (data as OpportunityStylePopupDTO).subTitle ?: "",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,// 超出时显示省略号
                style = TextStyle(
                    fontSize = 18.textDp,
                    lineHeight = 20.textDp,
                    fontWeight = FontWeight.W400,
                    fontFamily = if (LocalInspectionMode.current) FontFamily.Serif else sheet.obtainLzFont(sheet.context),
                    textAlign = TextAlign.Start,
                    color = Color(0xFFF33B50),
                ),
            )

            // 底部操作按钮
            (data as OpportunityStylePopupDTO).operationLinks?.let { operatorList ->
                Row(
                    modifier = Modifier
                        .constrainAs(
                            ref = bottomId,
                            constrainBlock = ConstraintToRef3Bottom(contentId)
                        )
                        .fillMaxWidth()
                        .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // 情况 1：只有一个按钮
                    if (operatorList.size == 1) {
                        // Only lists of size 1 or 2 produce buttons; a non-null list of any other
                        // size, including empty, leaves the constrained Row in place with no
                        // children.
                        val link = operatorList[0]
                        // weight(1f) lets the single button take the whole row width left after
                        // the 14dp side paddings.
                        NutButtonFull(
                            text = link.urlName ?: "",
                            fontWeight = FontWeight.W600,
                            height = 44.dp,
                            cornerRadius = 6.dp,
                            contentPadding = PaddingValues(vertical = 11.dp),
                            textSize = 16,
                            colorSet = MutableColorSet(
                                textDefaultColor = JmColors.paletteColor26,
                                altDefaultColor = JmColors.paletteColor04,   //按钮底色
                                textPressColor = JmColors.paletteColor26,
                                altPressColor = JmColors.paletteColor04,
                            ),
                            modifier = Modifier.weight(1f),
                            onClick = OperationLinkClick(
                                sheet=sheet,
                                operationLink=link,
                                data=data
                            )
                        )
                    }

                    // 情况 2：有两个按钮
                    else if (operatorList.size == 2) {
                        // 确定哪个是 isLeftButton == true，哪个是 false
                        val leftLink: OperationLink
                        // Declared as vals without initial values; each is assigned exactly once
                        // in the if/else below, which the compiler checks.
                        val rightLink: OperationLink

                        // The list order is not trusted for placement; only link0's isLeftButton
                        // flag decides which link goes on the left.
                        val link0 = operatorList[0]
                        val link1 = operatorList[1]

                        // Compares with true so that a null flag counts as false; link1's flag is
                        // never read, so two true flags put link0 on the left, and two false or
                        // null flags put link1 on the left.
                        if (link0.isLeftButton == true) {
                            leftLink = link0
                            rightLink = link1
                        } else {
                            leftLink = link1
                            rightLink = link0
                        }

                        // The left button uses the library's primary outline look instead of the
                        // palette colour set and calls OperationLinkClickPrimary, so the two sides
                        // report their clicks through different handlers.
                        NutButtonFull(
                            text = leftLink.urlName ?: "",
                            fontWeight = FontWeight.W600,
                            height = 44.dp,
                            cornerRadius = 6.dp,
                            contentPadding = PaddingValues(vertical = 11.dp),
                            type = Type.PRIMARY,
                            fill= Fill.OUTLINE,
                            textSize = 16,
                            modifier = Modifier.weight(1f),
                            onClick =  OperationLinkClickPrimary(
                                sheet=sheet,
                                operationLink=leftLink,
                                data=data
                            )

                        )
                        // With both buttons at weight(1f), the width left after this 7dp gap is
                        // divided equally between them.
                        Spacer(modifier = Modifier.width(7.dp))

                        // 右按钮：使用 colorSet
                        NutButtonFull(
                            text = rightLink.urlName ?: "",
                            fontWeight = FontWeight.W600,
                            height = 44.dp,
                            cornerRadius = 6.dp,
                            contentPadding = PaddingValues(vertical = 11.dp),
                            textSize = 16,
                            colorSet = MutableColorSet(
                                textDefaultColor = JmColors.paletteColor26,
                                altDefaultColor = JmColors.paletteColor04,   //按钮底色
                                textPressColor = JmColors.paletteColor26,
                                altPressColor = JmColors.paletteColor04,
                            ),
                            modifier = Modifier.weight(1f),
                            onClick = OperationLinkClickSecondary(
                                sheet=sheet,
                                operationLink=rightLink,
                                data=data
                            )

                        )
                    }
                }
            }
        }

        // A hash that differs from the snapshot taken at the start means that building the
        // children changed the scope's helpers.
        if (scope.helpersHashCode != helpersHashCode)
            // Notifies the owner of the scope; when the hash is unchanged, nothing is signalled.
            onHelpersChanged()

    }

}
