/*
 * Signs SDK POST requests by handing the URI, body, business ids and headers to
 * SignatureInterceptor.post, then returns the URI it yields.
 */
package com.jm.dd.app

import com.jd.security.jdguard.Interceptors.SignatureInterceptor
import jd.dd.dependency.IJDGuardProvider
import java.net.URI

class JMJDGuardProvider : IJDGuardProvider {
    override fun addSigPost(uri: URI?, postContent: ByteArray?, bizCat: String?, bizId: String?, headers: MutableMap<String, String>?, origHeaders: Map<String, String>?, vararg bodyHashLowercase: Boolean): URI {
        return SignatureInterceptor.post(uri, postContent, bizCat, bizId, headers, origHeaders, true)
    }
}
