/*
 * One immutable shop notification row with a name, a value, an api and param string, a sort value
 * and several display flags, all returned as a TransformResult.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

data class ShopNotifyItemViewBean(
    val itemId: String,
    val name: String,
    val value: String,
    val moveAble: Int,
    val api: String,
    val param: String,
    val showNew: Boolean,
    val display: Boolean,
    val sort: Int,
    val displayBubble: Boolean
): TransformResult()
