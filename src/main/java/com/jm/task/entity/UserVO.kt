/*
 * Response describing a user by name, type code and show name, all nullable.
 */
package com.jm.task.entity

import com.meltatix.transform.base.BaseResponse

data class UserVO(
    val userName: String?,
    val userType: Int?,
    val showName: String?
) : BaseResponse() {

}
