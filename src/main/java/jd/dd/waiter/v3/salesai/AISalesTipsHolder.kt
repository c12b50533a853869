/*
 * Binds a tip row: its content text plus a fixed action label whose tag carries an AISalesEvent(1,
 * item). A click forwards that event to the adapter's listener.
 */
package jd.dd.waiter.v3.salesai

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils

@StabilityInferred(parameters = 0)
class AISalesTipsHolder(
    adapter: AISalesAdapter,
    view: View
) : AISalesHolder(adapter, view) {

    private val content: TextView = view.findViewById(R.id.sales_ai_tips_content_tv)
    private val operate: TextView = view.findViewById(R.id.sales_ai_tips_operate_tv)

    init {
        // Set once, the listener reads the tag at click time, so it always sends the item from the
        // latest bind.
        operate.setOnClickListener {
            (it.tag as? AISalesEvent)?.let {
                adapter.mListener?.onItemClick(it)
            }
        }
    }

    override fun bind(item: AISalesItemPojo) {
        ViewUtils.setText(content, item.content)
        operate.tag = AISalesEvent(1, item)
        ViewUtils.setText(operate, "复制")
    }

}
