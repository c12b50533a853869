/*
 * Backs a settings screen. handleAction sends a tapped action either to a port-selection dialog or
 * to an observable Compose flag that marks the cache as cleared. A port picked in the dialog is
 * passed to the login service's switchPort call through the router. resetCacheCleared sets the
 * flag back to false so the UI can react to the next change. clearWebviewCache looks up the web
 * view service, clears its cache if found, and shows a toast.
 */
package com.melredor.model

import android.app.Activity
import android.app.Application
import android.app.Dialog

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel

import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.router.service.WebViewService
import com.melredor.R
import com.melredor.activity.ActionType
import com.melredor.view.PortSelectDialog

class JmSysSettingViewModel(app: Application) : AndroidViewModel(app) {

    val app: Application = app

    private val cacheCleared = mutableStateOf(false)
    /**
     * Exposes the same object as cacheCleared, typed read-only, so Compose readers recompose when
     * the private value changes.
     */
    var cacheClearedState: State<Boolean> = cacheCleared

    fun clearWebviewCache(activity: Activity) {
        val webviewService = Router.getServiceByUri(WebViewService::class.java, "/JmWebview/WebviewService")
        // If the router returns null for this path, clearing is skipped but the toast below still
        // appears.
        webviewService?.clearCache(true)
        ToastUtils2.showToast(activity, activity.getString(2131824546))
    }

    fun resetCacheCleared() {
        cacheCleared.value = false
    }

    fun markCacheCleared() {
        cacheCleared.value = true
    }

    private fun onPortSelected(dialog: Dialog, port: Int) {
        // The dialog is dismissed before the router call, and the result of invokeForResult is not
        // read here.
        dialog.dismiss()
        Router.buildServiceRequest("/LoginModule/LoginService", "switchPort").withParams(port).invokeForResult()
    }

    private fun showSwitchPortDialog(activity: Activity) {
        PortSelectDialog(activity).apply {
            // show() runs before the setters, so the title, message and listener are applied to a
            // dialog that is already visible.
            show()
            setTitleText(activity.getString(R.string.pop_open_setting_title))
                .setMessageText(activity.getString(R.string.pop_open_setting_message))
                .setOnSelectedListener { dialog, port ->
                    onPortSelected(dialog, port)
                }
        }
    }

    fun handleAction(activity: Activity, type: ActionType) {
        when (type) {
            ActionType.REL_TCP_PORT -> showSwitchPortDialog(activity)
            ActionType.REL_CACHE -> markCacheCleared()
            else -> {}
        }
    }
}
