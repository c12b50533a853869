/*
 * Letter event callbacks; every method has an empty default, so implementers override selectively.
 */
package letter.callback

interface LetterCallback<T> {

    fun onComplete(letter: T) {}

    fun onInterrupt(letter: T) {}

    fun onError(letter: T, exception: Exception) {}

    fun onLost(letter: T) {}

    fun onFound(letter: T) {}
}
