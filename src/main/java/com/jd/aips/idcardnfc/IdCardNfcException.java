package com.jd.aips.idcardnfc;

/**
 * A failed call of the card service, with the code that the launcher hands to its caller.
 */
final class IdCardNfcException extends Exception {
    final int code;

    IdCardNfcException(int code, String message) {
        super(message);
        this.code = code;
    }
}
