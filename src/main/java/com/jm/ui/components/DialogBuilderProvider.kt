package com.jm.ui.components

/**
 * Builds the settings of a dialog when the dialog is created.
 */
fun interface DialogBuilderProvider {
    fun build(): JmDialogConfig
}
