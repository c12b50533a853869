/*
 * Holds an official answer's text fields as nullable strings.
 */
package com.jm.jmsearch.entity

import com.obdanor.entity.InformationMultipleItem
import java.io.Serializable

/**
 * Omitted arguments become empty strings, but an explicit null is still accepted.
 */
data class SearchOfficialAnswerData(val title: String?="", val content: String?="", val author: String?="", val icon: String?="", val routerApi: String?="", val routerParam: String?="", val explanationWord: String?="") : InformationMultipleItem(),Serializable
