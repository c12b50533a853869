/*
 * Registers a "flutter" node group with the mutual-link registry, and one shared processor handles
 * the requests routed to that node. register() builds the group with a single "openFlutter" child,
 * attaches the handler and registers the group. The handler reads moduleId and api from the
 * request parameters. It then looks up the PageLoader service bound to
 * "/JmFlutter/JmFlutterService" through Router and passes it the context, these two values and the
 * request's parameter map.
 */
package com.jm.flutter

import android.content.Context
import com.obdanor.mutual.MutualLinkNode
import com.obdanor.mutual.MutualNodeGroup
import com.obdanor.mutual.MutualProcessor
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRegistry
import com.obdanor.mutual.MutualReq
import com.obdanor.mutual.MutualResp
import com.obdanor.router.service.PageLoader
import com.jd.jm.router.Router
import kotlin.jvm.JvmStatic

object FlutterMutualRegistrar {

    /**
     * One handler instance is created with the object, and every call to register attaches that
     * same instance.
     */
    private val handler = FlutterMutualHandler()

    @JvmStatic
    fun register() {
        val node = MutualNodeGroup("flutter").apply {
            addChild(MutualLinkNode.ofProcessor("openFlutter"))
            // The label names the registrar's field explicitly, because inside apply the receiver
            // is the node group.
            setHandler(this@FlutterMutualRegistrar.handler)
        }
        MutualRegistry.register(node)
    }

    private class FlutterMutualHandler : MutualProcessor {
        override fun process(
            context: Context?,
            req: MutualReq?,
            resp: MutualResp?,
            record: MutualRecord?
        ) {
            super.process(context, req, resp, record)
            // Both values come from the request's string parameters with an empty default, and
            // both stay null when req itself is null.
            val moduleId = req?.getStringParam("moduleId", "")
            val api = req?.getStringParam("api", "")

            // Both branches make the same call, so every api name reaches the loader, openFlutter
            // or not; a null req gives an empty api and takes the else branch.
            when (req?.api.orEmpty()) {
                "openFlutter" -> {
                    val pager =
                        Router.getServiceByUri(PageLoader::class.java, "/JmFlutter/JmFlutterService")
                    // If the Router lookup yields null, the safe call skips loading.
                    pager?.loadMutualLink(context, moduleId, api, req?.paramMap)
                }
                else -> {
                    val pager =
                        Router.getServiceByUri(PageLoader::class.java, "/JmFlutter/JmFlutterService")
                    pager?.loadMutualLink(context, moduleId, api, req?.paramMap)
                }
            }
        }
    }
}
