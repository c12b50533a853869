package com.obdanor.ability.permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.obdanor.ability.AbilityBase
import com.obdanor.ability.ResultCallback

/**
 * Runtime permission ability, looked up in AbilityRegistry by this interface's simple name.
 */
interface PermissionHandler : AbilityBase {
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean

    /**
     * Asks for one permission; the callback gets true when it is granted afterwards.
     */
    fun requestPermission(
        activity: FragmentActivity,
        permission: String,
        reason: String,
        isForceRequest: Boolean,
        callback: ResultCallback<Boolean>
    )

    /**
     * Asks for several permissions, each shown with its title and description; the callback gets
     * every permission with whether it is granted afterwards.
     */
    fun requestPermissions(
        activity: FragmentActivity,
        titles: Array<String>,
        permissions: Array<String>,
        descriptions: Array<String>,
        isForceRequest: Boolean,
        callback: ResultCallback<Map<String, Boolean>>
    )
}
