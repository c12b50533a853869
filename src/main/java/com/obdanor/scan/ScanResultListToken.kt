package com.obdanor.scan

import com.google.gson.reflect.TypeToken

/**
 * 主要作用是解决 Gson 在处理泛型时的类型信息擦除问题
 */
class ScanResultListToken : TypeToken<List<ScanResult>>()
