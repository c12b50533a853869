/*
 * Declares the adapter contract for the order-list dialog: subclasses clear, append or replace
 * single rows, and report selection clicks through a shared callback.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import androidx.recyclerview.widget.RecyclerView

abstract class AbsPluginOrderListAdapter<T : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<T>() {

    abstract fun notifyClear()
    abstract fun notifyAddData(list: List<PluginOrderListEntity>)
    abstract fun notifyItemChange(pos: Int, pluginOrderListEntity: PluginOrderListEntity)

    var onSelectOrderClick: ((entity: PluginOrderListEntity, selected: Boolean, pos: Int) -> Unit)? =
        null
}
