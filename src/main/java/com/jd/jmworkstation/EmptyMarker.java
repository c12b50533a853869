/*
 * Declares an empty final class with no members or behavior.
 */
package com.jd.jmworkstation;

public final class EmptyMarker {
}
