/*
 * Inflates a layout against this ViewGroup without adding the new view to it.
 */
package view.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 获取其中一个itemview
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // Passing this as the root with attachToRoot false gives the view layout params from this
    // group while leaving it unattached.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
