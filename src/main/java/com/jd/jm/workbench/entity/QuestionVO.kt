package com.jd.jm.workbench.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * description ：订单通用问题
 */
data class QuestionVO(

        val questionResults: ArrayList<QuestionResult>?,

        val param: String?,

        val api: String?,

        ) : Serializable {
}
