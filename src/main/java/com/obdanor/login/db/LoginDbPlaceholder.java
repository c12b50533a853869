/*
 * Declares an empty final class with no fields or methods.
 */
package com.obdanor.login.db;

public final class LoginDbPlaceholder {
}
