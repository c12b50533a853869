/*
 * Declares an empty, non-extendable utility class that holds no members.
 */
package com.jd.jmminiprogram.db;

public final class MiniDbUtils {
}
