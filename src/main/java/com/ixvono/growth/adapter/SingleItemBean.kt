package com.ixvono.growth.adapter

data class SingleItemBean(val name: String, val code: Int, var select: Boolean)
