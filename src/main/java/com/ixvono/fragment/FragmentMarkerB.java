/*
 * Empty final class with no members, state or behavior of its own.
 */
package com.ixvono.fragment;

public final class FragmentMarkerB {
}
