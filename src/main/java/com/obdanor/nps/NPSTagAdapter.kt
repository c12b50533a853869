/*
 * Binds each TagEntity to a row's TextView, showing its name and reflecting its checked flag as
 * the view's selected state.
 */
package com.obdanor.nps

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NPSTagAdapter : BaseQuickAdapter<TagEntity, BaseViewHolder>(R.layout.adapter_nps_tag_layout) {
    override fun convert(holder: BaseViewHolder, item: TagEntity) {
        holder.getView<TextView>(R.id.tag_name).run {
            // The selected state lets state-list drawables or colors in the row layout display
            // whether the tag is checked.
            isSelected = item.checked
            text = item.tagName
        }
    }
}
