package com.ixvono.entity

import java.io.Serializable

/**
 * 类描述: 满意度对象
 */
data class SatisfyDTO(
        val surveyVerySatisfy: String,
        val surveySatisfy: String,
        val surveyGeneral: String,
        val surveyDiscontent: String,
        val surveyVeryDiscontent: String
) : Serializable
