/*
 * Customizes the shared order-list panel for picking orders to link to a new to-do. At init it
 * reads both pins from the dialog arguments. It then caps selection at ten orders, forces the
 * confirm button visible, and swaps the list's divider and padding. Each order-list request is
 * bracketed by a loading dialog that is shown before the request and dismissed after it. release()
 * cancels the stored request, if one is held, after the base cleanup.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.jd.sdk.imui.group.settings.widget.LoadingDialog

import jd.dd.network.http.color.request.BatchCanMicroPayRequest
import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v3.utils.ToastUI

/**
 * 创建待办场景
 */
class PluginCreateTodo : PluginOrderListPanel() {

    /** 我的京东号 */
    private var myPin: String? = null

    /** 当前会话用户ID */
    private var customerPin: String? = null

    private var request: BatchCanMicroPayRequest? = null

    /**
     * The base setup runs first; a null dialog, null arguments or a missing key leaves the
     * matching pin null.
     */
    override fun initContext(dialog: PluginOrderListDialog?) {
        super.initContext(dialog)
        myPin = dialog?.arguments?.getString("myPin")
        customerPin = dialog?.arguments?.getString("customerPin")
    }

    override fun release() {
        super.release()
        request?.cancel()
    }

    /**
     * 对于创建待办，限制最多选择10个订单
     */
    override fun canOrderSelected(
        order: PluginOrderListEntity,
        select: Boolean,
        selectedOrders: Set<String>
    ): Boolean {
        // Only adding is limited and deselecting is always allowed. For example, with 9 selected
        // the tenth is accepted, but with 10 selected an eleventh shows the toast and returns
        // false.
        if (select && selectedOrders.size >= 10) {
            ToastUI.showToast("单个待办最多可关联 10 个订单")
            return false
        }
        return true
    }

    /**
     * 自定义操作按钮
     */
    override fun customizeConfirmButton(confirmButton: View) {
        super.customizeConfirmButton(confirmButton)

        ViewUtils.setViewVisible(confirmButton, true)
    }

    /**
     * 自定义 recyclerView
     */
    override fun customizeRecyclerView(recyclerView: RecyclerView) {
        super.customizeRecyclerView(recyclerView)

        // 修改分割线方式
        recyclerView.removeItemDecorationAt(0)
        // The removal above assumes the base added a decoration at index 0, since
        // removeItemDecorationAt throws when none exists. The new vertical divider then replaces
        // it.
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val verticalDrawable: Drawable = recyclerView.context.resources.getDrawable(R.drawable.divider_line_eeeeee)
        dividerItemDecoration.setDrawable(verticalDrawable)
        recyclerView.addItemDecoration(dividerItemDecoration)

        // 取消边距
        recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * 在请求订单列表之前
     */
    override fun doBeforeOrderListRequest(requestId :Int) {
        // The timeout is 5 * 1000L = 5000 ms, and requestId is not used here.
        LoadingDialog.show(context, true, 5 * 1000L)
    }

    /**
     * 在请求订单列表之后
     */
    override fun doAfterOrderListRequest(originOrderList: List<jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListEntity>?) {
        // Dismissed whatever the outcome, including a null list, so every request closes the
        // loading dialog opened before it.
        LoadingDialog.dismiss()
    }

    /**
     * 是否允许使用订单搜索功能
     */
    override fun isSearchEnable(): Boolean {
        return true
    }

    override fun createAdapter() = CreateTodoPluginOrderListAdapter()
}
