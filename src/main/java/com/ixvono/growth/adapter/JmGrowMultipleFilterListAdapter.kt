/*
 * Shows a checkbox list of MultipleItemBean entries in a RecyclerView, where tapping a row flips
 * that bean's select flag. Selection is stored on the beans themselves, so the list passed in and
 * returned by getData is shared state. layoutMode picks the row layout when holders are created
 * and, when nonzero, forces each row to half the screen width during binding. getFilterNames and
 * getFilterValues read the current selection back as comma-joined strings.
 */
package com.ixvono.growth.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jm.ui.util.DensityUtils
import com.ixvono.R

class JmGrowMultipleFilterListAdapter constructor(
    var context: Context,
    private var items: List<MultipleItemBean>,
    // 0: single-column layout, otherwise two-column layout
    var layoutMode: Int = 0
) :
    RecyclerView.Adapter<JmGrowMultipleFilterListAdapter.Holder>() {

    /**
     * Joins the code of each selected item in list order and drops the trailing comma, so codes
     * "a" and "b" give "a,b"; with nothing selected it returns "".
     */
    fun getFilterNames(): String {
        var names = StringBuilder();
        for (item in items) {
            if (item.select) {
                names.append(item.code);
                names.append(",");
            }
        }

        return if (names.isEmpty())
            "";
        else names.substring(0, names.length - 1);
    }

    /**
     * Same joining as getFilterNames, but over each selected item's name.
     */
    fun getFilterValues(): String {
        var names = StringBuilder();
        for (item in items) {
            if (item.select) {
                names.append(item.name);
                names.append(",");
            }
        }
        return if (names.isEmpty())
            "";
        else names.substring(0, names.length - 1);
    }

    fun getData(): List<MultipleItemBean> {
        return items
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must trigger a refresh;
     * setNewData does both.
     */
    fun setData(data: List<MultipleItemBean>) {
        items = data
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: Holder, i: Int) {
        // With a 1080 px screen, each row becomes 540 px wide and 44 dp tall; the params are
        // replaced on every bind.
        if (layoutMode != 0) {
            // two columns: each item takes half the screen width
            val lp =
                ConstraintLayout.LayoutParams(
                    (DensityUtils.getScreenWidth(context) / 2),
                    DensityUtils.dp2px(context, 44.0f)
                )
            holder.root.layoutParams = lp
        }
        holder.text.text = items[i].name
        if (items[i].select) {
            holder.text.setTextAppearance(context, R.style.blue_r12)
            holder.icon.setImageResource(R.drawable.ico_checkbox_h)
        } else {
            holder.text.setTextAppearance(context, R.style.grey_r12)
            holder.icon.setImageResource(R.drawable.ico_checkbox_n)
        }
        // The listener captures the position from bind time, not a position looked up when the row
        // is tapped.
        holder.root.setOnClickListener {
            toggleItem(i, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): Holder {
        val holder: Holder
        if (layoutMode == 0) {
            val v: View = LayoutInflater.from(context)
                .inflate(R.layout.item_multiple_filter, parent, false)
            holder = Holder(v)
        } else {
            val v: View = LayoutInflater.from(context)
                .inflate(R.layout.item_multiple_filter_two, parent, false)
            holder = Holder(v)
        }
        return holder
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById(R.id.item_multiple_root)
        val text: AppCompatTextView = itemView.findViewById(R.id.item_multiple_text)
        val icon: AppCompatImageView = itemView.findViewById(R.id.item_multiple_icon)
    }

    private fun toggleItem(position: Int, view: View) {
        items[position].select = !items[position].select
        // Refreshes every row, not only the toggled one.
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Resets the flag on the shared beans, so holders of the same list also see the cleared state.
     */
    fun clearSelection() {
        for (item in items) {
            item.select = false
        }
        notifyItemRangeChanged(0, items.size)
    }

    fun setNewData(singleNewData: List<MultipleItemBean>) {
        this.items = singleNewData;
        notifyDataSetChanged();
    }

}
