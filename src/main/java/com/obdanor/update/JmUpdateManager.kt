/*
 * Manages app upgrades as an AndroidViewModel. checkUpgradeAndPop hands the check and its reminder
 * to JDUpgrade, while the private helpers download an APK behind a progress dialog, handle
 * download failure, and send the user to an app store or a browser. The foreground flag and
 * pendingInstallPath are shared between the download callback and the lifecycle overrides, so a
 * download that finishes in the background is held and then installed on the next
 * onEnterForeground. Failures along these paths are reported through logUpgradeEvent instead of
 * being thrown. Several dialog buttons end the process, so those paths never return to the caller.
 */
package com.obdanor.update

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateMonitor
import com.google.gson.Gson
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.weltetia.sdk.jdupgrade.ApkDownloadCallback
import com.weltetia.sdk.jdupgrade.JDUpgrade
import com.weltetia.sdk.jdupgrade.RemindType
import com.weltetia.sdk.jdupgrade.UpgradeEventListener
import com.weltetia.sdk.jdupgrade.UpgradeType
import com.jm.performance.JMCodeQuality
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.obdanor.update.component.ProgressDialogBuilder
import com.obdanor.update.component.UpgradeProgressDialog
import com.obdanor.update.entity.VersionUpgradeResp
import com.meltatix.helper.PerfEventReporter
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.AppUtils
import com.meltatix.utils.NetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * 版本更新管理器。
 */
class JmUpdateManager(val app: Application) : AndroidViewModel(app), AppStateListener {
    
    /**
     * UPGRADE_INFO_API is attached as the "api" field of every event that logUpgradeEvent reports.
     */
    companion object {
        const val UPGRADE_INFO_API = "dsm.jm.service.VersionIncrementalControlService.versionUpgradeInfo"
        const val TAG = "JmUpdateManager"
    }
    
    private var lastUrl = ""
    /**
     * Starts true and is switched by onEnterForeground and onEnterBackground; the download success
     * callback reads it to decide whether to install now or later.
     */
    private var foreground = true
    /**
     * Holds the APK path waiting to be installed. A successful download sets it, and
     * onEnterForeground installs it and then clears it.
     */
    private var pendingInstallPath: String? = null
    /**
     * Created in showProgressDialog. The download callbacks reach it only through safe calls, so
     * they do nothing while it is null.
     */
    private var upgradeDialog: UpgradeProgressDialog? = null
    
    init {
        // Registers this listener with NetworkStateMonitor. onCleared removes it again, otherwise
        // the monitor would keep a reference to the cleared ViewModel.
        NetworkStateMonitor.getInstance().addObserver(this)
    }
    
    override fun onCleared() {
        super.onCleared()
        NetworkStateMonitor.getInstance().removeObserverAsync(this)
        // Drops the dialog reference so it does not outlive the ViewModel.
        upgradeDialog = null
    }
    
    // region Version Check
    
    private fun checkVersionPass(targetVersion: String?, curVersion: String?): Boolean {
        // Compares dot-separated versions segment by segment and returns true only when
        // targetVersion is strictly newer. For example, "2.10.0" against "2.9.5" gives 2 equals 2,
        // then 10 > 9, so true; equal versions fall through to false.
        val tag = "targetVersion: $targetVersion, curVersion: $curVersion"
        try {
            return if (targetVersion == null || curVersion == null) {
                logUpgradeEvent("check_version_pass_fail", "版本号为空，校验失败!", tag)
                false
            } else {
                val targetVersionArr = targetVersion.split(".")
                val curVersionArr = curVersion.split(".")
                // Only the target's segments are walked. Extra current segments after a tie are
                // ignored ("1.2" against "1.2.1" gives false), while a shorter current version
                // makes curVersionArr[i] throw, and the catch returns false.
                for (i in targetVersionArr.indices) {
                    // A non-numeric segment such as "1.2-beta" throws NumberFormatException here,
                    // which also ends in false.
                    val targetInt = targetVersionArr[i].toInt()
                    val curInt = curVersionArr[i].toInt()
                    if (targetInt > curInt) {
                        return true
                    } else if (targetInt < curInt) {
                        return false
                    }
                }
                false
            }
        } catch (e: Exception) {
            Logger2.logInfo(TAG, "checkVersionPass error -> $tag, exception: ${e.message}")
            logUpgradeEvent("check_version_pass_exception", "本地校验版本异常!", "$tag, exception: ${e.message}")
            return false
        }
    }
    
