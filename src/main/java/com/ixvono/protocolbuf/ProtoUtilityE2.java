/*
 * Declares an empty final class in this package with no declared members.
 */
package com.ixvono.protocolbuf;

public final class ProtoUtilityE2 {
}
