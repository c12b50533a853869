/*
 * Stand-in for the Flutter image compress plug-in's error (com.fluttercandies.flutter_image_compress,
 * not served): a compression that cannot be done.
 */
package com.fluttercandies.flutter_image_compress.exception;

public class CompressError extends Exception {
    public CompressError(String message) {
        super(message);
    }
}
