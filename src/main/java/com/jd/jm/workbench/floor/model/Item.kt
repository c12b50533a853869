/*
 * Immutable serializable entry held in FundsCenterResponse.itemList; every field is nullable.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class Item(
    val param:String ?,
    val name:String ?,
    val api:String ?,
    val tag:String ?,
    val ItemId:String ?
) :Serializable
