package com.obdanor.login.helper;

/**
 * Marks a screen of the sign-in flow (the pre-login and forgotten-password pages).
 */
public interface LoginPage {
}
