/*
 * Adds micro-payment actions to each order row of the plugin order list dialog. It reads the agent
 * and customer pins from the dialog arguments. After each order list load it takes one of two
 * paths: it asks a batch request which orders can be paid and passes that map to the adapter, or,
 * for a direct or supplier account that is not downgraded, it skips that query and offers a goods
 * selection button that fetches the order detail and opens a selection sheet. A loading dialog is
 * shown before each request and dismissed in its callback, and release cancels the batch request
 * and every tracked detail request.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import jd.dd.waiter.R
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import jd.dd.network.http.color.request.BatchCanMicroPayRequest
import jd.dd.network.http.color.request.OrderDetailRequest
import jd.dd.network.http.entities.OrderDetailParamIn
import jd.dd.network.http.entities.TOrderDetailColor
import jd.dd.v3.utils.FallbackConfig
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.util.JumpUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.dialogs.micropay.GoodsSelectSheet
import jd.dd.waiter.v3.utils.ToastUI

/**
 * 订单列表插件：小额打款
 */
class PluginMicroPayment : PluginOrderListPanel() {

    private val TAG = "PluginMicroPayment"

    /**
     * 批量查询订单是否可小额打款的请求
     */
    private var request: BatchCanMicroPayRequest? = null

    /**
     * 小额打款决议
     */
    private fun dealResult(microMap: Map<String, Boolean>?) {
        // A null or empty map leaves every row's payment state unchanged.
        if (microMap.isNullOrEmpty()) return
        // The switch picks the target: off updates the dialog's current adapter, which does
        // nothing if the dialog or adapter is null; on builds a new adapter through createAdapter
        // and updates that one.
        if (!FallbackSwitch.downgradeFixMicroPayment()) {
            val adapter = dialog?.adapter as PluginOrderListAdapter?
            adapter?.updateMicroPayState(microMap)
            return
        }
        val adapter = createAdapter()
        adapter.updateMicroPayState(microMap)
    }

    /**
     * 当前登录的账号 pin
     */
    private var myPin: String? = null

    /**
     * 当前聊天对象的 pin
     */
    private var customerPin: String? = null

    override fun initContext(dialog: PluginOrderListDialog?) {
        super.initContext(dialog)
        // isSelfMicroTransfer reads myPin lazily and caches the result, so it must first be read
        // after this point; a read before the pin is set fixes it at false.
        myPin = dialog?.arguments?.getString("myPin")
        customerPin = dialog?.arguments?.getString("customerPin")
    }

    override fun createAdapter(): PluginOrderListAdapter {
        return PluginOrderListAdapter(this)
    }

    override fun initButtons(layout: LinearLayout) {
    }

    override fun updateButtons(layout: LinearLayout) {
        // Buttons are rebuilt from the row entity kept in the layout tag, and a layout with no
        // such tag is left untouched.
        if (layout.tag !is PluginOrderListEntity) return
        // Clearing first keeps repeated binds of the same row from stacking buttons.
        layout.removeAllViews()
        val bean = layout.tag as PluginOrderListEntity
        if (isSelfMicroTransfer) {
            updateButtonsForSelf(layout, bean)
            return
        }
        // Only a value of exactly 1 gets the record and pay buttons; any other value, such as 0,
        // gets a single disabled label.
        if (bean.canMicroPay == 1) {
            // 打款记录按钮
            layout.addView(createButton2(layout, bean.orderId))
            // 小额打款按钮
            layout.addView(createButton(layout, "小额打款", true) {
                JumpUtils.openFlutter(context, "afsPayment", "", bean.orderId, myPin, customerPin)
            })
        } else {
            layout.addView(createButton(layout, "不支持小额打款", false, null))
        }
    }

    private fun createButton2(layout: LinearLayout, orderId: String): View {
        // The view is inflated without attaching, because updateButtons adds it itself.
        val view = LayoutInflater.from(layout.context).inflate(R.layout.dd_item_order_button_2, layout, false)
        val button = view.findViewById<TextView>(R.id.item_plugin_order_sub_btn)
        button.text = "打款记录"
        button.isEnabled = true
        button.setOnClickListener {
            JumpUtils.openFlutter(context, "afsPaymentList", "", orderId, myPin, customerPin)
        }
        return view
    }

    override fun doBeforeOrderListRequest(startIndex: Int) {
        // Every path of doAfterOrderListRequest dismisses this dialog, or the 5000 ms argument
        // ends it.
        LoadingDialog.show(context, true, 5000L)
    }

