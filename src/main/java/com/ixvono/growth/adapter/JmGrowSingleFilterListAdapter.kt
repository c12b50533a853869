/*
 * Shows a list of filter options in which at most one can be selected, marking the selected row
 * with a visible icon and a different text style. The selection state lives in the caller's
 * SingleItemBean objects. The click handler changes those objects, redraws every row, then reports
 * the result through selectCallBack.
 */
package com.ixvono.growth.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jm.mttmodule.R

/**
 * singleData is changed in place, so the caller's own objects carry the user's choice in their
 * select flags.
 */
class JmGrowSingleFilterListAdapter(
    var context: Context,
    var singleData:List<SingleItemBean>,
    var selectCallBack:(Int,String)->Unit
): RecyclerView.Adapter<JmGrowSingleFilterListAdapter.Holder>(){

    override fun getItemCount(): Int {
        return singleData.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = singleData[position].name
        // Each branch sets both the icon visibility and the text style, so a recycled row never
        // keeps the other state's look.
        if (singleData[position].select){
            holder.iconView.visibility = View.VISIBLE
            holder.textView.setTextAppearance(context,R.style.theme_tint)
        }else{
            holder.iconView.visibility = View.GONE
            holder.textView.setTextAppearance(context,R.style.common_text_header_three)
        }
        // A click toggles the clicked row and clears all others. With B selected among A, B and C,
        // clicking C selects C and calls back with C's code and name. Clicking C again clears
        // everything and calls back with -1 and an empty string.
        holder.rootView.setOnClickListener {
            singleData.forEachIndexed { index, singleItemBean ->
                if (index==position){
                    singleItemBean.select = !singleItemBean.select
                }else{
                    singleItemBean.select = false
                }
            }
            // Redraws every row, because the previous selection may be anywhere in the list.
            notifyItemRangeChanged(0,singleData.size)
            if (singleData[position].select){
                selectCallBack(singleData[position].code,singleData[position].name)
            }else{
                selectCallBack(-1,"")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_filter_single_view,parent,false)
        return Holder(view)
    }

    /**
     * Looks up the three child views once per holder, so binding repeats no findViewById calls.
     */
    class Holder(itemView: View):RecyclerView.ViewHolder(itemView){
        val rootView: View = itemView.findViewById(R.id.item_single_root)
        val textView: AppCompatTextView = itemView.findViewById(R.id.item_single_text)
        val iconView: AppCompatImageView = itemView.findViewById(R.id.item_single_icon)
    }
}
