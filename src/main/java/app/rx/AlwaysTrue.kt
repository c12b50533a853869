package app.rx

import androidx.annotation.RestrictTo

/**
 * Function that always returns true, with or without an argument.
 *
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
    /**
     * Both overloads ignore their input, so one instance serves as a zero-arg supplier and as a
     * one-arg predicate.
     */
    override fun invoke(): Boolean {
        return true;
    };

    override fun invoke(ignored: Any): Boolean {
        return true;
    }
}
