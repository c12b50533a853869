// Stand-in for the speech synthesis SDK's listener (absent from the tree, not served), with the
// callbacks that TtsHelper implements.
package com.ixnorel.tts;

public interface k_2 {
    /** An error of the utterance (or the end of it, errno 0). */
    void a(String utteranceId, TTSErrorCode errorCode);

    /** The first synthesised package arrived. */
    void b(String utteranceId);

    /** A retry. */
    void c(String utteranceId, TTSErrorCode errorCode);

    /** Synthesised audio arrived. */
    void d(String utteranceId, byte[] data, int index, double progress, String extra);

    /** Whether the play buffer is valid. */
    int e();

    /** Playback finished. */
    void f(String utteranceId);

    /** Synthesis started. */
    void g(String utteranceId);

    /** Synthesis finished. */
    void h(String utteranceId);

    /** Playback resumed. */
    void i(String utteranceId);

    /** Playback progress. */
    void j(String utteranceId, double progress);

    /** Playback started. */
    void k(String utteranceId);

    /** Playback paused. */
    void l(String utteranceId);
}
