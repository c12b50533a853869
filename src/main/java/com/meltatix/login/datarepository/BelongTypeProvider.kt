package com.meltatix.login.datarepository

import android.app.Application
import com.meltatix.net.dsm.DsmBelongProvider

class BelongTypeProvider(val type: String?, application: Application): DsmBelongProvider(application) {

    /**
     * E.g. roles with belongTypes A→"x" and A→"y": asking for A yields "y". With no match or no
     * role list, the result is "".
     */
    override fun getDsmBelongType(): String? {
        // the last role whose belongType matches wins; a missing value counts as ""
        var dsmBelongType = ""
        com.obdanor.login.db.LoginDbManager.getInstance()
            .getRoleInfoList(com.obdanor.login.db.LoginDbManager.getInstance().getCurrentPin())?.let{
            it.forEach { roleInfoNew ->
                if(roleInfoNew.belongType == type){
                    dsmBelongType = roleInfoNew.dsmBelongType ?: ""
                }
            }
        }
        return dsmBelongType
    }

    override fun belongType(): String? {
        return type
    }
}
