/*
 * Serializable holder pairing an entry URL with an isOnline string.
 */
package com.meltatix.login.view

import java.io.Serializable

data class CAccountSwitch(val entry_url: String,
                          val isOnline: String) : Serializable
