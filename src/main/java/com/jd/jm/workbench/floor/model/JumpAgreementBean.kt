/*
 * Immutable api/param string pair, held by JztDataResponseBean as its jumpAgreement.
 */
package com.jd.jm.workbench.floor.model

data class JumpAgreementBean(
        val api: String,
        val param: String
)
