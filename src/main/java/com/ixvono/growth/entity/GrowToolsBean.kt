/*
 * Describes one tool entry with its name, description, content text, image URLs, operation label
 * and link, and color strings, all required and non-null.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowToolsBean(
        val contentBaseColor: String,
        val contentPicUrl: String,
        val operateUrl: String,
        val name: String,
        val operateName: String,
        val toolPicUrl: String,
        val contentColor: String,
        val content: String,
        val desc: String,
        val operateColor: String,
        val operateBaseColor: String
    ) : Serializable
