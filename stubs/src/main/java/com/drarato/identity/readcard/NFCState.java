// Stand-in for the NFC identity reader SDK's NFC state (com.drarato.identity, not served): the
// states that its NfcUtil answers.
package com.drarato.identity.readcard;

/** The device's NFC state for reading an ID card: none or unfit, the MIUI NFC permission off, switched off, on. */
public enum NFCState {
    NOT_SUPPORT,
    PERMISSION_OFF_MIUI,
    CLOSED,
    OPENED
}
