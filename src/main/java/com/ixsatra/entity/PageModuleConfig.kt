/*
 * An immutable, Serializable record of one page module's preview, name, api, param and tag, where
 * any field may be null.
 */
package com.ixsatra.entity

import java.io.Serializable

data class PageModuleConfig(val preview: String?,
                            val resourceName: String?,
                            val api: String?,
                            val param: String?,
                            val tag: String?) :Serializable
