/*
 * Base of the row holders the adapter creates; each subclass fills its views from one item in
 * bind.
 */
package jd.dd.waiter.v3.salesai

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class AISalesHolder(protected val adapter: AISalesAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: AISalesItemPojo)
}
