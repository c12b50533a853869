/*
 * Holds one static, mutable flag shared across the process, false by default.
 */
package com.fenrelin.biz.server;

public class CacheHelper {

    public static boolean isPre = false;
}
