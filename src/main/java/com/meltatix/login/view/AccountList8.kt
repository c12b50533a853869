/*
 * Suspending action that collects the view model's event flow and shows each event's message as a
 * toast. The first component of each event is ignored.
 */
package com.meltatix.login.view

import android.content.Context
import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.login.viewmodel.AccountViewModel

class AccountList8(
    private val viewModel: AccountViewModel,
    private val context: Context
) {
    suspend operator fun invoke(){
        // The call stays suspended while collection runs. It ends only when the flow completes or
        // the caller is cancelled.
        viewModel.eventFlow.collect { (_, message) ->
            ToastUtils2.show(context, message)
        }

    }
}
