/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.obdanor.login.helper;

public final class LoginConstants {
}
