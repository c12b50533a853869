package com.meltatix.permission

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.meltatix.R

/**
 * 权限说明弹窗：申请前说明用途，被拒绝后引导去设置
 */
object PermissionDialog {

    fun showExplainDialog(
        activity: FragmentActivity, rationale: String?, permissionNames: Array<out String>?,
        rationales: Array<out String>?, permissions: Array<out String>, onConfirm: () -> Unit
    ) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.first_open_need_permission)
            .setMessage(message(rationale, permissionNames, rationales))
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
            .show()
    }

    fun showSettingsGuideDialog(
        activity: FragmentActivity, rationale: String?, permissionNames: Array<out String>?,
        rationales: Array<out String>?, permissions: Array<out String>,
        onGoSettings: () -> Unit, onCancel: () -> Unit
    ) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.first_open_need_permission)
            .setMessage(message(rationale, permissionNames, rationales))
            .setCancelable(false)
            .setPositiveButton(R.string.permission_go_settings) { _, _ -> onGoSettings() }
            .setNegativeButton(R.string.permission_cancel) { _, _ -> onCancel() }
            .show()
    }

    /**
     * 总说明在前，其后每行一个权限名及其用途
     */
    private fun message(rationale: String?, names: Array<out String>?, rationales: Array<out String>?): String {
        val sb = StringBuilder(rationale ?: "")
        names?.forEachIndexed { i, name ->
            sb.append('\n').append(name)
            rationales?.getOrNull(i)?.let { sb.append("：").append(it) }
        }
        return sb.toString()
    }
}
