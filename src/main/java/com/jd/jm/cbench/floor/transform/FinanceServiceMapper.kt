/*
 * Maps a FinanceServiceResponse to a FinanceServiceViewBean by copying fields of its
 * pageConfigMap, turning a null map or any null field into an empty string.
 */
package com.jd.jm.cbench.floor.transform

import com.jd.jm.cbench.entity.FinanceServiceResponse
import app.inspire.model.FinanceServiceViewBean

fun FinanceServiceResponse.toViewBean(): FinanceServiceViewBean {
    val config = pageConfigMap
    return FinanceServiceViewBean(
        mainTitle = config?.mainCopy ?: "",
        officialIcon = config?.officialIcon ?: "",
        mainText = config?.firstText ?: "",
        creditLimit = config?.fallbackCreditLimit ?: "",
        creditLimitUnit = config?.firstUnit ?: "",
        subText = config?.subTitle ?: "",
        bubbleText = config?.bubbleButton ?: "",
        buttonText = config?.buttonLabel ?: "",
        buttonJumpUrl = config?.jumpUrlH5 ?: "",
    )
}
