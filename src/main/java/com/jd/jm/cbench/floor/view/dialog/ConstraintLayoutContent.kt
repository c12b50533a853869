/*
 * Draws the body of a dialog inside a ConstraintLayout, in one of two layouts chosen by whether a
 * single shop entry (shopPublishWare) is present. With a shop entry it shows a heading, a card for
 * that entry, then an owner heading and description. Without one it shows the title, a subtitle
 * and a small spacer. Both layouts end with a rounded card listing every entry of isvPublishWare.
 * The class is invoked as a composable. Each pass resets the scope, creates the references, binds
 * them through constrainAs, and then compares the scope's helper hash to decide whether to call
 * onHelpersChanged.
 */
package com.jd.jm.cbench.floor.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.google.accompanist.glide.rememberGlidePainter
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.cbench.floor.viewmodel.RecommendServiceViewModel
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp

/**
 * Holds what the dialog body needs between recompositions: the enclosing ConstraintLayoutScope,
 * the callback for changed helpers, the optional shop entry, the list of entries, the dialog
 * passed to every click handler, and the view model passed only to the list-entry handlers.
 * Because shopPublishWare is a private val, the compiler smart-casts it to non-null inside the `if
 * (shopPublishWare != null)` blocks, including their nested lambdas.
 */
internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val shopPublishWare: PublishEntity?,
    private val dialog: RecommendServiceDialog,
    private val isvPublishWare: ArrayList<PublishEntity>?,
    private val viewModel: RecommendServiceViewModel
) {

    /**
     * As an operator, invoke lets a caller run an instance like a composable function, e.g.
     * `content()`, from inside the ConstraintLayout body.
     */
    @Composable
    operator fun invoke() {
        // The hash is read before reset() and the constrainAs calls below, so the final comparison
        // sees the value from the previous pass.
        val helpersHashCode = scope.helpersHashCode
        // reset() clears the scope's references, so the createRefs() call on the next line hands
        // out the same references in the same order on every recomposition.
        scope.reset()
        // Nine references are destructured in a fixed order. In a shop pass, helpSubtitle and
        // spacer are never bound. In a pass with no shop entry, shopName, shopContent, ownerName
        // and ownerDesc are never bound.
        val (helpTitle, helpSubtitle, helpClose, shopName, shopContent, ownerName, ownerDesc, spacer, list) = scope.createRefs()
        with(scope) {
            // The top title switches text: cbench_helper_publish_des when a shop entry exists,
            // otherwise cbench_helper_title.
            Text(
                text = if (shopPublishWare != null) stringResource(id = R.string.cbench_helper_publish_des) else stringResource(id = R.string.cbench_helper_title),
                modifier = Modifier.constrainAs(helpTitle, helpTitleConstraint),
                style = TextStyle(
                    color = JmColors.paletteColor12,
                    fontSize = 20.textDp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 28.textDp
                )
            )
            // noRippleClickable comes before the padding and size modifiers, so the tap area
            // covers the 18dp end padding too: 24 + 18 = 42dp wide by 24dp tall.
            Image(
                painter = painterResource(id = R.drawable.pkg_cbench_ic_close),
                contentDescription = "close",
                modifier = Modifier
                    .noRippleClickable(onCloseClick(dialog))
                    .constrainAs(
                        helpClose,
                        closeIconConstraint(helpTitle)
                    )
                    .padding(end = 18.dp)
                    .size(24.dp)
            )
            // The subtitle appears only without a shop entry. In the shop layout the same string
            // is shown lower down, as ownerDesc.
            if (shopPublishWare == null) {
                Text(
                    text = stringResource(id = R.string.cbench_helper_subtitle),
                    modifier = Modifier.constrainAs(
                        helpSubtitle,
                        subtitleConstraint(helpTitle)
                    ),
                    style = TextStyle(
                        color = JmColors.paletteColor22,
                        fontSize = 12.textDp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 17.textDp
                    )
                )
            }
            // Shop section: a heading plus a card for the single shopPublishWare entry, placed
            // under the title.
            if (shopPublishWare != null) {
                Text(
                    text = stringResource(id = R.string.cbench_helper_shop_name),
                    style = TextStyle(
                        color = JmColors.paletteColor09,
                        fontSize = 14.textDp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 20.textDp
                    ),
                    modifier = Modifier
                        .constrainAs(shopName, shopNameConstraint(helpTitle))
                        .padding(start = 20.dp, top = 16.dp)
                )
                // The first padding (7dp sides, 12dp top) sits outside the rounded background, and
                // the second (14dp, 16dp) sits inside it. Content therefore starts 7 + 14 = 21dp
                // from the constrained edge. noRippleClickable follows the inner padding, so taps
                // on that padded band of the card reach no handler.
                Row(modifier = Modifier
                    .constrainAs(
                        shopContent,
                        contentConstraint(shopName)
                    )
                    .padding(start = 7.dp, top = 12.dp, end = 7.dp)
                    .background(
                        JmColors.paletteColor04,
                        RoundedCornerShape(size = 12.dp)
                    )
                    .padding(horizontal = 14.dp, vertical = 16.dp)
                    .fillMaxWidth()
                    .noRippleClickable(onClick = onShopClick(dialog, shopPublishWare))
                    .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The 0.5dp padding applies on every side, which leaves 40.5 − 1 = 39.5dp
                    // inside the box. The 40dp images below are held to that space, and the
                    // paletteColor28 background shows as a thin rim.
                    Box(modifier = Modifier
                        .size(40.5.dp)
                        .background(
                            JmColors.paletteColor28,
                            RoundedCornerShape(size = 12.dp)
                        )
                        .clip(shape = RoundedCornerShape(size = 12.dp))
                        .padding(0.5.dp),
                        contentAlignment = Alignment.TopStart) {
                        // The bundled icon is drawn first and sits under the remote image, so it
                        // shows wherever that image has not painted.
                        Image(
                            painter = painterResource(id = R.drawable.pkg_cbench_ic_publish),
                            contentDescription = "publish",
                            modifier = Modifier
                                .clip(RoundedCornerShape(size = 12.dp))
                                .size(40.dp)
                        )
                        // previewPlaceholder is only used in Compose preview. At runtime the icon
                        // drawn underneath is what shows before the image at iconUrl loads.
                        Image(
                            painter = rememberGlidePainter(
                                request = shopPublishWare.iconUrl,
                                previewPlaceholder = R.drawable.pkg_cbench_ic_default_recommend
                            ),
                            contentDescription = "publish",
                            modifier = Modifier
                                .clip(RoundedCornerShape(size = 12.dp))
                                .size(40.dp)
                        )
                    }
                    // weight(1f) gives the text column all the width left between the icon and the
                    // button, so long text ends in an ellipsis instead of pushing the button out.
                    Column(modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        // A null content or noticeInfo renders as an empty line rather than
                        // failing. Each line is capped at one line with an ellipsis.
                        Text(text = shopPublishWare.content ?: "",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = JmColors.paletteColor05,
                                fontSize = 16.textDp,
                                fontWeight = FontWeight.W500,
                                lineHeight = 22.textDp
                            ))
                        Text(text = shopPublishWare.noticeInfo ?: "",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = JmColors.paletteColor22,
                                fontSize = 12.textDp,
                                fontWeight = FontWeight.W400,
                                lineHeight = 18.textDp
                            ))
                    }
                    // The button uses onShopButtonClick, a handler separate from the onShopClick
                    // attached to the whole card row.
                    NutButtonFull(size = Size.MINI,
                        type = Type.PRIMARY,
                        text = shopPublishWare.btnText ?: "",
                        onClick = onShopButtonClick(dialog, shopPublishWare),
                        fontWeight = FontWeight.SemiBold)
                }
            }
            // Owner section for the shop layout: its heading reuses cbench_helper_title, which the
            // layout without a shop entry shows as the top title. It is anchored below
            // shopContent.
            if (shopPublishWare != null) {
                Text(
                    text = stringResource(id = R.string.cbench_helper_title),
                    style = TextStyle(
                        color = JmColors.paletteColor09,
                        fontSize = 14.textDp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 20.textDp
                    ),
                    modifier = Modifier
                        .constrainAs(ownerName, ownerConstraint(shopContent))
                        .padding(start = 20.dp, top = 16.dp)
                )
                // ownerDesc is chained to ownerName, so both move together when the shop card's
                // height changes.
                Text(
                    text = stringResource(id = R.string.cbench_helper_subtitle),
                    modifier = Modifier.constrainAs(
                        ownerDesc,
                        ownerDescConstraint(ownerName)
                    ).padding(start = 12.dp, top = 16.dp),
                    style = TextStyle(
                        color = JmColors.paletteColor22,
                        fontSize = 12.textDp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 17.textDp
                    )
                )
            }
            // The 4.5dp spacer exists only without a shop entry. It is anchored under helpSubtitle
            // and gives the list an anchor in that layout.
            if (shopPublishWare == null) {
                Spacer(
                    modifier = Modifier
                        .height(4.5.dp)
                        .constrainAs(spacer, spacerConstraint(helpSubtitle))
                )
            }

            // listConstraint receives the nullable shop entry together with both spacer and
            // ownerName. In any one pass only one of those two references has been bound. With a
            // null or empty isvPublishWare the card keeps its background but has no rows.
            Column(modifier = Modifier
                .constrainAs(
                    list, listConstraint(
                        shopPublishWare,
                        spacer,
                        ownerName
                    )
                )
                .padding(start = 7.dp, top = 12.dp, end = 7.dp)
                .background(JmColors.paletteColor04, RoundedCornerShape(size = 12.dp))
                .fillMaxWidth()
                .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The index drives the divider rule: a divider goes before every row but the
                // first, so three entries give two dividers.
                isvPublishWare?.forEachIndexed { index, it ->
                    if (index > 0) {
                        // The 14dp horizontal padding insets the line from both card edges.
                        Divider(
                            modifier = Modifier
                                .height(0.5.dp)
                                .padding(horizontal = 14.dp),
                            color = JmColors.paletteColor27
                        )
                    }
                    // The padding comes before noRippleClickable, so each row's tap area excludes
                    // its 14dp horizontal and 16dp vertical padding. Both row handlers for list
                    // entries take the view model as well as the dialog and the entry.
                    Row(modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 16.dp)
                        .noRippleClickable(
                            onEntityClick(
                                dialog,
                                it,
                                viewModel
                            )
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier
                            .size(40.5.dp)
                            .background(
                                JmColors.paletteColor28,
                                RoundedCornerShape(size = 12.dp)
                            )
                            .clip(shape = RoundedCornerShape(size = 12.dp))
                            .padding(0.5.dp),
                            contentAlignment = Alignment.TopStart) {
                            Image(
                                painter = painterResource(id = R.drawable.pkg_cbench_ic_publish),
                                contentDescription = "publish",
                                modifier = Modifier
                                    .clip(RoundedCornerShape(size = 12.dp))
                                    .size(40.dp)
                            )
                            // This follows the same layering as the shop card. Here the preview
                            // placeholder is the publish icon itself.
                            Image(
                                painter = rememberGlidePainter(
                                    request = it.iconUrl,
                                    previewPlaceholder = R.drawable.pkg_cbench_ic_publish
                                ),
                                contentDescription = "publish",
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(RoundedCornerShape(size = 12.dp))
                            )
                        }
                        // Takes the remaining width between the icon and the button, as in the
                        // shop card, so both texts end in an ellipsis when long.
                        Column(modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            // Missing fields fall back to an empty string, one line each.
                            Text(text = it.content ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = JmColors.paletteColor05,
                                    fontSize = 16.textDp,
                                    fontWeight = FontWeight.W500,
                                    lineHeight = 22.textDp
                                ))
                            Text(text = it.noticeInfo ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = JmColors.paletteColor22,
                                    fontSize = 12.textDp,
                                    fontWeight = FontWeight.W400,
                                    lineHeight = 18.textDp
                                ))
                        }
                        // The button text falls back to an empty string when btnText is null. Its
                        // handler comes from onEntityButtonClick, separate from the row's
                        // onEntityClick.
                        NutButtonFull(size = Size.MINI,
                            type = Type.PRIMARY,
                            text = it.btnText ?: "",
                            onClick = onEntityButtonClick(dialog, it, viewModel),
                            fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
        // Helper constraints changed during this pass: ask the layout to re-measure.
        if (helpersHashCode != scope.helpersHashCode) {
            // Runs only after every reference has been bound for this pass, which is why the check
            // sits at the very end of invoke.
            onHelpersChanged()
        }
    }
}
