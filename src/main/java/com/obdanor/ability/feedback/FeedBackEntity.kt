package com.obdanor.ability.feedback

import java.io.Serializable

/**
 * 反馈提交实体类
 */
data class FeedBackEntity(
    //反馈类型主版编码（一级）
    var startBusinessCode1: Long?,
    //反馈类型主版名称（一级）
    var startBusinessName1: String?,
    //反馈类型主版编码（二级）
    var startBusinessCode2: Long?,
    //反馈类型主版名称（二级）
    var startBusinessName2: String?,
    //供应商ID
    var venderId: String?,
    //用户id
    var userId: String?,
    //联系方式
    var telphone: String?,
    //邮箱
    var email: String?,
    //问题描述
    var questionDesc: String?,
    //附件文件
    var files: MutableList<AdditionalFile>?,
    //设备型号
    var deviceModel: String?,
    //版本号
    var version: String?,
    //平台
    var platform: Int = 0,
    var systemName: String?,
    var systemVersion: String?,
    var deviceBrand: String?,
    //浏览器版本
    var browserVersion: String?,
    //运营商
    var operators: String?,
    //设备号
    var deviceId: String?,
    //是否免打扰
    var escape: Boolean?,
    //渠道
    var channel: String?,
    //来源ip
    var ip: String?,
    //提交类型
    var sourceType: String?,
    //反馈类型
    var feedbackType: String?
) : Serializable
