/*
 * Holds an API name and its parameter string as a transform result.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

data class JumpAgreementViewBean(
    /**接口*/
    val api: String,
    /**参数*/
    val param: String
) :TransformResult()
