/*
 * Declares an empty public interface with no methods, usable only as a type marker.
 */
package com.jd.serializer;

public interface Serializer {
}
