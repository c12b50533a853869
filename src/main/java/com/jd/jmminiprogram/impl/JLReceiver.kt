/*
 * On a "showRedPoint" broadcast, sets the red-dot state of menu item 7 on the board it was built
 * with. A status extra of "1" turns the dot on.
 */
package com.jd.jmminiprogram.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obdanor.web.view.FlexibleJsBoard
import logging.Logger2

/**
 * 监听精灵红点状态变化的广播
 */
class JLReceiver(actionBar: FlexibleJsBoard) : BroadcastReceiver() {
    private val board: FlexibleJsBoard = actionBar

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val action = intent?.action
            if (action != null && action == "com.jd.jm.miniprogram:showRedPoint") {
                Logger2.logDebug("jingling", board.toString())
                val status = intent?.getStringExtra("jingling_status_key")
                // Any other value passes false, including a missing extra; exceptions are caught
                // and printed, so a failed update cannot crash the receiver.
                board.updateItemChecked(true, 7, "1" == status)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
