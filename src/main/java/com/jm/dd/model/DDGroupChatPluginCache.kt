/*
 * Caches the group-chat plugin node list for one waiter pin by supplying BaseCache with the
 * request, the cache key and the parsing of the response bytes.
 */
package com.jm.dd.model

import com.google.protobuf.GeneratedMessageLite
import com.jd.jm.router.Router
import com.jm.dd.entity.ImMutualLink
import com.jm.performance.env.EnvHelper
import com.obdanor.app.JmAppProxy
import com.obdanor.login.usercenter.manager.UserCenterManager
import com.meltatix.cache.BaseCache

class DDGroupChatPluginCache(val waiterPin: String?) :
    BaseCache<ImMutualLink.ImBizNodeListResp>() {
    /**
     * The key joins the base key, the pin, that user's nickname from the user-center service and
     * the environment key, so entries differ by account, name and environment; a null pin or a
     * missing service puts "null" into the key.
     */
    override fun genKey(req: GeneratedMessageLite<*, *>?): String {
        return super.genKey(req) + waiterPin + Router.getService(
            UserCenterManager::class.java,
            "/usercenter/UserManager"
        )?.getUserByPin(waiterPin)?.nickName + EnvHelper.envKey(
            JmAppProxy.instance.application
        )
    }

    override fun getCmd(): Int {
        return 5000100
    }

    override fun getName(): String {
        return "getDDGroupChatPluginList"
    }

    fun makeReq(): ImMutualLink.ImBizNodeListReq {
        val builder: ImMutualLink.ImBizNodeListReq.Builder
        builder = ImMutualLink.ImBizNodeListReq.newBuilder()
        if (waiterPin != null) {
            builder.subPin = waiterPin
        }
        return builder.build()
    }

    override fun bytesToBean(bs: ByteArray?): ImMutualLink.ImBizNodeListResp {
        return ImMutualLink.ImBizNodeListResp.parseFrom(bs)
    }
}
