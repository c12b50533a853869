/*
 * Shows a group notice as a Compose alert dialog: an optional title, a scrollable introduction, a
 * fixed illustration and one or two buttons chosen by noticeType. The open-group button dismisses
 * the dialog, sends a tracking event and then either opens a web page built from the notice's JSON
 * param or hands api and param to MutualRouter. The "don't remind again" button appears only for
 * noticeType 1. It sends its own tracking event, posts a stop-prompt request and waits for the
 * reply on the IO dispatcher, then dismisses on success or shows a toast on failure. Dismiss
 * callbacks from the constructor and from setDismissListener are run in order on dismiss and then
 * cleared.
 */
package com.melredor.shopManagement.view

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutDimens
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.ThemeColors
import com.jd.nut.components.theme.textDp
import com.jd.nut.components.ui.NutButtonFull
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Type
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.compose.JmDialogContainer
import com.obdanor.arch.window.PopupView
import com.obdanor.mutual.MutualRouter
import com.obdanor.web.helper.WebLauncher
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.melredor.R
import com.melredor.shopManagement.viewModel.GroupNoticeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Implements both the Compose dialog container and PopupView, so PopupView callers can show it
 * with show(activity) and attach dismiss callbacks to it.
 */
class JmPBDialog : JmDialogContainer, PopupView {
    /**
     * Callbacks run in insertion order when dismiss() is called; the list is emptied afterwards,
     * so a second dismiss runs none of them.
     */
    private var dismissListeners = mutableListOf<() -> Unit>()
    private val groupInfo: GroupNoticeInfo
    private val trackerClick: String

