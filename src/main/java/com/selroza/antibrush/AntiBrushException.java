package com.selroza.antibrush;

/**
 * A failure of the anti-brush check; its message is the failure's code.
 */
public class AntiBrushException extends Exception {

    public AntiBrushException(String code) {
        super(code);
    }
}
