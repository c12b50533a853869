/*
 * Turns a per-item key selector into an index-based one by looking up items[p1]; an index outside
 * the list throws.
 */
package com.jd.jm.workbench.shopData

class JMShopDataSetActivityShopDataContent1InvokeItemsDefault2(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) :
     Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }

}
