/*
 * Account data whose nullable strings default to empty; ddState and expanded use mutableStateOf,
 * so Compose code reading them recomposes when they change.
 */
package com.meltatix.login.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable

class AccountItem : Serializable {
    //返回的用户名
    var userName: String? = ""
    //店铺名字
    var shopName: String? = ""
    var defaultRoleTypeName: String? = ""
    var belongType: String? = ""
    //店铺logo
    var shopLogo: String? = ""
    //缺省logo
    var logoDefault = -1
    //登陆pin
    var pin: String? = ""
    /**
     * Starts as DDStatus.OFFLINE until assigned.
     */
    var ddState by mutableStateOf(DDStatus.OFFLINE)
    //是否为无店铺的通用账号
    var noShopCommonAccount = false
    //是否展开
    var expanded by mutableStateOf(false)
}
