/*
 * Value data for one guidance bubble: question flag, id, content text and bubble type.
 */
package com.obdanor.aigc

data class GuidanceViewBean(val isQuestion: Boolean, val id: String, val content: String, val bubbleType: String) {
    override fun toString(): String {
        return "GuidanceViewBean(isQuestion=$isQuestion, id=$id, content=$content, bubbleType=$bubbleType)"
    }
}
