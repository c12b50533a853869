/*
 * When a process finishes, cleans the database layer first and then the app layer; JmAppLike.exit
 * supplies it.
 */
package com.obdanor.app

import com.obdanor.multiprocess.TerminateListener
import com.meltatix.application.AppCleaner
import com.meltatix.db.manager.DbCleaner

class ExitListener internal constructor() : TerminateListener {

    override fun onFinish() {
        DbCleaner.getInstance().clean()
        AppCleaner.getInstance().clean()
    }

}
