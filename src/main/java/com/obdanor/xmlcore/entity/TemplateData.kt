/*
 * Serializable result holder pairing c_2 items with a success flag, defaulting empty/false.
 */
package com.obdanor.xmlcore.entity

import com.valnonex.flexbox.litho.c_2

import java.io.Serializable

data class TemplateData(
    var datas: List<c_2> = ArrayList(),
    var success: Boolean = false
) : Serializable
