/*
 * An empty final class with no fields or methods.
 */
package com.obdanor.login.usercenter.pb;

public final class PlaceholderMessageB {
}
