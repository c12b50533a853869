/*
 * Describes one inspire instance, carried as a transform result and usable as a multi-type list
 * item.
 */
package app.inspire.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meltatix.transform.base.TransformResult

data class InspireInstanceViewBean(
        val instanceId: String,
        val templateKey: String,
        val inspireId: String,
        val supportClose: Boolean,
        val strategyCode: String,
        val instanceDetail: List<InstanceDetailViewBean>,
        val warningLevel: Int,
        val finesseId: String,
) : TransformResult(), MultiItemEntity {
    /**
     * Computed on each read from templateKey by exact string match, e.g. "standard_images" gives
     * 6; any unlisted key, including a case variant, falls back to 0.
     */
    override val itemType: Int get() = when (templateKey) {
        "standard" -> 5
        "standard_images" -> 6
        "card_img_app" -> 7
        "simple" -> 1
        "simple_custom" -> 2
        "simple_new" -> 3
        "simple_custom_new" -> 4
        else -> 0
    }
}
