/*
 * Serializable value pairing two title strings with a list of string entries.
 */
package com.melredor.shopManagement.entity

import java.io.Serializable

data class ViolationData(val titleUp:String,val titleDown:String,val list:List<String>):Serializable
