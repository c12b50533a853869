package com.jd.jm.cbench.floor.viewmodel

//跳转view bean
data class JumpViewBean(val api: String, val param: String)
