/*
 * Listens on the bus key "update_user_avatar" and, for each map carrying a user pin and app, sends
 * a "get-personal-card" request over a channel opened for that user's key. init registers the
 * observer with observeForever, and nothing in this class removes it.
 */
package com.jd.sdk.imui.event

import androidx.lifecycle.Observer
import com.jd.sdk.imcore.account.AccountUtils
import com.jd.sdk.imcore.databus.DDBus
import com.jd.sdk.imcore.utils.StringUtils
import com.jd.sdk.imlogic.interf.Server
import com.jd.sdk.libbase.log.LogUtils2
import kotlin.LazyThreadSafetyMode

class EventReceiver {

    private val mAvatarObserver = Observer<Map<String, String>> {
        // Empty maps are dropped before any lookup or logging.
        if (it.isEmpty()) return@Observer

        val avatarUrl = it["avatarUrl"]
        val userPin = it["userPin"]
        val userApp = it["userApp"]
        val userKey = AccountUtils.assembleUserKey(userPin, userApp)

        LogUtils2.info(TAG, "===> avatar url : $avatarUrl")
        // The key is built before this check so an empty assembled key also stops the request; the
        // check is what keeps the !! below from failing.
        if (StringUtils.hasEmpty(userPin, userApp, userKey)) {
            return@Observer
        }
        // A channel is opened for each event and closed right after its single send.
        val channel = Server.getInstance().openChannel(userKey, null)
        channel.send("get-personal-card", HashMap<String, String>().apply {
            this["userPin"] = userPin!!
            this["userApp"] = userApp!!
        })
        channel.close()
    }

    fun init() {
        DDBus.getInstance().with<Map<String, String>>("update_user_avatar").observeForever(mAvatarObserver)
    }

    companion object {

        val TAG: String = EventReceiver::class.java.simpleName

        val instance: EventReceiver by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EventReceiver()
        }
    }
}
