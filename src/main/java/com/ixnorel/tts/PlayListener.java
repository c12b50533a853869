package com.ixnorel.tts;

/** The speech synthesis player's listener, which the SDK's error center keeps; its player is not in the tree. */
public interface PlayListener {
}
