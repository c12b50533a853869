/*
 * Serializable request body that carries a square logo URI.
 */
package com.melredor.entity

import java.io.Serializable

data class ShopDecorationUpdateParam(

    val longUriSquare:String
) : Serializable{
    //账号类型 1-走动式销售，2-FBP，0-非VC招商用户
    var accountType:Int = 0
        /**
         * Only code inside the class can set this, and it starts at 0.
         */
        private set

    var venderId: Long = 0
        private set
}
