/*
 * Converter that returns the response string as is, without parsing.
 */
package com.meltatix.login.datarepository

import com.meltatix.net.dsm.http.BeanConverter

/**
 * 原样返回字符串结果
 *
 */
class StringResultConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result
    }
}
