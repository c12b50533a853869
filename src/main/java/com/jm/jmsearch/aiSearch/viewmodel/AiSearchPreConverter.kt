/*
 * Provides a BeanConverter that casts the raw result string directly to AiSearchPreResp.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import com.jm.jmsearch.aiSearch.entity.AiSearchPreResp
import com.meltatix.net.dsm.http.BeanConverter

class AiSearchPreConverter : BeanConverter {
    override fun covert2Bean(result: String) = result as AiSearchPreResp
}