    /**
     * A null dismissListener is skipped. trackerClick is the event id sent each time an open-group
     * button is tapped.
     */
    constructor(dismissListener: (() -> Unit)?, groupNoticeInfo: GroupNoticeInfo, trackerClick: String) : super() {
        this.groupInfo = groupNoticeInfo
        this.trackerClick = trackerClick
        dismissListener?.let { runCatching { dismissListeners.add(it) } }
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposeContent() {
        // This scope belongs to the composition, so a stop-prompt call launched from the button is
        // cancelled if the dialog leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val dp = NutDimens.dimenStep04

        // Back press and outside taps are turned off, so the dialog is closed through dismiss():
        // by the open button, by a successful stop-prompt reply, or by outside code.
        // onDismissRequest also routes to dismiss(), so the callbacks still run.
        AlertDialog(
            onDismissRequest = {
                dismiss()
            },
            modifier =
                Modifier
                    .padding(
                        horizontal = NutLineHeights.lineHeightStep10,
                    ).clip(
                        RoundedCornerShape(
                            dp,
                        ),
                    ).background(
                        color = NutColors.backgroundColor,
                    ),
            properties =
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            horizontal = NutLineHeights.lineHeightStep07,
                            vertical = NutLineHeights.lineHeightStep08,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title shows only when it is non-empty. The gap under it is added only when
                // an introduction follows. For example, a title with a null introduce renders just
                // the title and then the fixed spacer above the image.
                if (!groupInfo.title.isNullOrEmpty()) {
                    Text(
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally,),
                        text = groupInfo.title ?: "",
                        color = NutColors.textPrimary,
                        fontSize = textDp(20),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )

                    if (!groupInfo.introduce.isNullOrEmpty()) {
                        Spacer(
                            modifier = Modifier.height(NutLineHeights.lineHeightStep04),
                        )
                    }
                }

                // verticalScroll lets a long introduction scroll inside its own Text.
                if (!groupInfo.introduce.isNullOrEmpty()) {
                    Text(
                        modifier =
                            Modifier
                                .verticalScroll(rememberScrollState()),
                        text = groupInfo.introduce ?: "",
                        color = NutColors.textSecondary,
                        fontSize = textDp(16),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Left,
                    )
                }

                Spacer(
                    modifier = Modifier.height(NutLineHeights.lineHeightStep02),
                )

                // The illustration is the same bundled drawable for every notice. It is clipped
                // and bordered with the same corner radius as the dialog itself.
                Image(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(
                                RoundedCornerShape(
                                    dp,
                                ),
                            ).border(
                                width = 0.5.dp,
                                color = ThemeColors.blackAlpha060,
                                shape = RoundedCornerShape(dp),
                            ),
                    painter = painterResource(id = R.drawable.empty_image_group_bubble),
                    contentScale = ContentScale.FillWidth,
                    contentDescription = "插图",
                )

                Spacer(
                    modifier = Modifier.height(NutLineHeights.lineHeightStep09),
                )

                // The row has a fixed height of 37.dp. noticeType 2 gives a single open button
                // across the full width. noticeType 1 gives two buttons, each with weight 1f, so
                // they split the width around the spacer. Null or any other value leaves the row
                // empty.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(37.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (groupInfo.noticeType != null && groupInfo.noticeType == 2) {
                        NutButtonFull(
                            buttonText = "打开群聊",
                            onClick = {
                                navigateToTarget(trackerClick)
                            },
                            type = Type.PRIMARY,
                            fontWeight = FontWeight.SemiBold,
                            modifier =
                                Modifier
                                    .weight(1f),
                        )
                    }

                    if (groupInfo.noticeType != null && groupInfo.noticeType == 1) {
                        NutButtonFull(
                            buttonText = "不再提醒",
                            onClick = {
                                coroutineScope.launch {
                                    // The launch starts on the composition's scope;
                                    // requestStopPrompt moves only the network wait to
                                    // Dispatchers.IO.
                                    requestStopPrompt()
                                }
                            },
                            fill = Fill.OUTLINE,
                            type = Type.DEFAULT,
                            fontWeight = FontWeight.SemiBold,
                            modifier =
                                Modifier
                                    .weight(1f),
                        )
                        Spacer(
                            modifier = Modifier.width(NutLineHeights.lineHeightStep03),
                        )
                        NutButtonFull(
                            buttonText = "打开群聊",
                            onClick = {
                                navigateToTarget(trackerClick)
                            },
                            type = Type.PRIMARY,
                            fontWeight = FontWeight.SemiBold,
                            modifier =
                                Modifier
                                    .weight(1f),
                        )
                    }
                }
            }
        }
    }

    /**
     * Dismisses first, so the callbacks run before navigation starts. groupId is then tracked
     * under the rule-id key for the homepage page.
     */
    private fun navigateToTarget(tracker: String) {
        this.dismiss()

        JdmaTracker.sendEventWithPageParams(
            activity,
            tracker,
            JdmaTracker.toParamArray(TrackParam.of("jm_group_ruleid", groupInfo.groupId)),
            "mapp_me_homepage",
            null,
        )

        // For "openUrl", param must be JSON text holding an object under "url", and that object's
        // JSON text is what gets opened. JSONObject throws on unparsable param, and getJSONObject
        // throws when "url" is missing or is not an object. A null param opens nothing. Example:
        // param {"url":{"a":1}} passes {"a":1} to WebLauncher.
        if (groupInfo.api == "openUrl") {
            val json = groupInfo.param?.let { JSONObject(it) }
            json?.getJSONObject("url")?.toString()?.let { WebLauncher.openWeb(context, it) }
        } else {
            // Any other api value, including null, is passed to the router together with the raw
            // param string.
            MutualRouter.openWithParam(context, groupInfo.api, groupInfo.param)
        }
    }

    /**
     * Sends the tracking event before the request, so the tap is recorded whether or not the call
     * succeeds.
     */
    private suspend fun requestStopPrompt() {
        JdmaTracker.sendEventWithPageParams(
            activity,
            "mepopup_freshgroup_nomore_click",
            JdmaTracker.toParamArray(TrackParam.of("jm_group_ruleid", groupInfo.groupId)),
            "mapp_me_homepage",
            null,
        )
        // Calls the stop-prompt service method at version "1.0" and requires login.
        val request = StopPromptRequest("dsm.enterprisewechat.service.DdGroupHomePageService.stopPrompt", "1.0", true)
        // Clearing the converter leaves parsing to the type returned by getType.
        request.setConverter(null)
        // Plain-string responses are passed through a converter instead of the JSON parser
        if (GroupNoticeInfo::class.java as Class<*> == String::class.java) {
            request.setConverter(StringToBeanConverter())
        }
        // Wraps the callback-style ApiManager.post in a suspend call. The continuation is resumed
        // only while it is active, so a reply that arrives after cancellation is dropped rather
        // than resuming a cancelled coroutine.
        val response: ApiResponse<GroupNoticeInfo> =
            withContext(Dispatchers.IO) {
                suspendCancellableCoroutine {
                    ApiManager.post(it, request) { apiResponse ->
                        if (it.isActive) {
                            it.resume(apiResponse)
                        }
                    }
                }
            }
        // On success the dialog closes and runs its callbacks. On failure it stays open and toasts
        // the server's msg, or a fixed network-error text when msg is null.
        if (response.success()) {
            dismiss()
        } else {
            ToastUtils2.showToast(context, response.msg ?: "网络连接错误")
        }
    }

    private class StringToBeanConverter : BeanConverter {
        override fun covert2Bean(result: String): GroupNoticeInfo? = result as GroupNoticeInfo?
    }

    /**
     * Holds the api name, version and login flag that requestStopPrompt passes in, and answers the
     * ApiRequest getters with them.
     */
    private class StopPromptRequest(
        private val apiName: String,
        private val versionName: String,
        private val loginRequired: Boolean,
    ) : ApiRequest<GroupNoticeInfo>() {
        /**
         * Subclassing TypeToken keeps the generic ApiResponse<GroupNoticeInfo> type at runtime,
         * which getType hands to the parser.
         */
        private class StopPromptResponseType : TypeToken<ApiResponse<GroupNoticeInfo>>()

        override fun getApi(): String = this.apiName

        override fun getVersion(): String = this.versionName

        override fun needLogin(): Boolean = this.loginRequired

        override fun getType(): java.lang.reflect.Type = StopPromptResponseType().type

        /**
         * No parameters are sent; the body is always the empty JSON object "{}".
         */
        override fun getBody(): String =
            JSONObject().toString()
    }

    /**
     * Calls super.dismiss() first, then each callback, then clears the list, so callbacks fire at
     * most once for each registration.
     */
    override fun dismiss() {
        super.dismiss()
        if (dismissListeners.isNotEmpty()) {
            dismissListeners.forEach { it() }
        }
        dismissListeners.clear()
    }

    /**
     * Returns a fixed name, so every instance reports the same identity to the popup machinery.
     */
    override fun getUniqueName(): String {
        return "JmPBDialog"
    }

    override fun onRemoved() {
        super.onRemoved()
    }

    /**
     * Adds to the same list as the constructor's callback. A callback added after a dismiss runs
     * on the next dismiss.
     */
    override fun setDismissListener(onDismissListener: () -> Unit) {
        dismissListeners.add(onDismissListener)
    }

    /**
     * Shows the dialog only when the activity is a FragmentActivity, yet returns true in both
     * cases.
     */
    override fun show(activity: Activity): Boolean {
        if (activity is FragmentActivity) {
            // Uses a null tag, so the fragment is added without a lookup tag.
            show(activity.supportFragmentManager, null)
        }
        return true
    }
}
