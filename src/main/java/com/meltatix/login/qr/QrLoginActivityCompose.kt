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
    private val viewModel: QrLoginActivityComposeViewModel by viewModels {
        QrLoginActivityComposeViewModelFactory(
            JmAppProxy.getInstance().application
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Surface {
                // A missing extra gives the literal text "null" here, not an empty string, because
                // toString is called on a null String.
                val qrId = intent?.getStringExtra("qrid").toString()
                // With no current role user the pin passed on is empty.
                val userStr =
                    if (PinUserCache.getInstance().currentRoleUserInfo == null) ""
                    else PinUserCache.getInstance().currentRoleUserInfo.userId
                val deviceId = CommonUtils.getOrCreateDeviceId()
                // This runs inside composition, so every recomposition issues the scan status
                // request again.
                viewModel.getCurrentUserScanStatus(qrId,userStr,deviceId)
                QrLogin(viewModel, qrId, activity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling is also stopped on pause, so coming back to the screen does not restart it from
        // onResume.
        viewModel.cancelPolling()
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelPolling()
    }

    override fun onResume() {
        super.onResume()
    }
}
