/*
 * RecyclerView holder whose item view is a LithoView created with match-parent width and height,
 * exposed through lithoView.
 */
package com.valnonex.flexbox.litho.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.LithoView

class LithoViewHolder(c: Context): RecyclerView.ViewHolder(LithoView(c).apply {
    layoutParams = RecyclerView.LayoutParams(-1, -1)
}) {
    val lithoView: LithoView
    get() = itemView as LithoView
}
