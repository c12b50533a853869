/*
 * Serializable, read-only holder of one component's texts, image strings, click info, nested
 * button and product lists, background image and embedded page URL; all fields may be null.
 */
package com.obdanor.entity

import java.io.Serializable

data class InstanceDetail(
    val componentCode: String?,
    val title: String?,
    val subTitle: String?,
    val operatingImages: String?,
    val characterImages: String?,
    val operatingContent: String?,
    val btnClickInfo: String?,
    val buttonList: List<ButtonList?>?,
    val operatingProducts: List<OperatingProducts?>?,
    val backgroundImage: String?,
    val iframeUrl: String?,
): Serializable
