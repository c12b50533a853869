/*
 * Declares an empty final utility class with no members.
 */
package com.meltatix.login.helper;

public final class LoginUtils {
}
