/*
 * Serializable value type holding one report reason's id, sort and text.
 */
package com.ixvono.entity

import java.io.Serializable

/**
 * As a data class, equality and hashing use all three fields.
 */
data class ReportReason(
        val id: Int,
        val sort: Int,
        val text: String
) : Serializable
