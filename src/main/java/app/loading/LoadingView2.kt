/*
 * View contract for an account screen: showing and dismissing loading, failure and success reports
 * for account and role operations, and refreshing with an account node and its roles.
 */
package app.loading

import android.app.Activity
import com.meltatix.login.entity.TreeEntityNode

interface LoadingView2 {
    val activity: Activity

    fun showLoading(message: String?, cancelable: Boolean)

    fun dismissLoading()

    fun onDeleteFailure()

    fun onChangeFailure(userNick: String?)

    fun onSwitchRoleInfoFailure(errorMsg: String?)

    fun onSwitchRoleInfoSuccess()

    fun onOperateComplete()

    fun updateViewWhenDDStatusChange(dDOnline: Boolean)

    fun updateView(
        account: TreeEntityNode?,
        roles: List<TreeEntityNode>?
    )
}
