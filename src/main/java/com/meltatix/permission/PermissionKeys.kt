/*
 * Bundle keys and type names shared between PermissionType and the fragments it creates.
 */
package com.meltatix.permission

/**
 * 权限跳转Fragment传递的key
 */
internal object PermissionKeys {
    const val OVERLAY_TYPE = "SystemAlertWindow"
    const val WRITE_SETTINGS_TYPE = "WriteSettings"

    const val PERMISSION_KEY = "KEY_PERMISSION"
    const val TO_SYSTEM_KEY = "KEY_TO_SYSTEM"
    const val TYPE_KEY = "KEY_TYPE"
}
