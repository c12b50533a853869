/*
 * Binds a source row: the item's label and content go through ViewUtils.setText into two
 * TextViews, which are looked up once when the holder is constructed.
 */
package jd.dd.waiter.v3.salesai

import android.view.View
import android.widget.TextView

import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils

class AISalesLabelHolder(adapter: AISalesAdapter, view: View) : AISalesHolder(adapter, view) {

    private val label: TextView = view.findViewById(R.id.sales_ai_label_tv)
    private val content: TextView = view.findViewById(R.id.sales_ai_content_tv)

    override fun bind(item: AISalesItemPojo) {
        ViewUtils.setText(label, item.label)
        ViewUtils.setText(content, item.content)
    }
}
