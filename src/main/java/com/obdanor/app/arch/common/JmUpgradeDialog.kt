/*
 * Shows an upgrade prompt as a Compose alert dialog inside a fragment dialog, and reports its
 * exposure and button clicks to JdmaTracker. Callers use show, which puts the caller's
 * ClickListener and DialogUiElement on a new instance before the fragment is shown. ComposeContent
 * then reads uiElement for the texts and for whether the prompt can be dismissed. A button tap
 * first hides the dialog through a remembered flag, then runs defaultListener. That listener calls
 * the caller's listener, sends a click event, dismisses and, on confirm, opens downloadUrl.
 */
package com.obdanor.app.arch.common

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentManager
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmNegativeButton
import com.jm.ui.components.JmPositiveButton
import com.jm.ui.compose.JmColors
import com.jm.ui.compose.textDp
import com.obdanor.arch.compose.JmDialogContainer
import com.meltatix.route.UrlRouter
import com.obdanor.R
import v4.TextDefaults

class JmUpgradeDialog : JmDialogContainer() {

    companion object {

        fun newInstance(): JmUpgradeDialog {
            return JmUpgradeDialog()
        }

        /**
         * Both fields are assigned before dialog.show, so they are already set when onCreateView
         * sends the exposure event and ComposeContent reads the texts. The fragment is added with
         * a null tag.
         */
        fun show(fm: FragmentManager, clickListener: ClickListener, uiElement: DialogUiElement) {
            val dialog = newInstance()
            dialog.clickListener = clickListener
            dialog.uiElement = uiElement
            dialog.show(fm, null)
        }
    }

    /**
     * Wraps the caller's listener. Each handler runs in a fixed order: caller callback, tracking
     * event, dismiss. onConfirm then opens the download link.
     */
    private val defaultListener: ClickListener = object : ClickListener {

        override fun onCancel() {
            clickListener?.onCancel()
            // The click event is sent only when uiElement is set. The "type" param is "must" for a
            // forced upgrade and "tips" otherwise, and pageId comes from the same element.
            uiElement?.apply {
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_update_popupclick_negative",
                    JdmaTracker.toParamArray(
                        TrackParam.of("type", if (forceUpgrade) "must" else "tips")
                    ),
                    pageId,
                    null
                )
            }

            dismiss()
        }

