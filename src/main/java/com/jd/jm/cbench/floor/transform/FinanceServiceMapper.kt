package com.jd.jm.cbench.floor.transform

import com.jd.jm.cbench.entity.FinanceServiceResponse
import app.inspire.model.FinanceServiceViewBean

/**
 * Every field falls back to "" when pageConfigMap or the field is null, so the bean is always
 * fully filled.
 */
fun FinanceServiceResponse.toViewBean(): FinanceServiceViewBean {
    val config = pageConfigMap
    return FinanceServiceViewBean(
        mainCopy = config?.mainCopy ?: "",
        officialIcon = config?.officialIcon ?: "",
        firstText = config?.firstText ?: "",
        fallbackCreditLimit = config?.fallbackCreditLimit ?: "",
        firstUnit = config?.firstUnit ?: "",
        subTitle = config?.subTitle ?: "",
        bubbleButton = config?.bubbleButton ?: "",
        buttonLabel = config?.buttonLabel ?: "",
        jumpUrlH5 = config?.jumpUrlH5 ?: "",
    )
}
