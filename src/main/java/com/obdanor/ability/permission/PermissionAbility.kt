package com.obdanor.ability.permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.meltatix.permission.PermissionKit
import com.obdanor.ability.ResultCallback

/**
 * Permissions through the app's PermissionKit (its rationale and request screens). A forced
 * request skips PermissionKit's wait between two asks.
 */
class PermissionAbility : PermissionHandler {

    override fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        PermissionKit.hasPermissions(context, *permissions)

    override fun requestPermission(
        activity: FragmentActivity,
        permission: String,
        reason: String,
        isForceRequest: Boolean,
        callback: ResultCallback<Boolean>
    ) {
        requestPermissions(activity, emptyArray(), arrayOf(permission), arrayOf(reason), isForceRequest,
            object : ResultCallback<Map<String, Boolean>> {
                override fun onResult(success: Boolean, result: Map<String, Boolean>?, message: String) {
                    callback.onResult(success, result?.get(permission) == true, message)
                }
            })
    }

    /**
     * The explanation shown before the request: the one reason when the permissions have no
     * titles, else a heading that PermissionKit follows with each title and its description.
     */
    private fun rationale(activity: FragmentActivity, titles: Array<String>, descriptions: Array<String>): String =
        if (titles.isEmpty()) descriptions.firstOrNull() ?: ""
        else activity.getString(com.meltatix.permission.R.string.first_open_need_permission)

    override fun requestPermissions(
        activity: FragmentActivity,
        titles: Array<String>,
        permissions: Array<String>,
        descriptions: Array<String>,
        isForceRequest: Boolean,
        callback: ResultCallback<Map<String, Boolean>>
    ) {
        // Every outcome (granted, denied, never ask again) reports what is granted by then.
        val report: () -> Unit = {
            callback.onResult(true, permissions.associateWith { hasPermissions(activity, arrayOf(it)) }, "")
        }
        PermissionKit(activity).apply {
            withPermissionGrantedCallback(report)
            withPermissionDeniedCallback(report)
            withNeverAskAgainCallback(report)
        }.withPermissionNames(*titles)
            .setRationales(*descriptions)
            .withRationale(rationale(activity, titles, descriptions))
            .setSkipRationale(isForceRequest)
            .start(*permissions)
    }
}
