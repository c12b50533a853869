/*
 * Declares an empty final class holding no fields or methods.
 */
package com.meltatix.net.tcp.core;

public final class TcpUtils {
}
