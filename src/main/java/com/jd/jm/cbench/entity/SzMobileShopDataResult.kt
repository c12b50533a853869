/*
 * Response model adding two nullable flags, a jump agreement and shop data modules to
 * BaseResponse.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class SzMobileShopDataResult(
    val displayRedPoint: Boolean?,
    val slide: Boolean?,
    val jumpAgreement: JumpAgreement?,
    val modules: ArrayList<SzMobileShopDataModule>?
) : BaseResponse()
