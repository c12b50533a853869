/*
 * Text-change handler for the name field: it stores the new text and marks the field focused only
 * when the text is non-empty and the field was already touched.
 */
package com.meltatix.login.screen

internal class NameInputChange(
    private val holder: RegisterViewStateHolder
) : (String) -> Unit {

    override fun invoke(it: String) {
        holder.nameInput.value = it
        holder.nameInput.focused = it.isNotEmpty() && holder.nameInput.isTouched
    }
}
