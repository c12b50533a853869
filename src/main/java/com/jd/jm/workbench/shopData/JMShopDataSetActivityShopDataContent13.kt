/*
 * Key selector for lazy-list rows that maps each ShopDataModuleViewBean to its module id, so a row
 * keeps its identity when items move.
 */
package com.jd.jm.workbench.shopData

import app.model.ShopDataModuleViewBean

object JMShopDataSetActivityShopDataContent13 :
    Function1<ShopDataModuleViewBean, Any> {
    override fun invoke(module: ShopDataModuleViewBean): Any {
        return module.readModuleId()
    }

}
