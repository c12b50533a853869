/*
 * A serializable guidance step, holding its number, title, description and picture list.
 */
package com.jm.message.entity

import java.io.Serializable

data class GuidanceManualEntity (
    var stepNo: Int,//步骤编号（表示当前任务所在的步骤）
    var title:String? = "",//步骤的标题
    var desc:String? = "", //详细说明
    var manualPictureList:List<ManualPicture>? = listOf(),
): Serializable
