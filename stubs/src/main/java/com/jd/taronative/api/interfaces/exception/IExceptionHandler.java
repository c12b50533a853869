/*
 * Stand-in for the Taro Native engine's exception handler type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's handler takes the engine's error reports.
 */
package com.jd.taronative.api.interfaces.exception;

import taro.report.ErrorReport;

public interface IExceptionHandler {
    void handle(ErrorReport error);
}
