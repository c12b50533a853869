package com.jd.jm.cbench.inspiredialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.compose.JmBottomSheetContainer
import com.obdanor.entity.ProductsInspireViewBean
import com.obdanor.login.db.PinUserCache

class InspireProductsBottomSheet : JmBottomSheetContainer() {
    companion object {
        private const val TAG = "InspireProductsBottomSheet"

        /** 构建弹窗曝光埋点参数 */
        fun buildTrackingParams(
            finesseId: String,
            instanceId: String,
            inspireId: String
        ): Array<TrackParam>? {
            // The vendor id is read at call time, so the parameters follow whichever login is
            // current when the popup shows.
            val vendorId = PinUserCache.getInstance().getDefaultBelongId()
            return JdmaTracker.toParamArray(
                TrackParam.of("osw_plat_ins_case_finesse", finesseId),
                TrackParam.of("osw_plat_ins_case", instanceId),
                TrackParam.of("osw_plat_ins_ability", inspireId),
                TrackParam.of("venderid", vendorId),
            )
        }
    }

    @Composable
    override fun ComposeContent() {
        // The sheet cannot be dismissed by back press or outside touch; only the dialog's close
        // callback calls dismiss.
        setCancelable(false)
        // Without a ProductsInspireViewBean under this key nothing is composed and no exposure
        // event is sent.
        val inspireData =
            arguments?.getSerializable("contentStyleId") as? ProductsInspireViewBean ?: return
        // A constant key runs the exposure event once per composition entry, not on every
        // recomposition.
        LaunchedEffect(TAG) {
            JdmaTracker.sendExposureWithPage(
                JmAppProxy.getInstance(),
                "PopupImpression",
                buildTrackingParams(
                    finesseId = inspireData.finesseId,
                    instanceId = inspireData.instanceId,
                    inspireId = inspireData.inspireId,
                ),
                "jmapp_cshophomepage",
                null
            )
        }
        showProductsInspireDialog(inspireData) {
            dismiss()
        }
    }

}
