/*
 * Immutable account-list view state; a no-argument instance has an empty list and grid order.
 */
package jd.dd.waiter.viewstate

import jd.dd.model.AccountModel

data class AccountViewState(
    val accountList: List<AccountModel> = emptyList(),
    val orderType: String = ORDER_TYPE_GRID
){
    companion object {
        const val ORDER_TYPE_GRID = "grid"
        const val ORDER_TYPE_VERTICAL = "vertical"
    }
}
