/*
 * Carries a report's success flag and message back to callers.
 */
package com.obdanor.ability.feedback

import java.io.Serializable

data class OnReportRes(val result:Boolean, val msg:String):
    Serializable
