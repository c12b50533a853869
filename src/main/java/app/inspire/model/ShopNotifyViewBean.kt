/*
 * Wraps the list of notification rows together with a red-point flag, as a TransformResult.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

data class ShopNotifyViewBean(
    val displayRedPoint: Boolean,
    val itemList: List<ShopNotifyItemViewBean>
): TransformResult()
