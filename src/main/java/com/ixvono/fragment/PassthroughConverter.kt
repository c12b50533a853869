/*
 * Returns the given result string unchanged, leaving any parsing to the caller.
 */
package com.ixvono.fragment

import com.meltatix.net.dsm.http.ResponseConverter

/**
 * 原样透传字符串
 */
class PassthroughConverter : ResponseConverter<String> {
    override fun convert(result: String): String {
        return result
    }
}
