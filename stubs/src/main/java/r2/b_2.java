/*
 * Stand-in for the Honor push SDK (not served by any registry; its classes carry these short
 * names): the callback of an asynchronous call, success with its value or failure with a code.
 */
package r2;

public interface b_2<T> {
    void onSuccess(T value);

    void onFailure(int errorCode, String errorString);
}
