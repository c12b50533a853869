package com.obdanor.entity

import java.io.Serializable

/**
 * 通知拿新二
 */
data class RxBusRegetA2(val success:Boolean,val pin:String,val ddStatus:Int):Serializable
