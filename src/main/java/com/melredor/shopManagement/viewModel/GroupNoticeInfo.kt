/*
 * Serializable notice record whose fields are all nullable, so readers must handle missing values.
 */
package com.melredor.shopManagement.viewModel

import java.io.Serializable

data class GroupNoticeInfo(
    val title: String?, //	通知标题
    val introduce: String?, //	通知简介
    val groupId: String?, //	通知对应分组id
    val noticeType: Int?, //	通知类型
    val api: String?, //	通知对应api
    val param: String?, //	通知对应页面param

) : Serializable
