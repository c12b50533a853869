package com.jd.jm.workbench.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * description ：订单通用问题
 */
data class QuestionResult(

        /**
         * 标题
         */
        val questionTitle: String?,
        /**
         * id
         */
        val questionId: String?,
        /**
         * 浏览量
         */
        val views: String?,
        /**
         * 相似问题数量
         */
        val sameQuestions: String?,
        /**
         * 回复数量
         */
        val respNum: String?,

        val status: Int?,

        val answers: ArrayList<AnswerInfoResult>?,

) : Serializable {
}
