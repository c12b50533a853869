/*
 * Mutable record of one feedback submission: two business code and name pairs, contact details,
 * question text, attached files, and device, system, network and source details.
 */
package com.ixsatra.entity

/**
 * Every property except platform is nullable with no default, so callers must pass each one, even
 * as null; platform defaults to 0.
 */
data class FeedBackEntity(
    var startBusinessCode1: Long?,
    var startBusinessName1: String?,
    var startBusinessCode2: Long?,
    var startBusinessName2: String?,
    var venderId: String?,
    var userId: String?,
    var telphone: String?,
    var email: String?,
    var questionDesc: String?,
    var files: MutableList<AdditionalFile>?,
    var deviceModel: String?,
    var version: String?,
    var platform: Int = 0,
    var systemName: String?,
    var systemVersion: String?,
    var deviceBrand: String?,
    var browserVersion: String?,
    var operators: String?,
    var deviceId: String?,
    var escape: Boolean?,
    var channel: String?,
    var ip: String?,
    var sourceType: String?,
    var feedbackType: String?,
)
