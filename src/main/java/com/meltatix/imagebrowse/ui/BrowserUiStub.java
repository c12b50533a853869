/*
 * Declares an empty final class with no fields or methods.
 */
package com.meltatix.imagebrowse.ui;

public final class BrowserUiStub {
}
