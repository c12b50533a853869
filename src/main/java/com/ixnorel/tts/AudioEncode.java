/*
 * Enumerates four audio encodings as enum constants: PCM, MP3, WAV and Opus.
 */
package com.ixnorel.tts;

public enum AudioEncode {
	AUDIO_ENCODE_PCM,
	AUDIO_ENCODE_MP3,
	AUDIO_ENCODE_WAV,
	AUDIO_ENCODE_OPUS
}
