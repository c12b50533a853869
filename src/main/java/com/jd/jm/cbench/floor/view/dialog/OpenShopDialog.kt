/*
 * Builds and shows a two-button dialog from an OpenShopModuleInfo, using its dialogTitle and
 * dialogButton texts. Confirm routes through MutualRouter with the module's api and param, runs
 * the optional callback, then dismisses. Cancel only dismisses.
 */
package com.jd.jm.cbench.floor.view.dialog

import android.content.Context
import android.view.View
import com.jd.jm.cbench.entity.OpenShopModuleInfo
import com.jd.jmworkstation.view.BaseDialog2
import com.obdanor.mutual.MutualRouter

/**
 * Dialog shown by the open-shop module; its layout (dialog_open_shop, kept at its number) is
 * handed to the base dialog.
 */
class OpenShopDialog(ctx: Context) : BaseDialog2(ctx, 2131494410) {

    companion object {
        /**
         * 开店
         */
        fun show(context: Context, openShopModule: OpenShopModuleInfo, function: (() -> Unit)?) {
            val dialog = OpenShopDialog(context)
            dialog.setTitleText(openShopModule.dialogTitle)
            dialog.setConfirmButton(
                openShopModule.dialogButton,
                { onConfirmClick(context, openShopModule, function, dialog, it) })
            dialog.setCancelButton(
                null,
                { onCancelClick(dialog, it) })
            dialog.showDialog()
        }

        private fun onConfirmClick(
            context: Context,
            openShopModule: OpenShopModuleInfo,
            function: (() -> Unit)?,
            dialog: OpenShopDialog,
            it: View
        ) {
            // Navigation starts first, then the caller's callback runs if it is not null, and only
            // after both does the dialog close.
            MutualRouter.openWithParam(context, openShopModule.api, openShopModule.param)
            function?.invoke()
            dialog.dismissDialog()
        }

        private fun onCancelClick(
            dialog: OpenShopDialog,
            it: View
        ) {
            dialog.dismissDialog()
        }
    }
}
