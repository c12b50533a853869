/*
 * Supplies the network config with a fixed belongType and looks up its matching dsmBelongType
 * among the current pin's cached roles.
 */
package com.meltatix.login.datarepository

import android.app.Application
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.DsmUserConfig

class DsmRoleProvider constructor(
    private val belongType: String,
    application: Application
) : DsmUserConfig(application) {
    override fun getDsmBelongType(): String? {
        val pinUserCache = PinUserCache.getInstance5().getRoleInfoList(PinUserCache.getInstance5().currentPinKey)
        var dsmBelongType:String = ""
        if (pinUserCache != null) {
            // Scans every role without breaking, so the last match wins; no list, no match or a
            // null dsmBelongType leaves an empty string.
            for (pin in pinUserCache){
                if (pin.belongType == belongType) {
                    dsmBelongType = pin.dsmBelongType ?: ""
                }
            }
        }
        return dsmBelongType
    }

    override fun getBelongType(): String? {
        return belongType
    }
}
