/*
 * Plain checked exception with an optional message.
 */
package com.jd.jmworkstation.exception;

public class GateWayException extends Exception {
    public GateWayException() {
    }

    public GateWayException(String message) {
        super(message);
    }
}
