/*
 * Declares an empty final class; it has no members at all.
 */
package com.meltatix.protobuf;

public final class ProtobufMarkerD {
}
