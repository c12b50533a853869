/*
 * Declares an empty final class with no members or behavior.
 */
package com.jm.web.delegate;

final public class WebDelegateStub {
}
