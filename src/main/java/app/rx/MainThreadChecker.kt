package app.rx

import android.os.Looper

import androidx.annotation.RestrictTo

import io.reactivex.disposables.c
import io.reactivex.g0_2

object MainThreadChecker {
    /**
     * Checks the precondition that the work should run on main thread only.
     *
     * @param emitter an emitter to call onError and onSubscribe on
     * @return true if the check is valid otherwise returns false
     * @hide
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun ensureMainThread(emitter: g0_2<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A disposable is handed over first so the emitter receives onSubscribe before
            // onError, as the reactive contract requires.
            emitter.onSubscribe(c.b());
            emitter.onError(
                IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().name
                )
            );
            // Callers must stop after false; the emitter has already been terminated with an
            // error.
            return false;
        }
        return true;
    }
}
