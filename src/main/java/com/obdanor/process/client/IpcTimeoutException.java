/*
 * Error used when an IPC call runs past its limit; the message names the call and its payload.
 */
package com.obdanor.process.client;

public class IpcTimeoutException extends Exception {

    private String name;
    private String data;

    public IpcTimeoutException(String name, String data) {
        super(name+" has timeout, and data is "+data);
    }
}
