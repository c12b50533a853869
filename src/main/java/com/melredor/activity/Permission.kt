/*
 * One permission row: its key, title, description, and an open flag that can be refreshed.
 */
package com.melredor.activity

data class Permission(val key: String, val title: String, var open: Boolean = false,
                      val desc: String)
