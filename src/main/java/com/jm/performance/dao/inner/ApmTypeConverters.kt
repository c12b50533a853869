/*
 * Room type converters that store LoginType and StatusType as their value strings and map stored
 * strings back to the enum constants.
 */
package com.jm.performance.dao.inner

import androidx.room.TypeConverter
import com.jm.performance.buried.ApmType.LoginType
import com.jm.performance.buried.ApmType.StatusType

/**
 * ApmType 的类型转换转换器
 */
class ApmTypeConverters {

    //枚举转字符串

    @TypeConverter
    fun loginTypeToString(loginType: LoginType?): String? {
        return loginType?.value
    }

    @TypeConverter
    fun statusTypeToString(statusType: StatusType?): String? {
        return statusType?.value
    }

    //数据库字符串转枚举

    @TypeConverter
    fun toLoginType(value: String?): LoginType? {
        // Null stays null, but an unrecognised string reads back as HAND rather than failing.
        return when (value) {
            null -> null
            LoginType.HAND.value -> LoginType.HAND
            LoginType.AUTO.value -> LoginType.AUTO
            LoginType.SCAN.value -> LoginType.SCAN
            else -> LoginType.HAND
        }
    }

    @TypeConverter
    fun toStatusType(value: String?): StatusType? {
        // Null stays null, but any unrecognised string reads back as SUCCESS.
        return when (value) {
            null -> null
            StatusType.SUCCESS.value -> StatusType.SUCCESS
            StatusType.FAIL.value -> StatusType.FAIL
            else -> StatusType.SUCCESS
        }
    }
}
