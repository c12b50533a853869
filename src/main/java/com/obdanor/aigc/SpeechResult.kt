package com.obdanor.aigc

/**
 * Parsed recognition outcome: numeric error code, error message and recognized text.
 */
data class SpeechResult(val err_code: Int, val err_msg: String, val content: String) {
    override fun toString(): String {
        return "SpeechReult(err_code=$err_code, err_msg=$err_msg, content=$content)"
    }
}
