package com.meltatix.login.screen

/** Updates the field state when its text changes. */
internal class InputChangeHandler(
    private val holder: RegisterViewStateHolder,
) : (String) -> Unit {
    override fun invoke(it: String) {
        holder.codeState.value = it
        // Every edit, empty or not, marks the agreement as pending again.
        holder.agreementPending = true
        holder.codeState.reset()
        // Focused only for non-empty text on an already touched field, so empty text always clears
        // it.
        holder.codeState.focused = it.isNotEmpty() && holder.codeState.touched
        // Runs last so the submit state sees the new text and flags.
        holder.refreshSubmitState()
    }
}
