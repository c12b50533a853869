/*
 * Enumerates three engine modes as enum constants: ONLINE, MIX and OFFLINE.
 */
package com.ixnorel.tts;

public enum TTSMode {
    ONLINE,
    MIX,
    OFFLINE
}
