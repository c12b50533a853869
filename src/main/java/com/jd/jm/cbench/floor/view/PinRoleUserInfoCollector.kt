/*
 * Flow collector that, on each non-null role info, refreshes the fragment's avatar and, when pin
 * info is already present, the shop info.
 */
package com.jd.jm.cbench.floor.view

import com.obdanor.login.db.JMUserInfoViewModel
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import kotlinx.coroutines.flow.FlowCollector

class PinRoleUserInfoCollector(private val fragment: JmWorkFragment) : FlowCollector<PinRoleUserInfo?> {

    override suspend fun emit(value: PinRoleUserInfo?) {
        value?.apply {
            fragment.updateUserAvatar(this)
            (JMUserInfoViewModel.getInstance().pinUserInfoFlow.value as PinUserInfo?)?.apply {
                fragment.setShopInfo(value, this)
            }
        }
    }
}
