/*
 * Defines the hooks a plugin uses to shape the order list dialog. Every hook except createAdapter
 * has a default: search off, all selections allowed, lists passed through unchanged, and the rest
 * empty. The dialog calls initContext in onAttach, then builds its views with createAdapter,
 * customizeRecyclerView, customizeConfirmButton and initView. It wraps each list request with
 * doBeforeOrderListRequest and doAfterOrderListRequest and calls release in onDestroyView. The
 * default adapter calls initButtons for each new row and updateButtons on each bind.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import jd.dd.waiter.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jd.dd.network.http.entities.OrderListParamIn

abstract class PluginOrderListPanel {

    protected var context: Context? = null
    protected var dialog: PluginOrderListDialog? = null

    open fun initContext(dialog: PluginOrderListDialog?) {
        this.dialog = dialog
        // The context is taken from the dialog at attach time and is null when the dialog is null.
        this.context = dialog?.context
    }

    abstract fun createAdapter(): AbsPluginOrderListAdapter<*>


    protected fun createButton(
            layout: LinearLayout,
            text: String, enabled:Boolean, listener: View.OnClickListener?
    ): View {
        // The button is inflated without being attached, so the caller must add the returned root
        // to the layout. The listener receives the inner TextView, and a null listener makes taps
        // do nothing.
        val root = LayoutInflater.from(layout.context).inflate(R.layout.item_plugin_order_button, layout, false)
        val btn = root.findViewById<TextView>(R.id.item_plugin_order_btn)
        btn.text = text
        btn.isEnabled = enabled
        btn.setOnClickListener { listener?.onClick(btn) }
        return root
    }

    open fun initView(view: View) {}

    open fun release() {}

    open fun updateButtons(layout: LinearLayout) {}

    open fun initButtons(layout: LinearLayout) {}

    open fun doBeforeOrderListRequest(page:Int) {}

    open fun doAfterOrderListRequest(list: List<PluginOrderListEntity>?) {}

    open fun isSearchEnable(): Boolean {
        return false
    }

    /**
     * 配置确认按钮
     */
    open fun customizeConfirmButton(confirmButton: View) {}

    /**
     * 配置订单列表RecyclerView
     */
    open fun customizeRecyclerView(recyclerView: RecyclerView) {}

    /**
     * 配置查询参数
     */
    open fun customizeOrderListParams(params: OrderListParamIn) {}

    /**
     * 过滤订单列表
     */
    open fun filterOrderList(entities: List<PluginOrderListEntity>): List<PluginOrderListEntity> {
        return entities
    }
    /**
     * 判断订单是否可被选择
     */
    open fun canOrderSelected(orderItem: PluginOrderListEntity, isSelected: Boolean, selectedOrders: Set<String>): Boolean = true

}
