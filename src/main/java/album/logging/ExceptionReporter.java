/*
 * Forwards a caught throwable and its code to the registered host callbacks, dropping it when none
 * exist.
 */
package album.logging;

public class ExceptionReporter {

    public static void report(Throwable throwable, String uniqueCode4) {
        AppRuntime.HostCallbacks callbacks = AppRuntime.getCallbacks();
        if (null != callbacks) {
            callbacks.postCaughtException(throwable, uniqueCode4);
        }
    }
}
