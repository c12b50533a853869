/*
 * Serializable group with a nullable id, name, selected flag and a list of NewVenderTask6 tasks.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class NewVenderTaskGroup6(
    val groupId: String?,
    val groupName: String?,
    val selected: Boolean?,
    val taskList: List<NewVenderTask6>?
) : Serializable
