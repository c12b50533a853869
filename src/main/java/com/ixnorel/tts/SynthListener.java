package com.ixnorel.tts;

/** The speech synthesis engine's listener for synthesized audio, which a TtsEngine keeps. */
public interface SynthListener {
}
