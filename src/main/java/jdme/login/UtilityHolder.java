/*
 * Holds no members; the private constructor stops anyone creating an instance.
 */
package jdme.login;

public final class UtilityHolder {

    private UtilityHolder() {
    }

}
