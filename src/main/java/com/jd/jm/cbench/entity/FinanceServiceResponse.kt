/*
 * Serializable wrapper holding one nullable pageConfigMap of type PageConfigData.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class FinanceServiceResponse(
    val pageConfigMap: PageConfigData?,
) : Serializable
