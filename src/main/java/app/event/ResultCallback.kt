/*
 * A generic callback that receives one result of type T.
 */
package app.event

interface ResultCallback<T> {
    fun onResult(result: T)
}
