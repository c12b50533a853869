/*
 * Shows a bottom sheet that lists the notices passed in the arguments bundle under the key "data".
 * Each notice is drawn as a card with its channel tag, its title, an optional friendly
 * verification time and a details button. Tapping either the card or the button goes through
 * openNotice, which marks the notice as read in memory and in ReadArticleStore and then routes to
 * its URL. When the list is built, each card's read flag is loaded from the same store, so titles
 * of notices opened earlier appear in the secondary colour. The list sits below a centred title
 * with a close icon and ends with a "see all" row that opens a separate route.
 */
package com.jd.jm.cbench.floor.view.dialog

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jd.jm.cbench.R
import com.jd.jm.cbench.entity.NoticeEntity
import com.jd.jm.cbench.entity.NoticeViewBean
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.NutIcon
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Size
import com.jd.nut.components.ui.data.Type
import com.jm.performance.util.BaseInfoHelper
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.noRippleClickable
import com.jm.ui.compose.textDp
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.mutual.MutualRouter
import com.meltatix.db.ReadArticleStore
import com.meltatix.utils.CommonUtils
import java.util.ArrayList

class MoreNoticeDialog : JmBottomSheetContainer() {

    /**
     * The card and its details button both call this. The in-memory flag is set first, so the
     * title colour changes at once. The id is then written to the store, so a rebuilt list reports
     * this notice as read. Routing happens last.
     */
    private fun openNotice(noticeViewBean: NoticeViewBean) {
        //设置成已读
        noticeViewBean.read.value = true
        // ComposeContent reads this same store through isRead when it builds the beans, so
        // skipping this write would show the notice as unread the next time the list is built.
        ReadArticleStore.markRead(noticeViewBean.noticeEntity.id)
        MutualRouter.resolve(context, noticeViewBean.noticeEntity.url, true, true)
    }

