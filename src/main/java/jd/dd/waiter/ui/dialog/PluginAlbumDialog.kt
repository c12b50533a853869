/*
 * Builds and shows a dialog pinned to the bottom of the screen, offering two album choices and a
 * cancel button. show creates the styled dialog, loads its layout, adjusts the window, wires the
 * buttons and then displays it. Each choice runs its callback first and then dismisses.
 */
package jd.dd.waiter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import jd.dd.waiter.R

object PluginAlbumDialog {
    private fun initView(dialog: Dialog, toAlbumSpace: () -> Unit, toLocalAlbum: () -> Unit) {
        dialog.findViewById<TextView>(R.id.tv_to_album_space).setOnClickListener {
            toAlbumSpace.invoke()
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_to_local_album).setOnClickListener {
            toLocalAlbum.invoke()
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun setLayoutParams(dialog: Dialog) {
        // Without a window, the layout changes are skipped and the dialog keeps its style's
        // defaults.
        val dialogWindow = dialog.window ?: return
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes keeps every other window setting, so only size, gravity
        // and animation change.
        layoutParams.copyFrom(dialogWindow.attributes)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = R.style.dialog_window_anim
        dialogWindow.attributes = layoutParams
    }

    fun show(context: Context, toAlbumSpace: () -> Unit, toLocalAlbum: () -> Unit) {
        val dialog = Dialog(context, R.style.album_dialog)
        // The layout must be set before initView runs, because findViewById searches this content.
        dialog.setContentView(R.layout.plugin_dialog_album)
        setLayoutParams(dialog)
        initView(dialog, toAlbumSpace, toLocalAlbum)
        dialog.show()
    }
}
