/*
 * Holds a single URL as a value object.
 */
package com.jm.message.model

data class MobileAliveViewBean(val url:String)
