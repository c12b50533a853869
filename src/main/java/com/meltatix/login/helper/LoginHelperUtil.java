/*
 * Final class in the login helper package that declares no members.
 */
package com.meltatix.login.helper;

public final class LoginHelperUtil {
}
