/*
 * Maps a FloatingWindowData into a FloatingWindowViewBean, turning a null show into false and null
 * strings into empty ones, and always setting code to 0 and desc to empty.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.floor.model.FloatingWindowData
import com.jd.jm.workbench.floor.model.FloatingWindowMutualViewBean
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean

fun FloatingWindowData.toFloatingWindowModel(): FloatingWindowViewBean {
    return FloatingWindowViewBean(
        code = 0,
        desc = "",
        show = show ?: false,
        purl = purl ?: "",
        protocol = protocol ?: "",
        mutual = mutualLinkList?.run {
            val api = this.api
            val param = this.param ?: ""
            // The mutual link is kept only when its api is non-empty, and a missing param becomes
            // an empty string; a missing mutualLinkList or an empty api gives mutual = null.
            if (api.isNullOrEmpty()) {
                null
            } else {
                FloatingWindowMutualViewBean(api, param)
            }
        }
    )
}
