/*
 * Carries one theme's id, version, name, enabled flag and resource download URL as a
 * TransformResult.
 */
package app.theme

import com.meltatix.transform.base.TransformResult

data class ThemeVersionViewBean(
    val themeID: String,
    val themeVersion: Int,
    val themeName:String,
    val enable: Boolean,
    val resourceDownLoadUrl:String
):TransformResult()