        override fun onConfirm() {
            clickListener?.onConfirm()
            uiElement?.apply {
                JdmaTracker.sendEventWithPageParams(
                    context,
                    "jmapp_update_popupclick_positive",
                    JdmaTracker.toParamArray(
                        TrackParam.of("type", if (forceUpgrade) "must" else "tips")
                    ),
                    pageId,
                    null
                )
            }

            dismiss()

            // The browser intent is started only when downloadUrl is non-null, and it runs after
            // dismiss has been called.
            uiElement?.apply {
                if (downloadUrl != null) {
                    UrlRouter.startViewIntent(context, downloadUrl, Intent.CATEGORY_BROWSABLE)
                }
            }
        }
    }

    /**
     * Set by show and cleared in onDismiss, so no callback reaches the caller after dismissal.
     */
    private var clickListener: ClickListener? = null
    /**
     * Never cleared. When it is null, ComposeContent shows the fallback texts and treats the
     * prompt as forced.
     */
    private var uiElement: DialogUiElement? = null

    /**
     * Renders ComposeContent with no uiElement, so the preview shows the fallback texts in forced
     * mode.
     */
    @Composable
    @Preview
    fun preview() {
        ComposeContent()
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposeContent() {
        // remember keeps the flag across recompositions. It starts true. Either button or a
        // dismiss request sets it to false, which drops the AlertDialog from composition.
        val showDialog = remember { mutableStateOf(true) }
        if (getShowDialog(showDialog)) {
            // Outside taps and back presses close the dialog only when forceUpgrade is false. For
            // example, forceUpgrade = false gives dismissOnClickOutside = !false = true. A null
            // uiElement gives !(true) = false, which blocks both.
            AlertDialog(
                properties = DialogProperties(
                    dismissOnClickOutside = !(uiElement?.forceUpgrade ?: true),
                    dismissOnBackPress = !(uiElement?.forceUpgrade ?: true)
                ),
                modifier = Modifier,
                onDismissRequest = {
                    setShowDialogState(showDialog, false)
                    dismiss()
                }) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A 300×147dp header that stacks a gradient backdrop, the image and the title.
                    // Later children draw on top of earlier ones.
                    Box(
                        modifier = Modifier
                            .width(300.dp)
                            .height(147.dp),

                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Gradient backdrop behind the lower part of the header image
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                                .background(Color.White)
                                .padding(
                                    bottom = 13.47.dp
                                )
                                .width(300.dp)
                                .height(90.dp)
                                .align(Alignment.BottomCenter)
                                .background(
                                    brush = Brush.verticalGradient(
                                        listOf(JmColors.paletteColor21, Color.White)
                                    )
                                )
                        )

                        // Fills the whole 147dp header and is drawn over the 90dp backdrop
                        // anchored at its bottom.
                        Image(
                            painter = painterResource(id = R.drawable.jm_arch_upgrade_dialog_icon),
                            contentDescription = "upgrade",
                            modifier = Modifier
                                .fillMaxSize()
                                .width(300.dp)
                                .height(147.dp)
                        )

                        // The title goes to TextDefaults.orDefault with a built-in fallback. It is
                        // kept to one line with an ellipsis inside 34dp side padding, near the
                        // header's bottom edge.
                        Text(
                            text = TextDefaults.orDefault(uiElement?.title, "版本更新"),
                            modifier = Modifier
                                .padding(start = 34.dp, end = 34.dp, bottom = 14.5.dp)
                                .align(Alignment.BottomCenter),
                            color = JmColors.paletteColor12,
                            fontWeight = FontWeight.Medium,
                            fontSize = textDp(16),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    // The rounded bottom corners match the backdrop's rounded top corners. At the
                    // same 300dp width, header and body read as one card.
                    Column(
                        modifier = Modifier
                            .width(300.dp)
                            .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                            .background(Color.White)
                            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    ) {
                        // The message body goes through the same orDefault call with its own
                        // built-in fallback text.
                        Text(
                            text = TextDefaults.orDefault(
                                uiElement?.content,
                                "亲爱的用户：\n您当前使用的京麦版本过低，无法继续开店，请下载最新版本京麦"
                            ),
                            modifier = Modifier,
                            color = JmColors.paletteColor09,
                            fontSize = textDp(14)
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Both buttons take weight 1f, so they split the row width equally
                            // around the 8dp spacer.
                            JmNegativeButton(
                                modifier = Modifier.weight(1f),
                                text = TextDefaults.orDefault(uiElement?.negativeText, "暂不升级"),
                                onClick = {
                                    setShowDialogState(showDialog, false)
                                    defaultListener.onCancel()
                                }
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            JmPositiveButton(
                                modifier = Modifier.weight(1f),
                                text = TextDefaults.orDefault(uiElement?.positiveText, "去更新"),
                                onClick = {
                                    setShowDialogState(showDialog, false)
                                    defaultListener.onConfirm()
                                }
                            )
                        }
                    }
                    // Adds 54dp of empty space below the card inside the dialog's content column.
                    Spacer(modifier = Modifier.height(54.dp))
                }
            }
        }
    }

    /**
     * The exposure event is sent each time the view is created, before the Compose view is built.
     * It is sent only when uiElement is set, with the same "must"/"tips" type as the click events.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiElement?.apply {
            JdmaTracker.sendExposureWithPage(
                context,
                "jmapp_update_popupexposure",
                JdmaTracker.toParamArray(
                    TrackParam.of("type", if (forceUpgrade) "must" else "tips")
                ),
                pageId,
                null
            )
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Reads the remembered visibility flag that gates the AlertDialog.
     */
    private fun getShowDialog(showDialog: MutableState<Boolean>): Boolean {
        return showDialog.value
    }

    /**
     * Writing the MutableState triggers recomposition, which removes or shows the AlertDialog.
     */
    private fun setShowDialogState(showDialog: MutableState<Boolean>, isShow: Boolean) {
        showDialog.value = isShow
    }

    /**
     * Releases the caller's listener once the dialog is gone. uiElement is left in place.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener = null
    }

    /**
     * Display and tracking settings passed through show. forceUpgrade defaults to true. Each null
     * text falls back to the built-in string in ComposeContent, and a null downloadUrl means
     * confirm opens nothing.
     */
    data class DialogUiElement(
        val forceUpgrade: Boolean = true,
        val title: String? = null,
        val content: String? = null,
        val positiveText: String? = null,
        val negativeText: String? = null,
        val downloadUrl: String? = null,
        val pageId: String? = null,
    )

    /**
     * Caller callbacks. defaultListener invokes them first, before tracking and dismiss.
     */
    interface ClickListener {

        fun onCancel()

        fun onConfirm()
    }
}
