package com.ixvono.growth.entity

import java.io.Serializable

/**
 * 描述:广告内容
 */
data class MaterialDTO(
        val resourceId: String,      // 资源编号
        val positionType: Int,
        val onlineStatus: Int,
        val link: String,
        val title: String,
        val jfsUrl: String,
        val positionSize: Int,
        val ownerSystem: String,   // 所属系统
        val positionNum: String,
        val rejectReason: String,
        val auditPin: String,
        val submitPin: String,
        val id: String,          // 资源项目编号
        val text: String,
        val serviceId: String,
        val skuId: String,
        val crowdPackageType: Int,
        val backgroundColor: String, // 颜色
        val submitSource: Int,
        val pictureUrl: String,
        val materialType: Int, // 广告样式类型
        val resourceName: String,
        val crowdPackageId: String,
        val version: String,
        val advertisementId: String, // 广告编号
        val name: String,
        val resourceDetailId: String,
        val resourceType: Int, // 广告类别
        val status: Int
) : Serializable
