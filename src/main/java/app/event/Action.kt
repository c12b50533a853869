/*
 * A single no-argument callback that can be written as a lambda.
 */
package app.event

fun interface Action {
    fun call()
}
