/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.obdanor.login.helper;

public interface LoginCallback {
}
