/*
 * Supplies a fixed belong type and looks up the matching dsm belong type in the current pin's
 * cached role list, acting as the request provider when roles are switched.
 */
package com.meltatix.login.datarepository

import android.app.Application
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.DsmUserConfig

class BelongTypeProvider(val type: String?, application: Application): DsmUserConfig(application) {

    override fun getDsmBelongType(): String? {
        // the last role whose belongType matches wins; a missing value counts as ""
        var dsmBelongType = ""
        PinUserCache.getInstance5()
            .getRoleInfoList(PinUserCache.getInstance5().currentPinKey)?.let{
            // For example, roles with belongType "x" whose dsm values are "a" and then null give
            // "" for type "x"; a missing list or no match also gives "".
            it.forEach { roleInfoNew ->
                if(roleInfoNew.belongType == type){
                    dsmBelongType = roleInfoNew.dsmBelongType ?: ""
                }
            }
        }
        return dsmBelongType
    }

    override fun getBelongType(): String? {
        return type
    }
}
