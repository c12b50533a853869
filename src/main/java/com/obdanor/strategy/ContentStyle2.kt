/*
 * Plain key, version and description triple, whose toString labels itself ContentStyle without the
 * 2.
 */
package com.obdanor.strategy

data class ContentStyle2(
    val key: String,
    val versionName: String,
    val desc: String
) {
    override fun toString(): String =
        "ContentStyle(key=$key, versionName=$versionName, desc=$desc)"
}