    override fun doAfterOrderListRequest(orderList: List<PluginOrderListEntity>?) {
        if (orderList.isNullOrEmpty()) {
            LoadingDialog.dismiss()
            return
        }

        // 自转账场景不查询批量打款状态
        if (isSelfMicroTransfer) {
            LoadingDialog.dismiss()
            return
        }

        // Each load replaces the stored request. The identity check means only the newest batch's
        // callback dismisses loading, but results from older batches still reach dealResult.
        val batch = BatchCanMicroPayRequest(myPin)
        request = batch
        request?.setParams(PluginOrderListEntity.getOrderIds(orderList), customerPin)
        request?.setOnEventListener {
            if (request === batch) LoadingDialog.dismiss()
            dealResult(batch.result)
        }
        request?.execute()
    }

    override fun release() {
        super.release()
        request?.cancel()
        // Clearing after cancel stops the list from holding finished requests past release.
        detailRequests.forEach { it.cancel() }
        detailRequests.clear()
    }

    // ================= 自转账支持 =================

    /** 自转账订单详情请求列表 */
    private val detailRequests = mutableListOf<OrderDetailRequest>()

    /**
     * 是否为自转账场景（首次访问时判定一次）。
     * 为 true 时：当前账号是自营或供应商且未降级，使用 GoodsSelectSheet 选品。
     * 为 false 时：走原有 BatchCanMicroPayRequest 批量状态查询逻辑。
     */
    private val isSelfMicroTransfer: Boolean by lazy {
        // A null pin gives false without asking WaiterManager, and the value is computed only once
        // per plugin.
        myPin != null && (!FallbackConfig.downgradeSelfMicroTransfer() &&
                WaiterManager.getInstance().let { it.isJdDirect(myPin!!) || it.isSupplier(myPin!!) })
    }

    /**
     * 自转账场景下的按钮：点击"选择商品"后拉取商品列表，有商品则展示商品选品弹窗，
     * 无商品则 Toast 提示。
     */
    private fun updateButtonsForSelf(layout: LinearLayout, bean: PluginOrderListEntity) {
        layout.addView(
            createButton(layout, "选择商品", true) {
                showGoodsSelectSheet(bean)
            }
        )
    }

    /**
     * 拉取订单详情，解析其中的商品列表，若有商品则打开 GoodsSelectSheet 选品。
     */
    private fun showGoodsSelectSheet(bean: PluginOrderListEntity) {
        // A click does nothing unless the context is a FragmentActivity, because the sheet needs
        // its fragment manager.
        val activity = context as? FragmentActivity ?: return
        LoadingDialog.show(context, true, 5000L)
        val request = OrderDetailRequest(myPin, OrderDetailParamIn().apply {
            orderId = bean.orderId
            customer = customerPin
            waiter = myPin
            lang = "zh_CN"
            source = "CN"
            encryptNew = "true"
            authType = 4
        })
        // Requests are tracked so release can cancel them, and they stay in the list until then.
        detailRequests.add(request)
        request.setOnEventListener {
            LoadingDialog.dismiss()
            val waresList = buildWares(request.result)
            // A null detail result also reaches this branch, because buildWares returns an empty
            // list for it.
            if (waresList.isEmpty()) {
                LogUtils.w(TAG, "showGoodsSelectSheet: no goods, orderId=${bean.orderId}")
                ToastUI.showToast("暂无可打款商品")
                return@setOnEventListener
            }
            LogUtils.i(TAG, "showGoodsSelectSheet: orderId=${bean.orderId}, goods=${waresList.size}")
            // Null pins are passed as empty strings, and the wares are copied into an ArrayList
            // for the sheet.
            val sheet = GoodsSelectSheet.newInstance(
                myPin.orEmpty(), customerPin.orEmpty(), bean.orderId, ArrayList(waresList)
            )
            sheet.showDialog(activity.supportFragmentManager)
        }
        request.execute()
    }

    /**
     * 从订单详情的 [TOrderDetailColor] 中提取商品列表，转换为 [PluginOrderListEntity.PluginOrderListWareEntity]。
     */
    private fun buildWares(color: TOrderDetailColor?): List<PluginOrderListEntity.PluginOrderListWareEntity> {
        // A null detail or a null product list gives an empty list.
        val products = color?.orderProductDtos ?: return emptyList()
        val result = mutableListOf<PluginOrderListEntity.PluginOrderListWareEntity>()
        products.forEach { vo ->
            val mt = vo.goodsMicroTransferVO
            result.add(
                PluginOrderListEntity.PluginOrderListWareEntity(
                    imgPath = vo.imgurl ?: "",
                    productNum = runCatching { vo.itemNum.toInt() }.getOrDefault(0),
                    skuId = vo.skuId ?: vo.pid ?: "",
                    name = vo.name ?: "",
                    price = vo.price3 ?: "",
                    microTransferShow = mt?.show ?: -1,
                    notSupportMessage = mt?.notSupportMessage ?: ""
                )
            )
        }
        return result
    }
}
