/*
 * Shows a bottom sheet with one clickable image and a close icon, driven by an
 * ImageInspireDialogViewBean read from the fragment arguments. ComposeContent checks that argument
 * and draws InspireImageDialog, or calls dismiss when the argument is absent or of another type.
 * Opening the sheet, tapping the image and tapping the close icon each send a JdmaTracker event on
 * page "jmapp_cshophomepage". All three events carry the same parameter array from
 * buildTrackParams. The two taps end in dismiss, and the image tap first resolves the bean's
 * clickUrl through MutualRouter.
 */
package com.jd.jm.cbench.inspiredialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.ImageInspireDialogViewBean
import com.obdanor.mutual.MutualRouter
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam

class InspireImageBottomSheet : JmBottomSheetContainer() {

    private val tag = "InspireImageBottomSheet"

    @Composable
    override fun ComposeContent() {
        // This runs on every composition, so outside taps and back presses cannot cancel the sheet
        // and closing is left to the dismiss calls.
        isCancelable = false
        // The bundle key "contentStyleId" holds the whole bean. A missing value or any other type
        // makes the safe cast yield null, and the elvis branch dismisses.
        val data = arguments?.getSerializable("contentStyleId")
        (data as? ImageInspireDialogViewBean)?.also {
            // Report the dialog exposure once when it is shown
            LaunchedEffect(tag) {
                // The effect is keyed on the constant tag, so it does not restart on
                // recomposition. If getCurrentActivity returns null, no exposure is sent.
                JmAppProxy.getCurrentActivity()?.let { context ->
                    JdmaTracker.sendExposureWithPage(
                        context,
                        "homepage_window_exposure",
                        buildTrackParams(it.finesseId.orEmpty(), it.instanceId.orEmpty(), it.inspireId.orEmpty()),
                        "jmapp_cshophomepage",
                        null
                    )
                }
            }
            // The bean is already non-null here, so the composable can read its fields directly.
            InspireImageDialog(it)
        } ?: dismiss()
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun InspireImageDialog(dialogData: ImageInspireDialogViewBean) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is fitted inside the width minus 24dp per side and clipped to 12dp
            // corners. A failed load shows the default_banner mipmap instead.
            GlideImage(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        // The event is sent before routing and dismissing, so it goes out while
                        // the sheet still exists.
                        JdmaTracker.sendEventWithPageParams(
                            JmAppProxy.getCurrentActivity(),
                            "homepage_window_link_click",
                            buildTrackParams(dialogData.finesseId.orEmpty(), dialogData.instanceId.orEmpty(), dialogData.inspireId.orEmpty()),
                            "jmapp_cshophomepage",
                            null
                        )

                        // The two boolean flags are passed to MutualRouter.resolve unchanged.
                        MutualRouter.resolve(
                            context,
                            dialogData.clickUrl,
                            false,
                            true
                        )
                        // The sheet closes after the route call returns.
                        dismiss()
                    },
                model = dialogData.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                failure = placeholder(painterResource(id = R.mipmap.default_banner))
            )
            Spacer(modifier = Modifier.height(24.dp))
            Image(
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        // This uses the same parameter array as the image click and differs only
                        // in the event id.
                        JdmaTracker.sendEventWithPageParams(
                            JmAppProxy.getCurrentActivity(),
                            "homepage_window_close_click",
                            buildTrackParams(dialogData.finesseId.orEmpty(), dialogData.instanceId.orEmpty(), dialogData.inspireId.orEmpty()),
                            "jmapp_cshophomepage",
                            null,
                        )
                        dismiss()
                    },
                painter = painterResource(id = R.mipmap.cbech_inspire_close),
                contentDescription = null
            )
        }
    }

    override fun getPopupId(): String = "inspire_image"

    override fun getPopupType(): String = "window_img"

    companion object {
        /**
         * Callers pass orEmpty() values, so a null id in the bean becomes an empty string rather
         * than null.
         */
        fun buildTrackParams(finesseId: String, instanceId: String, inspireId: String) = JdmaTracker.toParamArray(
            TrackParam.of("osw_plat_ins_case_finesse", finesseId),
            TrackParam.of("osw_plat_ins_case", instanceId),
            TrackParam.of("osw_plat_ins_ability", inspireId)
        )
    }
}
