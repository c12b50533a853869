/*
 * Open no-op implementation of LetterCallback that subclasses extend to override only the events
 * they need.
 */
package letter.callback

open class DefaultLetterCallback<T> : LetterCallback<T> {
    override fun onComplete(letter: T) {
    }

    override fun onInterrupt(letter: T) {
    }

    override fun onError(letter: T, exception: Exception) {
    }

    override fun onLost(letter: T) {
    }

    override fun onFound(letter: T) {
    }
}
