/*
 * Turns a per-item content-type selector into an index-based one by looking up items[p1]; an index
 * outside the list throws.
 */
package com.jd.jm.workbench.shopData

class JMShopDataSetActivityShopDataContent1InvokeItemsDefault3(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) :
     Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }

}
