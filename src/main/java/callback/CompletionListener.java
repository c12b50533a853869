/*
 * Single-method callback with no arguments, fired when something completes.
 */
package callback;

public interface CompletionListener {

    void onComplete();
}
