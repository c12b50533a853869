package com.jd.jm.cbench.floor.viewmodel

import com.meltatix.net.dsm.http.BeanConverter

// Passes the raw result through; only set when the response type is String
internal class LoanInfoConverter : BeanConverter {
    /**
     * This is an unchecked cast, so it is correct only when T is String.
     */
    override fun <T> covert2Bean(result: String): T? {
        return result as T
    }

}
