/*
 * Models each kind of permission as a sealed type that knows how to test whether it is granted and
 * which fragment should request it. StandardType checks runtime permissions and builds a
 * CommonPermissionFragment. OverlayType and WriteSettingsType check system settings and build a
 * SpecialPermissionFragment. They pass themselves so the fragment can store their type name and
 * rebuild the type from it.
 */
package com.meltatix.permission

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

/**
 * 权限类型体系
 */
internal sealed class PermissionType {
    abstract fun isGranted(context: Context, vararg permissions: String): Boolean

    abstract fun createFragment(
        type: PermissionType,
        toSystem: Boolean,
        permissions: Array<String>
    ): PermissionFragment

    /**
     * Only the two special types override this; their names are what SpecialPermissionFragment
     * maps back to a type.
     */
    open fun getTypeName(): String {
        return ""
    }

    /**
     * 获取跳转设置页面的意图
     */
    @TargetApi(Build.VERSION_CODES.M)
    open fun getSettingsIntent(activity: FragmentActivity): Intent? {
        return null
    }

    internal object StandardType : PermissionType() {
        override fun isGranted(context: Context, vararg permissions: String): Boolean {
            return PermissionKit.hasPermissions(context, *permissions)
        }

        override fun createFragment(
            type: PermissionType,
            toSystem: Boolean,
            permissions: Array<String>
        ): PermissionFragment {
            // The type argument is unused here; toSystem picks between the settings page and the
            // runtime request.
            return PermissionFragment.CommonPermissionFragment.create(toSystem, permissions)
        }
    }

    internal object OverlayType : PermissionType() {

        override fun isGranted(context: Context, vararg permissions: String): Boolean {
            // Below API 23 the overlay permission counts as granted; the permissions argument is
            // ignored.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
        }

        override fun createFragment(
            type: PermissionType,
            toSystem: Boolean,
            permissions: Array<String>
        ): PermissionFragment {
            return PermissionFragment.SpecialPermissionFragment.create(type, permissions)
        }

        override fun getTypeName(): String {
            return PermissionKeys.OVERLAY_TYPE
        }
    }

    internal object WriteSettingsType : PermissionType() {

        override fun isGranted(context: Context, vararg permissions: String): Boolean {
            // Same rule as OverlayType: granted below API 23, otherwise the system write-settings
            // check decides.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)
        }

        override fun createFragment(
            type: PermissionType,
            toSystem: Boolean,
            permissions: Array<String>
        ): PermissionFragment {
            return PermissionFragment.SpecialPermissionFragment.create(type, permissions)
        }

        override fun getTypeName(): String {
            return PermissionKeys.WRITE_SETTINGS_TYPE
        }
    }
}
