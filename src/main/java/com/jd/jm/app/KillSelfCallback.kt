/*
 * The ProcessCallback that killSelf passes to ProcessCenter.prepareExit; before the process ends,
 * it closes the old database, stops the TCP manager and calls checkPushService on the routed push
 * service.
 */
package com.jd.jm.app

import com.jd.jm.router.Router
import com.obdanor.process.ProcessCallback
import com.obdanor.router.service.PushService
import com.meltatix.db.olddb.OldDbHelper

import com.meltatix.net.tcp.TcpManager as FrameworkManager

class KillSelfCallback : ProcessCallback {
    override fun onError(JMError: Int, errorMsg: String?, infoMsg: String?) {
        super.onError(JMError, errorMsg, infoMsg)
    }

    override fun onBeforeExit() {
        //关闭数据库
        OldDbHelper.getInstance().close()
        FrameworkManager.getInstance().stop()
        // The ?. skips the push check when no service is registered at that URI.
        Router.getServiceByUri(PushService::class.java, "/JmMessageModule/MessageService")?.checkPushService(JmApplication.mInstance)
    }

}
