/*
 * Associates each dialog variant with the integer that JmDialogView matches against its type.
 */
package com.jm.ui.components

enum class DialogType(var typeValue: Int = -1) {
    CircleProcess(0), Simple(1), New(2)
}
