/*
 * Binds one DataItem per row as a value line with an optional arrow and copy button. displayStyle
 * chooses which of two value TextViews is shown, and the copy button puts the row's value on the
 * clipboard.
 */
package com.melredor.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ClipboardUtils
import com.melredor.R
import com.melredor.entity.DataItem

class ShopInfoSubAdapter : BaseQuickAdapter<DataItem, BaseViewHolder>(R.layout.item_shop_info_child) {
    override fun convert(holder: BaseViewHolder, item: DataItem) {
        val pFontGray = context.resources.getColor(R.color.color_505259)
        val pTitleColor = context.resources.getColor(R.color.color_82838c)
        // arrowMark and copyable are nullable. The arrow and the copy view show only when their
        // flag is true, and both null and false hide them.
        holder.setGone(R.id.imgSubArrow, item.arrowMark == null || false == item.arrowMark)
        holder.setGone(R.id.resvalecopy, item.copyable == null || false == item.copyable)
        val tvSubValue = holder.getView<TextView>(R.id.txtSubValue)
        val tvSubValueMany = holder.getView<TextView>(R.id.txtSubValueMany)
        // The listener is set on every bind, so a recycled row copies the value of the item it now
        // shows.
        holder.getView<TextView>(R.id.resvalecopy).setOnClickListener {
            ClipboardUtils.copyText(context, item.value)
            ToastUtils2.showToast(context, R.mipmap.bg_resshopcodesucc, "复制成功")
        }

        // Both views get the same text, so switching displayStyle only changes visibility.
        holder.setText(R.id.txtSubValue, item.value)
        holder.setText(R.id.txtSubValueMany, item.value)

        // Example: displayStyle 1 shows only txtSubValueMany. Style 2 shows txtSubValue in
        // color_505259, and null or any other value shows txtSubValue in color_82838c.
        when (item.displayStyle) {
            1 -> {
                tvSubValue.visibility = View.GONE
                tvSubValueMany.visibility = View.VISIBLE
            }
            2 -> {
                tvSubValue.setTextColor(pFontGray)
                tvSubValue.visibility = View.VISIBLE
                tvSubValueMany.visibility = View.GONE
            }
            //默认情况
            else -> {
                tvSubValue.setTextColor(pTitleColor)
                tvSubValue.visibility = View.VISIBLE
                tvSubValueMany.visibility = View.GONE
            }
        }
    }
}
