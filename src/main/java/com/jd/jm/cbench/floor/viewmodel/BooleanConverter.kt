package com.jd.jm.cbench.floor.viewmodel

import com.meltatix.net.dsm.http.BeanConverter

/** 保存结果 Boolean 类型转换器 */
internal class BooleanConverter : BeanConverter {
    /**
     * Returns the input parsed as Boolean.
     */
    override fun covert2Bean(result: String): Any {
        return result.toBoolean()
    }
}
