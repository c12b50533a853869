/*
 * Empty final class with no members.
 */
package com.obdanor.mutual;

public final class MutualFlags {
}
