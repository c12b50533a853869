/*
 * Declares an empty final class with no members in this package.
 */
package com.jm.message.ui.fragment;

public final class ReservedFragmentFactory {}
