/*
 * Converter that hands back the raw delete user response string without parsing it.
 */
package com.meltatix.login.datarepository

import com.meltatix.net.dsm.http.BeanConverter

/**
 * 原样返回删除用户接口的字符串结果
 *
 */
class DeleteUserResultConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result
    }
}
