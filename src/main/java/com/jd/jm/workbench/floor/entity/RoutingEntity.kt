package com.jd.jm.workbench.floor.entity

import java.io.Serializable

/**
 * 职能发生改变对象
 */

data class RoutingEntity (
        val isRoutingChanged :Boolean,
        val isForceRefresh :Boolean

): Serializable
