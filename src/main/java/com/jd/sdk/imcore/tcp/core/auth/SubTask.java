/*
 * A cancellable unit of work whose execute reports its outcome as a boolean.
 */
package com.jd.sdk.imcore.tcp.core.auth;

public interface SubTask {

    boolean execute();

    void cancel();
}
