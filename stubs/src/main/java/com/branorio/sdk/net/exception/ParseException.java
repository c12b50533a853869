package com.branorio.sdk.net.exception;

/**
 * Stand-in for the payment SDK's HTTP library (not in the tree and served by no registry): the
 * failure it reports when an answer cannot be read.
 */
public class ParseException extends Exception {
}