    // endregion
    
    // region Download
    
    private fun downloadApk(currentActivity: Activity, downloadUrl: String, md5: String) {
        // The expected md5 is passed to JDUpgrade together with the URL; the callbacks below drive
        // the dialog and the install flow.
        JDUpgrade.downloadApk(downloadUrl, md5, true, object : ApkDownloadCallback {
            override fun onStart() {
                Logger2.logWarn(TAG, "JDUpgrade downloadApk onStart")
            }
            
            override fun onError() {
                // Network state and the foreground flag are logged so a failure can be told apart
                // from connectivity loss or backgrounding.
                val networkValid = NetworkUtils.isAnyNetworkConnected(currentActivity)
                Logger2.logInfo(TAG, "JDUpgrade downloadApk error -> 网络情况：$networkValid, 是否在前台：$foreground")
                logUpgradeEvent("download_apk_error", "下载apk异常！", "网络情况：$networkValid, 是否在前台：$foreground")
                upgradeDialog?.dismiss()
                // The failure dialog is posted to the UI thread. Both of its buttons end with the
                // process killed.
                ThreadUtils2.runOnUiThread { showDownloadFailDialog(currentActivity) }
            }
            
            override fun onProgress(progress: Int, totalSize: Long, currentSize: Long) {
                // progress is a percentage, and dividing by 100 gives the 0..1 fraction the dialog
                // takes; for example, 45 becomes 0.45f.
                upgradeDialog?.setProgress(progress.toFloat() / 100)
            }
            
            override fun onSuccess(path: String?) {
                Logger2.logWarn(TAG, "JDUpgrade downloadApk onSuccess -> $path")
                upgradeDialog?.setDialogVisible(true)
                // The path is stored before the foreground check, so a download that finishes in
                // the background is installed by onEnterForeground.
                pendingInstallPath = path
                if (foreground) {
                    JDUpgrade.installApk(path)
                }
            }
        })
    }
    
    // endregion
    
    // region Dialogs
    
    private fun showProgressDialog(currentActivity: Activity) {
        // Starts at 0f progress. The reference is kept so that downloadApk's callbacks can update
        // and dismiss it.
        upgradeDialog = UpgradeProgressDialog(
            currentActivity,
            ProgressDialogBuilder(currentActivity.getString(R.string.module_update_upgrading), 0f)
        )
        upgradeDialog?.show()
    }
    
    private fun showDownloadFailDialog(currentActivity: Activity) {
        val title = currentActivity.getString(R.string.module_update_download_fail_title)
        val downloadFailContent = currentActivity.getString(R.string.module_update_download_apk_fail_dialog_content)
        val goUpgrade = currentActivity.getString(R.string.module_update_download_apk_fail_dialog_positive)
        val forceExit = currentActivity.getString(R.string.module_update_download_apk_fail_dialog_negative)

        // Neither the back key nor a touch outside dismisses this dialog, so the user must pick
        // one of the two buttons. The positive button opens the store and exits after a delay, and
        // the negative one exits at once.
        showNewDialog(
            currentActivity,
            JmDialogConfig(
                title = title,
                message = downloadFailContent,
                confirmText = goUpgrade,
                cancelText = forceExit,
                cancelable = false,
                canceledOnTouchOutside = false
            ),
            positiveClick = {
                jumpToMarket(currentActivity)
                killWithDelay()
            },
            negativeClick = {
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }
        )
    }
    
    private fun killWithDelay() {
        // Runs in viewModelScope. The 500 ms delay gives the store or browser activity time to
        // start before the process is killed; if the ViewModel is cleared first, the coroutine is
        // cancelled and no kill happens.
        this.viewModelScope.launch {
            delay(500)
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        }
    }
    
    // endregion
    
    // region Market
    
