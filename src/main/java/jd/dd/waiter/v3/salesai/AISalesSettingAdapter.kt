/*
 * Fills the settings list with only the responses whose settings are marked to be shown. Each row
 * shows the name and a switch that reflects isOpen. Taps on the row or the switch send the bound
 * response to an OnAISalesSettingListener. updateItem swaps in a fresh response with the same
 * settingCode and redraws only that row.
 */
package jd.dd.waiter.v3.salesai

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jd.jmworkstation.view.SwitchView

import jd.dd.network.response.AISalesSettingResponse
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

class AISalesSettingAdapter : RecyclerView.Adapter<AISalesSettingHolder>() {

    /**
     * Holds the filtered copy, so positions refer to visible rows only.
     */
    private val mItems = ArrayList<AISalesSettingResponse>()
    private var mListener: OnAISalesSettingListener? = null

    fun setItems(items: List<AISalesSettingResponse>) {
        try {
            mItems.clear()
            items.forEach {
                // A null settings object or an isShow that is not true drops the entry. For
                // example, isShow values of true, false and null give one row.
                if (it.settings?.isShow == true) {
                    mItems.add(it)
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            LogUtils.e("AISalesSetting", e.message)
        }
    }

    fun setOnSettingClickListener(listener: OnAISalesSettingListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: AISalesSettingHolder, position: Int) {
        val item = mItems[position]
        // The response goes on both views so that each click listener can read it without looking
        // up the position.
        holder.itemView.tag = item
        holder.switch.tag = item
        ViewUtils.setText(holder.name, item.settingName)
        // Shows the switch off when settings is null.
        holder.switch.isOpened = item.settings?.isOpen ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AISalesSettingHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_aisales_setting_item, parent, false)
        val holder = AISalesSettingHolder(view)

        holder.itemView.setOnClickListener {
            if (it.tag is AISalesSettingResponse) {
                mListener?.onItemClick(it.tag as AISalesSettingResponse)
            }
        }

        holder.switch.setOnClickListener {
            if (it.tag is AISalesSettingResponse) {
                mListener?.onSwitchClick(it.tag as AISalesSettingResponse)
            }
        }

        holder.switch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
            }

            override fun toggleToOff(view: SwitchView?) {
            }
        })

        return holder
    }

    /**
     * Does a linear search by settingCode and replaces only the first match. TextUtils.equals
     * treats two null codes as equal. A code with no visible row changes nothing and adds no row.
     */
    fun updateItem(item: AISalesSettingResponse) {
        var index = 0
        mItems.forEach {
            if (TextUtils.equals(item.settingCode, it.settingCode)) {
                mItems[index] = item
                notifyItemChanged(index)
                return
            }
            index++
        }
    }

}
