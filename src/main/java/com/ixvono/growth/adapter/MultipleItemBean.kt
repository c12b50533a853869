package com.ixvono.growth.adapter

data class MultipleItemBean(val name: String, val code: String, var select: Boolean)
