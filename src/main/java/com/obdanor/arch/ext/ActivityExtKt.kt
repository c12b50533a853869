/*
 * Extensions for activities: a lazily inflated view binding, and a notification-permission request
 * that reports one Boolean. The request answers true right away below Android 13, when no
 * PermissionHandler is registered, or when the permission is already held. Otherwise the handler
 * is asked, and its callback is reduced to a Boolean.
 */
package com.obdanor.arch.ext

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.obdanor.ability.AbilityRegistry
import com.obdanor.ability.ResultCallback
import com.obdanor.ability.permission.PermissionHandler

/**
 * Inflation waits until the Lazy is first read, and later reads return the same binding.
 */
fun <VB : ViewBinding> ComponentActivity.activityBinding(
    inflate: (LayoutInflater) -> VB
): Lazy<VB> = lazy { inflate(layoutInflater) }

/**
 * 权限申请
 */
fun FragmentActivity.requestNotificationPermission(
    isForceRequest: Boolean,
    onResult: ((Boolean) -> Unit)? = null
) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices count as
    // granted.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        onResult?.invoke(true)
        return
    }

    val permissionHandler = AbilityRegistry.getAbility(PermissionHandler::class)
    // A missing handler counts as granted, not denied.
    if (permissionHandler == null) {
        onResult?.invoke(true)
        return
    }

    // 权限列表
    val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    if (permissionHandler.hasPermissions(this, permissions)) {
        onResult?.invoke(true)
        return
    }
    permissionHandler.requestPermission(
        activity = this,
        permission = Manifest.permission.POST_NOTIFICATIONS,
        reason = "为了保证您能及时接收到消息通知，请允许示例应用发送通知",
        isForceRequest = isForceRequest,
        callback = object : ResultCallback<Boolean> {
            override fun onResult(success: Boolean, value: Boolean?, errorMsg: String) {
                // Granted only when the call succeeded and value is exactly true, so a null value
                // means denied.
                onResult?.invoke(success && value == true)
            }
        })
}
