/*
 * Declares an empty final class with no fields or methods.
 */
package com.meltatix.imagebrowse.helper;

public final class EmptyImageHelper {
}
