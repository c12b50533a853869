/*
 * Declares an empty final class that has no members at all.
 */
package com.obdanor.redirect;

public final class RedirectConstants {
}
