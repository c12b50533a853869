package com.obdanor.tab

//跳转原生页面
const val OPEN_NATIVE_TAB = "openNativeTab"
