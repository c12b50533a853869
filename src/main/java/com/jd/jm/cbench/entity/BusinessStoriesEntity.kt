/*
 * Serializable record of one story's image, link, description, name and advantage; all nullable.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class BusinessStoriesEntity(
    val imgUrl: String?,
    val link : String?,
    val desc : String?,
    val name : String?,
    val advantage : String?
): Serializable
