/*
 * Immutable response holder: display flag, texts, a non-null JztModuleInfoBean list and one
 * JumpAgreementBean.
 */
package com.jd.jm.workbench.floor.model

data class JztDataResponseBean(
        val display: Boolean,
        val name: String,
        val value: String,
        val moduleDesc: String,
        val modules: List<JztModuleInfoBean>,
        val jumpAgreement: JumpAgreementBean
)
