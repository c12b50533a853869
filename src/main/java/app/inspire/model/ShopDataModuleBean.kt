/*
 * Groups indicator beans into one module, a transform result whose list is required and non-null.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

data class ShopDataModuleBean(
        val infos: List<ShopDataInfoBean>
) : TransformResult() {

    override fun toString(): String {
        return "SzMobileShopDataModuleViewBean(infos=$infos)"
    }
}
