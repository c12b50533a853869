/*
 * Describes one search shortcut: its name, URL, and router API with parameter.
 */
package com.jm.jmsearch.entity

import java.io.Serializable

data class ShortcutInfo(
	val routerParam: String?,
	val routerApi: String?,
	val shortcutName: String?,
	val url: String?,
) : Serializable
