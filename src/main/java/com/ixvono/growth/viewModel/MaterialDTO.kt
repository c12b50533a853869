/*
 * Serializable value holder for a link, position number and text, each nullable.
 */
package com.ixvono.growth.viewModel

import java.io.Serializable

data class MaterialDTO(val link:String?,val positionNum:String?,val text:String?):Serializable{


}