    /**
     * Footer row placed after the last card. The whole full-width row is the click target, and it
     * shows no ripple.
     */
    @Composable
    private fun composeBottom() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp, bottom = 30.dp)
                .noRippleClickable {
                    // The parameter is a JSON object in a string literal, with the inner quotes
                    // escaped, carrying tabIndex "2" and isImportant "true" as string values.
                    MutualRouter.openWithParam(
                        context, "openMTT", "{\"tabIndex\":\"2\",\"isImportant\":\"true\"}"
                    )
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.coconut_fb2_see_all),
                modifier = Modifier
                    .padding(end = 4.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                style = TextStyle(
                    color = NutColors.colorToken06,
                    fontSize = 14.textDp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.textDp
                )
            )

            // Follows the label, separated from it by the label's 4dp end padding, and shares the
            // label's colour token.
            NutIcon(
                iconResource = R.string.coconut_icon_to_right,
                iconSize = 14,
                iconColor = NutColors.colorToken06,
            )
        }
    }


    /**
     * Header of the sheet, drawn with ConstraintLayout so the close icon can sit on one side while
     * the title stays centred across the full width.
     */
    @Composable
    private fun composeTitle() {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().background(
                Color.Transparent,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
            ).padding(vertical = 16.dp),
        ) {
            val (title, close) = createRefs()
            Text(
                text = stringResource(R.string.coconut_fb2_job_notice),
                modifier = Modifier.constrainAs(title) {
                    // Linking all four sides to the parent centres the title both horizontally and
                    // vertically, whatever the icon's width.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                style = TextStyle(
                    color = JmColors.textPrimary(),
                    fontSize = 20.textDp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 28.textDp
                )
            )
            // Modifier order matters here: the click handler is applied before padding and size,
            // so the tappable area covers the 24dp icon plus its 14dp end padding.
            Image(
                painter = painterResource(R.drawable.cbench_dialog_close),
                contentDescription = "close",
                modifier = Modifier.constrainAs(close) {
                    // Tying top and bottom to the title centres the icon vertically on the title
                    // text rather than on the whole header.
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    end.linkTo(parent.end)
                }.noRippleClickable {
                    dismiss()
                }.padding(end = 14.dp)
                    .size(24.dp)
            )

        }
    }

    /**
     * Builds the sheet from the arguments. Without an arguments bundle the let block is skipped
     * and nothing is drawn. A null or empty list dismisses the sheet instead.
     */
    @Composable
    override fun ComposeContent() {
        // Despite its name, this value holds the screen width passed through DensityUtils.px2dp,
        // and it is used below to size the sheet's height.
        val density = DensityUtils.px2dp(LocalContext.current, BaseInfoHelper.getScreenWidth())
        arguments?.let { args ->
            val data = args.getParcelableArrayList<NoticeEntity>("data")
            // The early return means no UI is emitted for an empty list, and dismiss is requested
            // during composition.
            if (data.isNullOrEmpty()) {
                dismiss()
                return
            }
            // The list is not remembered, so every recomposition of this function builds fresh
            // beans and queries the store again. The list is pre-sized to the number of entities.
            val entityList = ArrayList<NoticeViewBean>(data.size).apply {
                data.forEach {
                    val noticeViewBean = NoticeViewBean(it)
                    //判断文章是否已读
                    noticeViewBean.read.value = ReadArticleStore.isRead(it.id)
                    add(noticeViewBean)
                }
            }
            // The nested-scroll interop connection lets the LazyColumn's scrolling take part in
            // nested scrolling of the hosting View. The height is a fixed fraction of the width
            // value. For example, a value of 360 gives 360 * 0.7 = 252dp on a device and 1440dp in
            // a preview, where LocalInspectionMode is true.
            Column(
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .background(
                        JmColors.dialogBackground(),
                        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                    ).padding(bottom = 14.dp)
                    .fillMaxWidth()
                    .height((density * (if (LocalInspectionMode.current) 4f else 0.7f)).dp),
            ) {
                composeTitle()
                val state = rememberLazyListState()
                // With weight(1f), the list takes whatever height the fixed-height column has left
                // after the title, so it scrolls inside the sheet instead of growing it.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 0.dp),
                    state = state
                ) {
                    // The index is used only to detect the last item, so the footer can be
                    // attached after it.
                    itemsIndexed(entityList) { index: Int, noticeViewBean: NoticeViewBean ->
                        Column(
                            modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp)
                                .background(
                                    JmColors.cardBackground(),
                                    shape = RoundedCornerShape(12.dp)
                                ).padding(
                                    start = 14.dp,
                                    top = 12.dp,
                                    end = 11.dp,
                                    bottom = 14.dp
                                ).fillMaxWidth().noRippleClickable {
                                    // Tapping the card body has the same effect as tapping the
                                    // details button.
                                    openNotice(noticeViewBean)
                                }.wrapContentHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    text = "${noticeViewBean.noticeEntity.channelName}",
                                    modifier = Modifier
                                        .background(
                                            color = JmColors.tagBackground(),
                                            shape = RoundedCornerShape(2.dp)
                                        )
                                        .padding(horizontal = 6.dp, vertical = 1.dp),
                                    style = TextStyle(
                                        color = ThemeColors.tagText(),
                                        fontSize = 10.textDp,
                                        fontWeight = FontWeight.W400,
                                        lineHeight = 14.textDp
                                    )
                                )
                                // The title is kept to one line and ellipsized. Its colour reads
                                // read.value, which openNotice sets to true, switching it from
                                // primary to secondary.
                                Text(
                                    text = "${noticeViewBean.noticeEntity.title}",
                                    modifier = Modifier
                                        .padding(start = 6.dp),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    style = TextStyle(
                                        color = if (noticeViewBean.read.value) JmColors.textSecondary() else JmColors.textPrimary(),
                                        fontSize = 14.textDp,
                                        fontWeight = FontWeight.W500,
                                        lineHeight = 22.textDp
                                    )
                                )
                            }
                            // SpaceBetween pushes the time to the start and the button to the end.
                            // When no time is shown, the button is the only child and sits at the
                            // start.
                            Row(
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .height(28.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // A null verifyDate skips the time text entirely and leaves only
                                // the button in this row.
                                noticeViewBean.noticeEntity.verifyDate?.run {

                                    // Any exception from the conversion or the formatting becomes
                                    // an empty string, which the check below treats as "no time"
                                    // rather than crashing the item.
                                    val date = try {
                                        CommonUtils.formatDateTimeSeconds(this.toLong())
                                    } catch (e: Exception) {
                                        ""
                                    }
                                    if (!TextUtils.isEmpty(date)) {
                                        // The friendly form is derived from the already formatted
                                        // date string, not from the raw value.
                                        val showTime = CommonUtils.formatFriendlyDateTime(date)
                                        Text(
                                            text = showTime,
                                            modifier = Modifier,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                            softWrap = false,
                                            style = TextStyle(
                                                color = JmColors.textSecondary(),
                                                fontSize = 12.textDp,
                                                fontWeight = FontWeight.W400,
                                                lineHeight = 17.textDp
                                            )
                                        )
                                    }
                                }
                                // This is the explicit action for the card. It calls the same
                                // openNotice as the card's own click.
                                NutButtonFull(
                                    buttonText = stringResource(R.string.ui_btn_details),
                                    size = Size.MINI,
                                    fill = Fill.OUTLINE,
                                    type = Type.PRIMARY,
                                    fontWeight = FontWeight.Normal,
                                    modifier = Modifier,
                                    onClick = {
                                        openNotice(noticeViewBean)
                                    })
                            }
                        }
                        // The footer is emitted inside the last item's slot, so it scrolls with
                        // the list and only appears after the final card. With a single notice,
                        // index 0 equals size - 1, and the footer follows that card.
                        if (index == entityList.size - 1) {
                            composeBottom()
                        }
                    }
                }
            }
        }
    }

}
