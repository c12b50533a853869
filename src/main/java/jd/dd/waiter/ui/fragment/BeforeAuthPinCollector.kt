/*
 * Checks each incoming pin against the fragment's pin; on a mismatch it sets the account-state tip
 * and resets reception info.
 */
package jd.dd.waiter.ui.fragment

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.waiter.account.WaiterManager

import kotlinx.coroutines.flow.FlowCollector

internal class BeforeAuthPinCollector(private val fragment: ConsultConversationFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // 判断当前登录账号与之前认证账号是否相同
        val beforeAuthDDUserPin = value
        if (!LogicUtils.comparePins(fragment.myPin, beforeAuthDDUserPin)) {
            fragment.setAccountStateTips(false, 4, null)
            // Skipped when WaiterManager has no waiter for myPin.
            WaiterManager.getInstance().getWaiter(fragment.myPin)?.setReceptionInfo(false, "", "")
        }
    }
}
