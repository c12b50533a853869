/*
 * An empty final class with no members and no behavior.
 */
package com.meltatix.rxbus;

public final class RxBusHelper {
}
