/*
 * Counterpart of the role collector: each non-null pin info sets the fragment's pin, then pairs it
 * with the current role snapshot for shop info.
 */
package com.jd.jm.cbench.floor.view

import com.obdanor.login.db.JMUserInfoViewModel
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import kotlinx.coroutines.flow.FlowCollector

class PinUserInfoCollector(private val fragment: JmWorkFragment) : FlowCollector<PinUserInfo?> {

    override suspend fun emit(value: PinUserInfo?) {
        value?.apply {
            fragment.setPin(this)
            (JMUserInfoViewModel.getInstance().pinRoleUserInfoFlow.value as PinRoleUserInfo?)?.apply {
                fragment.setShopInfo(this, value)
            }
        }
    }
}
