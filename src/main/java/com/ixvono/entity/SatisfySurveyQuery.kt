package com.ixvono.entity

import java.io.Serializable

/**
 * 类描述: 满意调查传值对象
 */
data class SatisfySurveyQuery(
        val courseType:Int,
        val courseId:Long
):Serializable
