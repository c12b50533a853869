/*
 * Renders Permission rows with a title, a description and a status text chosen from open. Taps on
 * the row's parent view are reported to the activity's child-click listener.
 */
package com.melredor.activity

import androidx.constraintlayout.widget.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PermissionAdapter : BaseQuickAdapter<Permission, BaseViewHolder>(com.melredor.R.layout.recycler_item_permission_layout) {
    init {
        // Registering this id lets setOnItemChildClickListener receive taps on the row.
        addChildClickViewIds(R.id.parent)
    }

    override fun convert(holder: BaseViewHolder, item: Permission) {
        holder.setText(R.id.title, item.title)
        holder.setText(com.melredor.R.id.text1, item.desc)
        // A granted permission shows "已开启" (enabled), and one not granted shows "去设置" (go to
        // settings).
        when (item.open) {
            true -> {
                holder.setText(com.melredor.R.id.text2, "已开启")

            }
            false -> holder.setText(com.melredor.R.id.text2, "去设置")
        }
    }
}
