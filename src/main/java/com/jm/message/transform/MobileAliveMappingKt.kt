/*
 * Wraps the response URL in a view bean; a null URL becomes an empty string.
 */
package com.jm.message.transform

import com.jm.message.model.MobileAliveResponse
import com.jm.message.model.MobileAliveViewBean

fun MobileAliveResponse.toMobileAliveInfo(): MobileAliveViewBean {
    return MobileAliveViewBean(this.url ?: "")
}
