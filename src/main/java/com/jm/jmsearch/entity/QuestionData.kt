/*
 * Immutable holder for one question's fields; every field may be null.
 */
package com.jm.jmsearch.entity

import java.io.Serializable

data class QuestionData(val questionId: String?, val questionLink: String?, val questionTitle: String?,val routerApi: String?, val routerParam: String?,val questionIcon: String?) : Serializable
