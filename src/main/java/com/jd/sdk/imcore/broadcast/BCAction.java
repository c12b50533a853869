/*
 * Empty marker interface; implementers gain no methods from it.
 */
package com.jd.sdk.imcore.broadcast;

public interface BCAction {
}
