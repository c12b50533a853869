/*
 * Default content-type selector for lazy items that gives every item the null content type.
 */
package com.jd.jm.workbench.shopData

object JMShopDataSetActivityShopDataContent1InvokeItemsDefault1 :
   Function1<Any?,Any?>{
   override fun invoke(p1: Any?): Nothing? {
    return null
  }

}
