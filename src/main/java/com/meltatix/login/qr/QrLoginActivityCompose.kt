/*
 * Shows the QR login screen for the code id in the "qrid" extra. It first asks the view model for
 * the current user's scan status, using the cached user id and the device id. The view model comes
 * from the factory, built with the app-wide application. Status polling is cancelled on pause and
 * destroy. onPause records whether polling was running, so onResume restarts it once for the same
 * code id.
 */
package com.meltatix.login.qr

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Surface
import com.jd.jm.router.annotation.DorsaLiaUri
import com.obdanor.app.JmAppProxy
import com.obdanor.login.db.PinUserCache
import com.meltatix.login.viewmodel.QrLoginActivityComposeViewModel
import com.meltatix.utils.CommonUtils

@DorsaLiaUri(path = "/LoginModule/QrLoginActivityCompose")
class QrLoginActivityCompose : ComponentActivity() {

    val activity: Activity = this
    private var pollingPaused = false
    /**
     * Created lazily on first access and kept across configuration changes by the lifecycle store.
     */
    private val viewModel: QrLoginActivityComposeViewModel by viewModels {
        QrLoginActivityComposeViewModelFactory(
            JmAppProxy.getInstance().application
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Surface {
                // A missing extra becomes the text "null", because toString is called on a
                // nullable String.
                val qrId = intent?.getStringExtra("qrid").toString()
                // An empty user id is sent when no role user is cached.
                val userStr =
                    if (PinUserCache.getInstance().currentRoleUserInfo == null) ""
                    else PinUserCache.getInstance().currentRoleUserInfo.userId
                val deviceId = CommonUtils.getOrCreateDeviceId()
                viewModel.getCurrentUserScanStatus(qrId,userStr,deviceId)
                QrLogin(viewModel, qrId, activity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling is also stopped on pause and started again from onResume.
        viewModel.cancelPolling()
    }

    override fun onPause() {
        super.onPause()
        // Polling runs after a poll request (5102) while the code's state is still 0 or unknown.
        pollingPaused = viewModel.getStatusLiveData().value == 5102 &&
            viewModel.getScanStateLiveData().value?.state.let { it == null || it == "0" }
        viewModel.cancelPolling()
    }

    override fun onResume() {
        super.onResume()
        if (pollingPaused) {
            // The flag is cleared first, so each pause restarts polling at most once.
            pollingPaused = false
            viewModel.startGetQRCodeStatus(intent?.getStringExtra("qrid").toString())
        }
    }
}
