/*
 * Holds one settings row's name label and switch, looked up once at creation so each bind reuses
 * them instead of searching the view tree again.
 */
package jd.dd.waiter.v3.salesai

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.jd.jmworkstation.view.SwitchView
import jd.dd.waiter.R

@StabilityInferred(parameters = 0)
class AISalesSettingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val name: TextView = itemView.findViewById(R.id.sales_ai_setting_name_tv)
    val switch: SwitchView = itemView.findViewById(R.id.sales_ai_setting_value_sv)

}
