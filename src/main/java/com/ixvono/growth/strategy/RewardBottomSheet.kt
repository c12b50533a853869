/*
 * Shows a bottom sheet that cannot be cancelled and presents the first award from a RewardResp
 * passed in the fragment arguments. ComposeContent reads the arguments and dismisses the sheet
 * when they are missing or hold no awards. Otherwise it sends one exposure event and renders
 * RewardView. RewardView draws a background image, a close icon, optional titles and an optional
 * action button, and each click sends an event built by buildTrackParams. The shared styleId is
 * written in ComposeContent and read by getPopupId and by every tracking call, so it stays ""
 * until the sheet first composes.
 */
package com.ixvono.growth.strategy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jd.nut.components.ui.MutableColorSet
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Size
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.compose.noRippleClickable
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.AwardItem
import com.obdanor.entity.RewardResp
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.FormatUtils
import com.ixvono.R
import com.ixvono.growth.utils.runIfNetworkConnected
import com.ixvono.view.htmlText

class RewardBottomSheet : JmBottomSheetContainer() {
    private val tag = "RewardBottomSheet"
    /**
     * Holds the "style_id" argument, which defaults to "" when absent. It is reused as the popup
     * id and as the popId tracking value.
     */
    private var styleId = ""

    @Composable
    override fun ComposeContent() {
        // Set on every composition so the sheet is not cancelable. It then closes only through the
        // close icon or a successful button jump.
        isCancelable = false
        val args = arguments
        // Without arguments there is nothing to show, so the sheet dismisses and emits no content.
        if (args == null) {
            dismiss()
            return
        }
        styleId = args.getString("style_id", "")
        // The safe cast yields null when the entry is absent or of another type. That null falls
        // into the empty-list branch below and dismisses the sheet.
        val data = args.getSerializable("key_data") as? RewardResp
        val list = data?.availableAwardList
        if (list.isNullOrEmpty()) {
            dismiss()
        } else {
            // Keyed on the constant tag, so the exposure event is sent once when this content
            // enters composition, not on each recomposition.
            LaunchedEffect(tag) {
                JdmaTracker.sendExposureWithPage(
                    JmAppProxy.getContext(),
                    "window_exposure",
                    buildTrackParams(styleId, list[0]),
                    pageId,
                    null
                )
            }
            /**
             * 只显示第一个奖励
             */
            RewardView(list[0])
        }
    }

    /**
     * Returns "" if called before ComposeContent has stored the argument.
     */
    override fun getPopupId(): String {
        return styleId
    }

    override fun getPopupType(): String {
        return "reward"
    }

    /**
     * With a null item, only the background image and close icon are drawn. All titles and the
     * button are skipped.
     */
    @Composable
    fun RewardView(item: AwardItem?) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // FillWidth scales the image to the sheet width. Because the Box wraps its content,
            // this scaled image height sets the sheet height, and the Column is overlaid on its
            // bottom.
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(R.mipmap.bg_task_recent_reward_top),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )

            // The clickable modifier comes before padding, so the touch area covers the 18dp icon
            // plus its 11dp top and 14dp end padding.
            Image(
                modifier = Modifier
                    .noRippleClickable {
                        JdmaTracker.sendEventWithPageParams(
                            context,
                            "window_close_click",
                            buildTrackParams(styleId, item),
                            pageId,
                            null
                        )
                        dismiss()
                    }
                    .padding(top = 11.dp, end = 14.dp)
                    .align(Alignment.TopEnd)
                    .size(18.dp),
                painter = painterResource(id = R.mipmap.icon_close_round),
                contentDescription = "关闭按钮",
                contentScale = ContentScale.Inside
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, end = 14.dp, bottom = 16.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // takeIf turns a blank title into null, so neither an empty text nor its spacer is
                // added.
                val mainTitle = item?.mainTitle?.takeIf { !FormatUtils.isNullOrBlank(it) }
                if (mainTitle != null) {
                    htmlText(
                        text = mainTitle,
                        modifier = Modifier.wrapContentSize(),
                        textSize = 20f,
                        textColor = "#262626",
                        isBold = false,
                        lineSpacingExtra = 0f,
                        gravity = 1,
                        includeFontPadding = true
                    )
                    // The 4dp gap is added only when a main title exists.
                    Spacer(modifier = Modifier.height(4.dp))
                }
                val subTitle = item?.subTitle?.takeIf { !FormatUtils.isNullOrBlank(it) }
                if (subTitle != null) {
                    htmlText(
                        text = subTitle,
                        modifier = Modifier.wrapContentSize(),
                        textSize = 16f,
                        textColor = "#262626",
                        lineSpacingExtra = 0f,
                        gravity = 1,
                        includeFontPadding = true
                    )
                    // The 40dp gap before the button appears only when there is a subtitle.
                    Spacer(modifier = Modifier.height(40.dp))
                }
                val promptMessage = item?.promptMessage?.takeIf { !FormatUtils.isNullOrBlank(it) }
                // The explicit item check lets the click lambda use item without null-safe calls.
                if (item != null && promptMessage != null) {
                    NutButtonFull(
                        modifier = Modifier.fillMaxWidth(),
                        size = Size.LARGE,
                        buttonColor = MutableColorSet(
                            containerColor = Color(0xFFF33B50),
                            contentColor = Color.White
                        ),
                        buttonText = promptMessage,
                        onClick = {
                            JdmaTracker.sendEventWithPageParams(
                                context,
                                "window_button_click",
                                buildTrackParams(styleId, item),
                                pageId,
                                null
                            )
                            requireContext().runIfNetworkConnected {
                                // The button click is tracked even when there is no network. The
                                // route opens and the sheet closes only when connected and jumpUrl
                                // is non-empty; otherwise the sheet stays open.
                                if (item.jumpUrl?.isNotEmpty() == true) {
                                    MutualRouter.resolve(context, item.jumpUrl, true, true)
                                    dismiss()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Page id attached to the exposure event and both click events of this sheet.
         */
        const val pageId = "jmapp_cshophomepage"

        /**
         * 构建奖励弹窗的埋点参数
         */
        fun buildTrackParams(
            styleId: String,
            item: AwardItem?
        ): Array<TrackParam>? {
            // A missing login user gives an empty businessFieldCode. Missing item fields become
            // "", and present values are sent through toString(), so every parameter value is a
            // string.
            val userInfo = AccountHelper2.getLoginHelper()
            return JdmaTracker.toParamArray(
                TrackParam.of("businessFieldCode", userInfo?.belongType ?: ""),
                TrackParam.of("shopPlatform", "App"),
                //奖励弹窗Id
                TrackParam.of("popId", styleId),
                TrackParam.of("new_vender_award_status", (item?.awardMainStatus ?: "").toString()),
                TrackParam.of("new_vender_app_award_status", (item?.jmAppAwardMainStatus ?: "").toString()),
                TrackParam.of("bonusType", (item?.bonusType ?: "").toString())
            )
        }
    }
}
