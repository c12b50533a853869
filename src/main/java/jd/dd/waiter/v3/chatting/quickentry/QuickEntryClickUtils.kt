/*
 * Runs the actions behind quick-entry taps. The service card flow asks the user to confirm first;
 * it then builds a BooleanTemplateData card with one button and gives the card to the caller's
 * listener, which does the sending. The negative-review card is sent through SendCardRepo in a
 * coroutine on the caller's scope, and the result is shown as a toast. The order list dialog opens
 * only for a FragmentActivity and only when the account is a main account.
 */
package jd.dd.waiter.v3.chatting.quickentry

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.jd.sdk.libbase.dialog.DialogClickListener2
import com.jd.sdk.libbase.dialog.IMDialog
import jd.dd.network.newhttp.NetException
import jd.dd.network.tcp.protocol.bodybean.BooleanTemplateData
import jd.dd.repository.SendCardRepo
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListDialog
import jd.dd.waiter.v2.utils.SynergyUtils
import jd.dd.waiter.v3.dialog.DialogTools
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object QuickEntryClickUtils {

    /**
     * 发送服务信息卡片
     */
    internal fun sendServiceCard(
        myPin: String?,
        listener: QuickEntryBarPanel.OnServiceCardSendListener?
    ) {
        val card = BooleanTemplateData()
        val tplData = BooleanTemplateData.TplData()
        card.tplData = tplData
        tplData.message = "完善装修信息，让沟通更轻松"
        tplData.location = true
        // If no waiter matches myPin, mallId is null, and string interpolation writes the text
        // null into the button URL.
        val waiter = WaiterManager.getInstance().getWaiter(myPin)
        val mallId = waiter?.mallId
        val btns: ArrayList<BooleanTemplateData.Btn> = ArrayList()
        val btn = BooleanTemplateData.Btn()
        btn.btnText = "请填写信息"
        btn.style = "stress"
        btn.isShowBtn = true
        btn.url = "https://service-cards.example/renovation-service?venderId=$mallId"
        btn.btnType = 1
        btn.content = "装修服务"
        btns.add(btn)
        // card.tplData is the same object that was assigned above, so the button list is attached
        // to the card being built. If listener is null, the card is built and then dropped.
        card.tplData.btns = btns
        // 发送卡片
        listener?.onSendServiceCard(card)
    }

    /**
     * 发送差评挽回卡片
     */
    fun sendNegativeReviewRetractionCard(scope: CoroutineScope?, myPin: String?, userPin: String?, sid: String?) {
        // If any pin or sid is null or empty, or scope is null, the method returns without sending
        // anything and without a toast.
        if (!myPin.isNullOrEmpty()
            && !userPin.isNullOrEmpty()
            && !sid.isNullOrEmpty()
            && scope != null
        ) {
            // The request runs in the caller's scope, so cancelling that scope also cancels the
            // send.
            scope.launch {
                val result = SendCardRepo.sendBadReviewsRecoverCard(myPin, userPin, sid)
                result.onSuccess {
                    // 发送成功
                    ToastUI.showSuccess(it?.text)
                }.onFailure {
                    // A NetException shows the server's own message; every other failure shows the
                    // generic operation-failed string.
                    if (it is NetException) {
                        ToastUI.showFailure(it.serverMessage)
                    } else {
                        ToastUI.showFailure(R.string.operation_failed)
                    }
                }
            }
        }
    }

    /**
     * 显示指定买家的订单
     */
    fun showOrderListDialog(
        activity: Activity?,
        myPin: String,
        customerPin: String,
        pluginName: String
    ) {
        // 如果activity不是FragmentActivity
        if (activity !is FragmentActivity) {
            // A null activity also fails this check. The dialog needs supportFragmentManager,
            // which only FragmentActivity provides.
            return
        }
        // 如果非主账号
        if (!SynergyUtils.isJmMainAccount(myPin)) {
            // A non-main account gets a toast that names pluginName, and no dialog opens.
            ToastUI.showToast("请登录和当前京麦一致的账号，进行${pluginName}操作。")
            return
        }
        // 调起 PluginOrderListDialog
        val mDialog = PluginOrderListDialog.newPluginOrderListDialog(myPin, customerPin, pluginName)
        val supportFragmentManager = activity.supportFragmentManager
        mDialog.showDialog(supportFragmentManager)
    }

    /**
     * 提醒发送服务信息卡片
     */
    fun showSendServiceCardDialog(
        activity: Activity?,
        myPin: String?,
        listener: QuickEntryBarPanel.OnServiceCardSendListener?,
        item: QuickEntryPojo
    ) {
        // With no activity there is no confirmation dialog, so no card is sent.
        if (activity == null) {
            return
        }
        DialogTools.showSimple(activity, "确定发送装修信息服务卡片给顾客吗？", null, object : DialogClickListener2 {
            override fun onClick(dialog: IMDialog): Boolean {
                // The card is sent only from this confirm callback, after the user has accepted
                // the dialog.
                sendServiceCard(myPin, listener)
                return true
            }
        })
    }
}
