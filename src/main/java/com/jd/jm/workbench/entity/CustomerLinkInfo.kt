/*
 * A Serializable wrapper around a single nullable link URL.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class CustomerLinkInfo(val linkUrl: String?) : Serializable
