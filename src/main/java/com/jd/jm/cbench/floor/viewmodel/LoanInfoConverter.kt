package com.jd.jm.cbench.floor.viewmodel

import com.meltatix.net.dsm.http.BeanConverter

// Passes the raw result through; only set when the response type is String
internal class LoanInfoConverter : BeanConverter {
    /**
     * Hands the answer's data text over as it is (the request reads a String).
     */
    override fun covert2Bean(json: String): Any? {
        return json
    }

}
