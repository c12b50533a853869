/*
 * Wraps a FileItem as a section list entry with mutable position and selection.
 */
package com.obdanor.open

import com.chad.library.adapter.base.entity.SectionEntity

data class FileItemWrapper(
    override val isHeader: Boolean,
    var position: Int,
    val file: FileItem
) : SectionEntity {
    var selected: Boolean = false
}
