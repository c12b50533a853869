/*
 * Serializable category holding a nullable developer list and default developer fields, all
 * nullable.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class CategoryBean(
    val categoryId: String?,
    val categoryName: String?,
    val defaultDeveloper: String?,
    val developers: List<DeveloperInfoBean>?,
    val defaultDeveloperName: String?
) : Serializable
