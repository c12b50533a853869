/*
 * Declares an empty final class with no constants or members.
 */
package com.jm.ui.drawable;

public final class DrawableConstants {

}
