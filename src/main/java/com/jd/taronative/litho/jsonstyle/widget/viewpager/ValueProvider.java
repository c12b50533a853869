/*
 * Declares one method, isReady, through which implementers report a boolean readiness.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

public interface ValueProvider {

    boolean isReady();
}
