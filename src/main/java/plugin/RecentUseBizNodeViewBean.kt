/*
 * Recently used business node with code, name and icon, typed as a TransformResult.
 */
package plugin

import com.meltatix.transform.base.TransformResult

data class RecentUseBizNodeViewBean(
    /**业务code*/
    val serviceCode: String,
    /**业务code对应名称*/
    val serviceName: String,
    /**业务code对应识别码图标*/
    val iconUrl: String,
) : TransformResult()
