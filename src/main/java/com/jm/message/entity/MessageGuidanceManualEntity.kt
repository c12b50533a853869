/*
 * Mutable, serializable guidance-manual model whose nullable collections default to empty; nothing
 * in the class keeps enableStatus and isEnable consistent with each other.
 */
package com.jm.message.entity

import java.io.Serializable

data class MessageGuidanceManualEntity(
    var setCode:String?="",
    var setName:String?="",
    var manualButtonList:List<ManualButton>?=emptyList(),
    var guidanceManualInfoList:List<GuidanceManualEntity>?=emptyList(),
    var buttonMap:Map<String,String> ?= emptyMap(),
    var enableStatus:Int=0,
    var isEnable:Boolean=false

):Serializable
