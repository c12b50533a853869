/*
 * Plain checked exception carrying an optional message and no added state.
 */
package com.jd.jm.workbench.net.exception;

public class GateWayException extends Exception {
    public GateWayException(String message) {
        super(message);
    }

    public GateWayException() {
        super();
    }
}
