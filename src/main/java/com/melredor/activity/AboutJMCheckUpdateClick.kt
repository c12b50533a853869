package com.melredor.activity

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jd.jmworkstation.jmview.ToastUtils2
import com.weltetia.sdk.jdupgrade.JDUpgrade
import com.jm.performance.util.BaseInfoHelper
import com.meltatix.utils.NetworkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Without a network it only shows a toast and leaves autoCheck unchanged.
 */
internal fun checkUpgrade(
    context: Context,
    autoCheck: MutableState<Boolean>,
    scope: CoroutineScope,
    newShow: MutableState<Boolean>
): () -> Unit {
    return {
        if (NetworkUtils.isAnyNetworkConnected(context)) {
            // autoCheck is cleared before the check; its value at this point decides whether the
            // report and toasts below treat this check as automatic or manual.
            val isAutoCheck = autoCheck.value
            autoCheck.value = false
            JDUpgrade.hasNewVersion { hasNewVersion, message, newVersion ->
                //检查升级并上报
                val appVersionName = BaseInfoHelper.getAppVersionName()
                val checkType = if (isAutoCheck) "autoCheck" else "manual"
                checkUpgradeFrequency(appVersionName, newVersion, checkType)
                // 使用情况上报
                checkSameVersion(hasNewVersion, appVersionName, newVersion, checkType)
                // The result is applied inside scope; an up-to-date result shows the message toast
                // only for a manual check with a non-null message.
                scope.launch {
                    if (hasNewVersion) {
                        newShow.value = true
                    } else {
                        newShow.value = false
                        if (!isAutoCheck && message != null) {
                            ToastUtils2.showIconToast(
                                context,
                                2131234099,
                                message
                            )
                        }
                    }
                    // Only a manual check opens the upgrade popup; otherwise newShow alone marks
                    // that an update exists.
                    if (!isAutoCheck && hasNewVersion) {
                        JDUpgrade.unlimitedCheckAndPop(null)
                    }
                }
            }
        } else {
            ToastUtils2.showToastRes(
                context,
                2131824061
            )
        }
    }
}

/**
 * The about screen's upgrade row: asks the upgrade server whether a newer version exists and hands
 * the answer (newer or not, this version, the target version, the kind of check) to onChecked. A
 * manual check then pops the upgrade dialog, or shows the server's message when there is none.
 */
internal fun checkAppUpgrade(
    context: Context,
    autoCheck: Boolean,
    onChecked: (isSelf: Boolean, currentVersion: String?, targetVersion: String?, upgradeType: String?) -> Unit
) {
    if (!NetworkUtils.isAnyNetworkConnected(context)) {
        ToastUtils2.showToastRes(context, 2131824061)
        return
    }
    JDUpgrade.hasNewVersion { hasNewVersion, message, newVersion ->
        onChecked(hasNewVersion, BaseInfoHelper.getAppVersionName(), newVersion, if (autoCheck) "autoCheck" else "manual")
        if (!autoCheck && hasNewVersion) {
            JDUpgrade.unlimitedCheckAndPop(null)
        } else if (!autoCheck && message != null) {
            ToastUtils2.showIconToast(context, 2131234099, message)
        }
    }
}
