/*
 * A final class whose only constructor is private, so nothing can instantiate it.
 */
package app.config4;

public final class Utils2 {

    private Utils2() {}

}
