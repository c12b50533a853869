/*
 * Switches the signed-in account: it shows a progress message, then runs the view model's
 * changeAccount on the IO dispatcher, which reports success and an a2Empty flag. On failure it
 * shows a warning toast and hides the progress. On success it passes a state code to the optional
 * dismiss callback and then restarts the process.
 */
package com.meltatix.login.view

import android.content.Context
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.process.ProcessLauncher
import com.meltatix.login.R
import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class ChangeAccountAction(
    private val popWindow: AccountListPopWindow,
    private val scope: CoroutineScope,
    private val viewModel: AccountViewModel,
    private val item: AccountItem,
    private val context: Context,
    private val dismissDialogFun: ((Int) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        popWindow.showProgress("账号切换中，请稍后...")
        scope.launch(Dispatchers.IO) {
            viewModel.changeAccount(item) { success, a2Empty ->
                if (!success) {
                    // Toast and progress calls move to the main dispatcher because the coroutine
                    // was launched on IO.
                    withContext(Dispatchers.Main) {
                        ToastUtils2.show(
                            context,
                            R.drawable.newui_toast_warn,
                            context.getString(R.string.login_page_change_account_failure)
                        )
                        popWindow.dismissProgress()
                    }
                    return@changeAccount
                }
                AccountListPopWindow.log { "check a2Empty = $a2Empty" }
                // When a2Empty is true the code is 2, otherwise 3; it goes to dismissDialogFun.
                val notifyState = if (a2Empty) 2 else 3
                withContext(Dispatchers.Main) {
                    dismissDialogFun?.invoke(notifyState)
                    ProcessLauncher.getInstance().restartProcess()
                }
            }
        }
    }
}