    private fun jumpToMarket(currentActivity: Activity, url: String = "https://download.example/mobile/download.html") {
        // When any of the five AppUtils brand checks is true, the store is tried first with a
        // browser fallback. Every other device goes straight to the browser URL.
        if (AppUtils.isXiaomi() || AppUtils.isOppo() || AppUtils.isVivo()
            || AppUtils.isHuawei() || AppUtils.isHonor()
        ) {
            // 小米、Oppo、VIVO、华为、荣耀 直接跳应用商店
            try {
                val goToMarket = Intent(Intent.ACTION_VIEW)
                // FLAG_ACTIVITY_NEW_TASK lets the external store or browser start in its own task.
                goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The two brands checked here get the appmarket scheme; the other three get the
                // generic market scheme.
                if (AppUtils.isHuawei() || AppUtils.isHonor()
                ) {
                    goToMarket.data = Uri.parse("appmarket://details?id=com.jd.jmworkstation")
                } else {
                    goToMarket.data = Uri.parse("market://details?id=com.jd.jmworkstation")
                }
                currentActivity.startActivity(goToMarket)
            } catch (e: Exception) {
                // Reached when no activity handles the store intent or starting it throws; the
                // browser is then tried with the same url.
                logUpgradeEvent("to_market_exception", "华米OV跳转应用商店异常", "exception: ${e.message}")
                // 应用商店打不开时改用浏览器下载
                try {
                    val browse: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    currentActivity.startActivity(browse)
                } catch (e2: Exception) {
                    logUpgradeEvent("to_market_exception", "华米OV跳转浏览器异常", "exception: ${e2.message}")
                }
            }
        } else {
            try {
                val browse: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                currentActivity.startActivity(browse)
            } catch (e: Exception) {
                logUpgradeEvent("to_market_exception", "非华米OV跳转浏览器异常", "exception: ${e.message}")
            }
        }
    }
    
    // endregion
    
    // region Utilities
    
    private fun toJsonString(apiResp: ApiResponse<VersionUpgradeResp?>?): String {
        // Returns an empty string both for a null response and when Gson serialization throws.
        try {
            apiResp?.let {
                return Gson().toJson(it)
            }
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    
    private fun logUpgradeEvent(eventId: String, msg: String, extra: String) {
        val param = hashMapOf(
            "msg" to msg,
            "api" to UPGRADE_INFO_API,
            "extra" to extra
        )
        // Every event shares the fixed category "358". eventId tells the failure points apart, and
        // the map carries the message, the API name and the extra detail.
        PerfEventReporter.reportEventWithExtra("358", eventId, param)
    }
    
    // endregion
    
    // region Public API
    
    fun showForceUpdatedDialog(currentActivity: Activity) {
        // Reuses the progress dialog's title string. The confirm button opens the store without
        // exiting, while the cancel button kills the process.
        val title = currentActivity.getString(R.string.module_update_upgrading)
        val permissionUpdateDesc = currentActivity.getString(R.string.module_update_force_dialog_content)
        val permissionUpdateSub = currentActivity.getString(R.string.module_update_force_dialog_positive)
        val forceExit = currentActivity.getString(R.string.module_update_force_dialog_negative)

        showNewDialog(
            currentActivity,
            JmDialogConfig(
                title = title,
                message = permissionUpdateDesc,
                confirmText = permissionUpdateSub,
                cancelText = forceExit
            ),
            positiveClick = { jumpToMarket(currentActivity) },
            negativeClick = {
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }
        )
    }
    
    fun checkUpgradeAndPop(currentActivity: Activity) {
        // JDUpgrade performs the check and shows its own reminder. This listener only reports
        // forced upgrades, and every other callback does nothing.
        JDUpgrade.limitedCheckAndPop(object : UpgradeEventListener {
            override fun onShowRemindDialog(remindType: RemindType?, upgradeType: UpgradeType?) {
                try {
                    if (upgradeType == UpgradeType.UPGRADE_FORCE) {  // 强制升级
                        // Any exception from this report is caught and ignored inside the
                        // listener.
                        JMCodeQuality.reportApiError(
                            currentActivity,
                            "358",
                            "forceUpgrade"
                        )
                    }
                } catch (e: Exception) {
                }
            }

            override fun onCloseRemindDialog(remindType: RemindType?, upgradeType: UpgradeType?) {}

            override fun onDownloadStart(apkExistAndUsing: Boolean) {}

            override fun onDownloadFinish(installFailed: Boolean) {}

            override fun onMessage(arg0: String?, arg1: String?) {}
        })
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        // Installs at most one held APK per return to the foreground, then clears the path.
        foreground = true
        pendingInstallPath?.let {
            JDUpgrade.installApk(it)
            pendingInstallPath = null
        }
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        // While this is false, a finished download is only stored, not installed.
        foreground = false
    }
    
    // endregion
}
