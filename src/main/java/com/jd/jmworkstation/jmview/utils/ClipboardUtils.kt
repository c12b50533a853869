package com.jd.jmworkstation.jmview.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the system clipboard (copy a shop name, an id, a title with a long press) and reads it back. */
object ClipboardUtils {
    @JvmStatic
    fun copyText(context: Context, text: CharSequence?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** The text on the system clipboard, or "" when it holds none. */
    @JvmStatic
    fun pasteText(context: Context): String {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val clip = manager.primaryClip ?: return ""
        return if (clip.itemCount > 0) clip.getItemAt(0).coerceToText(context).toString() else ""
    }
}
