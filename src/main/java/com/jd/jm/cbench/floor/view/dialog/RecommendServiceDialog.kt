/*
 * Builds a dismissable sheet (a JmBottomSheetContainer subclass) that lists service entries taken
 * from its arguments: one optional shop entry under "shopPublishWare" and a list under
 * "isvPublishWare". ComposeContent reads both keys and lays everything out in a single
 * ConstraintLayout: a header, the optional shop row, then one card per list entry. Each tap calls
 * openDirectService or openToolService. Both handlers check for a network connection, route with
 * the entry's api and param, send a tracking event and dismiss the sheet. Only openToolService
 * also passes the entry to the RecommendServiceViewModel that ComposeContent obtains. Without a
 * connection they show a toast and the sheet stays open.
 */
package com.jd.jm.cbench.floor.view.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.jd.jm.cbench.R
import com.jd.jm.cbench.entity.PublishEntity
import com.jd.jm.cbench.floor.viewmodel.RecommendServiceViewModel
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.JmColors
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetworkUtils
import com.jd.jmworkstation.jmview.ToastUtils2

import java.util.UUID

/**
 * Keeps no fields of its own. Every value shown comes from the arguments bundle while composing,
 * and the view model comes from the composition's store, so all state the handlers need is passed
 * in as parameters.
 */
class RecommendServiceDialog : JmBottomSheetContainer() {

