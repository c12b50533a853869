package app.event

/**
 * Single no-argument, no-result action to run on call.
 */
interface Action {
    fun call()
}
