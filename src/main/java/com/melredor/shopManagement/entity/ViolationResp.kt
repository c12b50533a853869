/*
 * Serializable wrapper around one notice text, which may be null.
 */
package com.melredor.shopManagement.entity

import java.io.Serializable

data class ViolationResp(val noticeText: String?): Serializable