    /**
     * Composes the whole sheet from the arguments bundle. The shop row is optional, and the list
     * below the tool heading has one card per entry. Card taps and action-button taps go to the
     * private handlers below.
     */
    @Composable
    override fun ComposeContent() {
        // The view model is looked up by this fixed key. The factory's initializer only runs when
        // the store has nothing under that key yet, so recomposition and repeated taps reuse one
        // instance.
        val model = viewModel<RecommendServiceViewModel>(
            key = "PriceStrategyDialogViewModel",
            factory = viewModelFactory {
                initializer { RecommendServiceViewModel() }
            }
        )
        // If arguments is null the let block is skipped and the sheet composes no content at all.
        arguments?.let { arg ->
            val shopPublishWare = arg.getParcelable<PublishEntity>("shopPublishWare")
            val isvPublishWare = arg.getParcelableArrayList<PublishEntity>("isvPublishWare")
            // dismiss() is requested here, but the block does not return, so the rest of the
            // layout is still composed in this pass.
            if (isvPublishWare.isNullOrEmpty()) {
                dismiss()
            }
            ConstraintLayout(
                modifier = Modifier
                    .background(
                        JmColors.AppColors.K(),
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 14.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {

                // Destructures eleven references from one createRefs call. Each composable below
                // binds exactly one of them through constrainAs, and the others refer to it by
                // that name in their links.
                val (
                    title,
                    begin,
                    subTitle,
                    close,
                    shopSpacer,
                    shopServiceList,
                    spacer,
                    serviceTitle,
                    toolInfo,
                    toolBindingSpacer,
                    isvServiceList
                ) = createRefs()
                // The close icon's address comes from the shared resource manager by key instead
                // of a drawable resource. Only its url field is read.
                val publishCloseSvgResourceEntity =
                    JmComposeResourceManager.manager().get("publish-close-svg")
                // The heading shows how many list entries were passed, for example "（3）" for three
                // entries, built from the list's size as a string.
                Text(text = "当前示例店供服（${isvPublishWare?.size.toString()}）",
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = JmColors.AppColors.KK()),
                    modifier = Modifier
                        .constrainAs(title) {
                            top.linkTo(parent.top, 0.dp)
                            start.linkTo(parent.start, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                        }
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                )
                // A 4dp gap chained under the title. The subtitle links to its bottom instead of
                // to the title directly.
                Spacer(modifier = Modifier
                    .constrainAs(begin) {
                        top.linkTo(title.bottom, 0.dp)
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                    }
                    .height(4.dp))
                Text(
                    text = "选择安装开启店服",
                    style = TextStyle(fontSize = 12.sp, color = JmColors.TextColors.color_FF999999_white()),
                    modifier = Modifier
                        .constrainAs(subTitle) {
                            top.linkTo(begin.bottom, 0.dp)
                            start.linkTo(parent.start, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                        }
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                )
                // Top and bottom are both linked to the title's edges, so the icon is centred
                // vertically on the title line at the end edge. Because size(20.dp) comes before
                // padding(8.dp), the 8dp padding sits inside the 20dp box, leaving 20 − 2×8 = 4dp
                // for the image itself.
                SvgImage(imageUrl = publishCloseSvgResourceEntity.url,
                    modifier = Modifier
                        .constrainAs(close) {
                            top.linkTo(title.top, 0.dp)
                            bottom.linkTo(title.bottom, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                        }
                        .size(20.dp)
                        .padding(8.dp)
                        .throttleClick {
                            dismiss()
                        })
                // A full-width 10dp band in the KM colour that separates the header from the
                // content. Only its top is constrained, and fillMaxWidth makes it span the row.
                Spacer(
                    modifier = Modifier
                        .constrainAs(shopSpacer) {
                            top.linkTo(subTitle.bottom, 0.dp)
                        }
                        .fillMaxWidth()
                        .height(10.dp)
                        .background(
                            color = JmColors.AppColors.KM(),
                            shape = RoundedCornerShape(0.dp)
                        )
                )
                // The shop row is composed only when a shop entry was passed. Inside apply, bare
                // names like iconUrl and noticeInfo refer to the entry. The title text uses
                // this@apply because "title" is also a constraint reference in this scope.
                shopPublishWare?.apply {
                    Row(
                        modifier = Modifier
                            .constrainAs(shopServiceList) {
                                top.linkTo(shopSpacer.bottom, 0.dp)
                                start.linkTo(parent.start, 0.dp)
                                end.linkTo(parent.end, 0.dp)
                            }
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SvgImage(
                            imageUrl = iconUrl,
                            modifier = Modifier
                                .size(22.dp)
                                .padding(0.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Inside a Row an unweighted child is measured against the width left
                        // over, so this column takes 85% of what remains after the 22dp icon and
                        // 4dp gap. Example: 302dp remaining gives about 256.7dp here, and the
                        // action text gets the rest.
                        Column(modifier = Modifier.fillMaxWidth(fraction = 0.85F)) {
                            val titleTextStyle = TextStyle(
                                fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Start, color = JmColors.TextColors.color_FF282828_white()
                            )
                            Text(
                                text = this@apply.content ?: "",
                                style = titleTextStyle
                            )
                            Text(
                                text = noticeInfo ?: "",
                                style = TextStyle(
                                    fontSize = 12.sp, color = JmColors.TextColors.color_FF999999_white()
                                )
                            )
                        }
                        // No Modifier.background is set on this action text, so the red fill comes
                        // only from TextStyle.background, which paints behind the glyphs and not
                        // the whole padded 24dp box.
                        Text(
                            text = "立即开启",
                            style = TextStyle(
                                fontSize = 12.sp, textAlign = TextAlign.Center, color = JmColors.TextColors.color_FFFFFFFF_C_FF181818_B, background = JmColors.FillColors.color_FFE12424K
                            ),
                            modifier = Modifier
                                .width(Dp.Unspecified)
                                .height(24.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .padding(horizontal = 10.dp, vertical = 0.dp)
                                .focusable(true)
                                .alpha(1F)
                                .throttleClick {
                                    // Passes the shop entry itself, which this@apply names, to the
                                    // direct handler.
                                    openDirectService(this@apply)
                                }
                        )
                    }
                }
                // A 16dp gap whose top links to the shop row's bottom, placing the tool heading
                // below the row when it is composed.
                Spacer(
                    modifier = Modifier
                        .constrainAs(spacer) {
                            top.linkTo(shopServiceList.bottom, 0.dp)
                            start.linkTo(parent.start, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                        }
                        .fillMaxWidth()
                        .height(16.dp)
                )
                Text(
                    text = "示例店工具",
                    style = TextStyle(
                        fontSize = 16.sp, fontWeight = FontWeight.Bold, color = JmColors.AppColors.KK()
                    ),
                    modifier = Modifier
                        .constrainAs(serviceTitle) {
                            top.linkTo(spacer.bottom, 0.dp)
                            start.linkTo(parent.start, 0.dp)
                        }
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                )
                // Linked to the heading's top, bottom and end, so this hint sits just after the
                // heading text and is centred on its line.
                Text(
                    text = "开通后可提升客户运营体验",
                    style = TextStyle(color = JmColors.TextColors.color_FF999999_white(), fontSize = 12.sp),
                    modifier = Modifier
                        .constrainAs(toolInfo) {
                            top.linkTo(serviceTitle.top, 0.dp)
                            start.linkTo(serviceTitle.end, 0.dp)
                            bottom.linkTo(serviceTitle.bottom, 0.dp)
                        }
                        .padding(bottom = 0.dp)
                )
                Spacer(
                    modifier = Modifier
                        .constrainAs(toolBindingSpacer) {
                            // with or without a shop entry the list follows the tool heading
                            top.linkTo(serviceTitle.bottom, 0.dp)
                        }
                        .fillMaxWidth()
                        .height(12.dp)
                )
                // The list column is linked to the parent's bottom as well as to the spacer above.
                // Together with the container's wrapContentHeight, the sheet's height grows with
                // the number of cards.
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dp.Unspecified)
                        .constrainAs(isvServiceList) {
                            top.linkTo(toolBindingSpacer.bottom, 0.dp)
                            start.linkTo(parent.start, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                            bottom.linkTo(parent.bottom, 0.dp)
                        }
                ) {
                    // A 12dp spacer goes before every card except the first, so n cards get n − 1
                    // gaps. For three entries that is two gaps, 24dp in total. The spacer's
                    // horizontal padding does not change its height.
                    isvPublishWare?.forEachIndexed { idx, ware ->
                        if (idx > 0) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(12.dp)
                                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                            )
                        }
                        // The whole card is clickable and leads to openToolService with the same
                        // entry as the action text inside it. Both paths therefore route, track,
                        // report and dismiss in the same way.
                        JmCard(
                            elevation = 0.dp,
                            backgroundColor = JmColors.AppColors.K(),
                            shape = RoundedCornerShape(6.dp),
                            border = BorderStroke(
                                width = 0.5.dp, color = JmColors.ThemeColors.color_FFFF4F4F()
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(Dp.Unspecified)
                                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                                .throttleClick {
                                    openToolService(ware, model)
                                }
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(start = 12.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // autoMirror is set only for the list icons and not for the shop
                                // icon.
                                SvgImage(
                                    imageUrl = ware.iconUrl,
                                    autoMirror = true,
                                    modifier = Modifier
                                        .size(width = 32.dp, height = 32.dp)
                                        .then(Modifier.padding(0.dp))
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // Takes 60% of the width left after the 32dp icon and the 8dp gap.
                                // The weighted spacer that follows then absorbs whatever is still
                                // free.
                                Column(modifier = Modifier.fillMaxWidth(fraction = 0.6F)) {
                                    val titleTextStyle = TextStyle(
                                        fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Start, color = JmColors.TextColors.color_FF282828_white()
                                    )
                                    Text(
                                        text = ware.content ?: "", style = titleTextStyle
                                    )
                                    Spacer(modifier = Modifier
                                        .width(0.dp)
                                        .height(8.dp)
                                        .padding(horizontal = 0.dp, vertical = 0.dp))
                                    Text(
                                        text = ware.noticeInfo ?: "",
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            color = JmColors.TextColors.color_FF999999_white()
                                        )
                                    )
                                }
                                // Row measures weighted children last, so this spacer fills all
                                // remaining width and pushes the trailing button or tag to the end
                                // edge.
                                Spacer(modifier = Modifier.weight(1F))
                                val bottomTag = ware.bottomTag
                                // A null or empty bottomTag shows the action button. Any non-empty
                                // tag replaces the button with the tag text and an optional icon.
                                if (bottomTag.isNullOrEmpty()) {
                                    // isDirect picks both the text colour and the clipped 4dp
                                    // rounded fill. A direct entry gets the red theme fill, and
                                    // other entries get the K app colour. The style's glyph
                                    // background is red in both cases.
                                    Text(
                                        text = "立即开启",
                                        style = TextStyle(fontSize = 12.sp, textAlign = TextAlign.Center,
                                            color = if (ware.isDirect) JmColors.TextColors.color_FFFFFFFF_C_FF181818_B
                                            else JmColors.AppColors.K(),
                                            background = JmColors.FillColors.color_FFE12424K),
                                        modifier = Modifier
                                            .width(Dp.Unspecified)
                                            .height(24.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(
                                                if (ware.isDirect) JmColors.ThemeColors.color_FFFF4F4F()
                                                else JmColors.AppColors.K()
                                            )
                                            .padding(horizontal = 10.dp, vertical = 0.dp)
                                            .focusable(true)
                                            .alpha(1F)
                                            .throttleClick {
                                                openToolService(ware, model)
                                            },
                                        softWrap = true,
                                        maxLines = Int.MAX_VALUE,
                                        overflow = TextOverflow.Clip,
                                        fontStyle = null
                                    )
                                } else {
                                    // Looked up once per entry with a tag, inside the loop, under
                                    // a fixed key. Only its url is used, both for the padding
                                    // decision and for the icon.
                                    val bottomTagSvg =
                                        JmComposeResourceManager.manager().get("bottomTagSvg")
                                    // The 6dp start padding is added only when an icon url exists.
                                    // With no icon the tag text sits flush against the weighted
                                    // spacer.
                                    val startPadding = if (bottomTagSvg.url.isNotEmpty()) 6.dp else 0.dp
                                    // A fixed 30dp height followed by wrapContentHeight keeps the
                                    // text vertically centred inside that 30dp slot, however tall
                                    // the text itself is.
                                    Text(
                                        text = bottomTag,
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            color = JmColors.TextColors.color_FF999999_white()
                                        ),
                                        modifier = Modifier
                                            .width(Dp.Unspecified)
                                            .height(30.dp)
                                            .wrapContentHeight()
                                            .padding(start = startPadding, top = 0.dp)
                                            .wrapContentWidth()
                                    )
                                    // The icon is drawn after the tag text, at the row's end, only
                                    // when the resource has a non-empty url.
                                    if (bottomTagSvg.url.isNotEmpty()) {
                                        SvgImage(
                                            imageUrl = bottomTagSvg.url,
                                            modifier = Modifier
                                                .size(16.dp)
                                                .padding(0.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on a list entry. The order is: route, track with the plugin code, report to
     * the view model, then dismiss. Routing happens before dismiss because the route call uses
     * requireContext().
     */
    private fun openToolService(publishEntity: PublishEntity, viewModel: RecommendServiceViewModel) {
        // A null context skips the whole handler silently, with no toast and no dismiss.
        context?.let {
            if (NetworkUtils.isAnyNetworkConnected(it)) {
                // context was just checked to be non-null on this call, so requireContext()
                // returns it here instead of throwing.
                MutualRouter.openWithParam(requireContext(), publishEntity.api, publishEntity.param)
                // The tracking parameter carries the entry's pluginCode under the fixed key, and
                // the event is sent with the fixed page name.
                val params = JdmaTracker.toParamArray(TrackParam.of("jm_fw_service_code", publishEntity.pluginCode))
                JdmaTracker.sendEventWithPageParams(requireContext(), "fapin_service_tools_click", params, "jmapp_cshophomepage", null)
                val currentId = publishEntity.fwPositionId
                val currentPluginCode = publishEntity.pluginCode
                // A new random UUID is made on every tap, so two taps on the same entry report
                // different trace ids.
                val currentTraceId = UUID.randomUUID().toString()
                // Passes the entry's position id, its plugin code and the trace id to the view
                // model.
                viewModel.reportFWCode(currentId, currentPluginCode, currentTraceId)
                // The sheet closes only on the connected path. On failure it stays open so the
                // user can tap again.
                dismiss()
            } else {
                // The offline path only shows the string-resource toast. Nothing is routed,
                // tracked or reported.
                ToastUtils2.showToast(it, R.string.network_is_wrongful)
            }
        }
    }

    /**
     * Handles the shop row's action. It follows the same network check, route and dismiss sequence
     * as openToolService, but sends an event with no parameters and does not report to the view
     * model.
     */
    private fun openDirectService(publishEntity: PublishEntity) {
        context?.let {
            if (NetworkUtils.isAnyNetworkConnected(it)) {
                MutualRouter.openWithParam(requireContext(), publishEntity.api, publishEntity.param)
                // Unlike the list handler, the event's parameter array is null, so the shop
                // entry's fields are not attached to the event.
                JdmaTracker.sendEventWithPageParams(requireContext(), "jmapp_homepage_zhijiefapinclick", null, "jmapp_cshophomepage", null)
                dismiss()
            } else {
                // With no network the toast is shown and the sheet stays open, the same as in the
                // list handler.
                ToastUtils2.showToast(it, R.string.network_is_wrongful)
            }
        }
    }
}
