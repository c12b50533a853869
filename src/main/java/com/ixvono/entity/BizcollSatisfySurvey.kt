/*
 * Holds one satisfaction survey answer about a course, its video and lecturer, serializable to
 * pass whole.
 */
package com.ixvono.entity

import java.io.Serializable

data class BizcollSatisfySurvey(
    val reason: String,
    val courseType: Int,
    val satisfyType: Int,
    val videoId: Long,
    val lecturerId: Long,
    val courseName: String,
    val pin: String,
    val labelName: String,
    val courseId: Long
) : Serializable
