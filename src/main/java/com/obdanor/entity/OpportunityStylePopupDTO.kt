/*
 * Holds one popup's data: heading texts, left and right button codes, a list of opportunity style
 * items and operation links.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Every field is nullable, so readers must handle any value being absent.
 */
data class OpportunityStylePopupDTO(
    val title: String?,
    val subTitle: String?,
    val atmosphereText: String?,

    val leftButtonCode: String?, //左侧按钮code
    val rightButtonCode: String?, //右侧按钮code

    val opportunityList: ArrayList<OpportunityStyleDTO>?,
    val operationLinks: ArrayList<OperationLink>?,
    val salerRecStyle: Int?,
    val atmosphereLinkName: String?,
    val atmosphereUrl: String?,
    val msgId: String?,
) : Serializable
