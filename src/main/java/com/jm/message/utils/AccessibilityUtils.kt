/*
 * Guides the user through turning on the accessibility service and the overlay permission, then
 * starts that service and shows an interrupt overlay. showIfNeeded is the entry point. If both
 * grants are already in place, it shows a confirm dialog whose positive button calls starOverlays.
 * Otherwise it shows one reused permission dialog whose two actions open the matching settings
 * screens. dismissOverlays undoes what starOverlays set up. A null context turns every method into
 * a no-op.
 */
package com.jm.message.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import automation.AutomationManager
import com.jm.accessibility.JMAccessibilityService
import com.jm.message.R
import com.jm.message.ui.dialog.JmPermissionDialog
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.meltatix.permission.PermissionKit
import ui.overlay.InterruptOverlay

/**
 * 系统辅助权限使用
 */
class AccessibilityUtils(private val context: Context?) {
    /**
     * 悬浮窗
     */
    private var overlay: InterruptOverlay?=null
    private var permissionDialog: JmPermissionDialog? = null

    /**
     * NEW_TASK is added so the launch also works when the context is not an Activity. If the
     * launch throws, the general settings screen is opened as a fallback.
     */
    private fun startSettingsActivity(intent: Intent) {
        if (context == null) {
            return
        }

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            val nIntent = Intent(Settings.ACTION_SETTINGS)

            nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(nIntent)
        }
    }

    /** 判断辅助辅助功能是否已经开启  */
    private val isServiceRunning: Boolean
        /**
         * Looks at up to 100 running services and reports true on a substring match of class names
         * in either direction. For example, a running name equal to className matches.
         */
        private get() {
            if (context == null) {
                return false
            }
            val className: String = JMAccessibilityService.javaClass.name
            val activityManager: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // 获取正在运行的服务列表
            val serviceList: List<ActivityManager.RunningServiceInfo> =
                activityManager.getRunningServices(100)
            if (serviceList.size <= 0) {
                return false
            }
            for (i in 0 until serviceList.size) {
                if (className.contains(serviceList.get(i).service.getClassName())
                    || serviceList.get(i).service.getClassName().contains(className)
                ) {
                    return true
                }
            }
            return false
        }

    /**
     * Set to true whenever either permission-dialog action opens a settings screen. Nothing in
     * this class resets it.
     */
    var accessibilityRequested = false

    /**
     * Both grants present leads to the confirm dialog. Any grant missing leads to the permission
     * dialog, which is told which of the two is already on.
     */
    fun showIfNeeded(manager:FragmentManager){
        if (context == null) {
            return
        }
        val overlaysEnabled: Boolean = PermissionKit.canDrawOverlays(context)
        val serviceEnabled: Boolean = isServiceRunning
        if (serviceEnabled&&overlaysEnabled){
            showConfirmDialog()
        }else{
            showPermissionDialog(serviceEnabled, overlaysEnabled,manager)
        }
    }

    private fun showConfirmDialog(){
        context ?: return
        val confirmText = context.getString(R.string.meltatix_confirm)
        val cancelText = context.getString(R.string.meltatix_cancel)
        showNewDialog(context, JmDialogConfig(
            message = "即将为您开启京麦全部通知权限，过程中请您不要操作或离开界面",
            confirmText = confirmText,
            cancelText = cancelText,
        ), {  // onPositive
            starOverlays()
        }, {
        })
    }

    /**
     * Keeps one dialog instance: the first call creates and shows it, and later calls only refresh
     * its states. executePendingTransactions flushes queued show or dismiss work so isAdded is
     * current, which avoids adding the same fragment twice.
     */
    private fun showPermissionDialog(serviceEnabled: Boolean, overlaysEnabled: Boolean, manager: FragmentManager) {
        if (context == null) {
            return
        }

        val currentDialog = permissionDialog
        if (currentDialog == null) {
            val dialog = JmPermissionDialog(serviceEnabled, overlaysEnabled).apply {
                serviceAction = {
                    accessibilityRequested = true
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    startSettingsActivity(intent)
                }
                overlaysAction = {
                    accessibilityRequested = true
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    } else {
                        Intent(Settings.ACTION_SETTINGS)
                    }
                    intent.setData(Uri.fromParts("package", this@AccessibilityUtils.context.packageName, null))
                    startSettingsActivity(intent)
                }
            }
            dialog.show(manager, "JmPermissionDialog")
            permissionDialog = dialog
        } else {
            currentDialog.updateEnabledStates(serviceEnabled, overlaysEnabled)
            manager.executePendingTransactions()
            if (!currentDialog.isAdded && currentDialog.dialog?.isShowing != true) {
                currentDialog.show(manager, "JmPermissionDialog")
            }
        }
    }

    /**
     *开启辅助权限
     */
    private fun starOverlays(){
        // Starts the service first. An overlay is added only if the automation session exposes a
        // service. Its callback resets the service and removes the overlay.
        context?:return
            JMAccessibilityService.start(context)
        AutomationManager.getSession()?.getServiceHost()?.getService()?.let { service ->
            overlay?.removeOverlay()
            overlay=InterruptOverlay(service) {
                JMAccessibilityService.reset()
                overlay?.removeOverlay()
            }
            overlay?.addOverlay()
        }
    }

    /**
     *关闭悬浮窗
     */
    fun dismissOverlays(){
        // Resets the service and removes the overlay, but keeps the overlay reference.
        JMAccessibilityService.reset()
        overlay?.removeOverlay()
    }
}
