/*
 * Top-level transform result: a slide flag, an optional jump agreement that may be null, and a
 * required list of modules that each hold indicator beans.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

data class ShopDataResultBean(
        val slide: Boolean,
        val jumpAgreement: JumpAgreementViewBean?,
        val modules: List<ShopDataModuleBean>

) : TransformResult() {

    override fun toString(): String {
        return "SzMobileShopDataResultViewBean(slide=$slide, jumpAgreement=$jumpAgreement, modules=$modules)"
    }
}
