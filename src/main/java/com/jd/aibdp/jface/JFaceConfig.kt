/*
 * Global debug flag and log tag that JFace reads at runtime.
 */
package com.jd.aibdp.jface

class JFaceConfig {
    companion object {
        var debugEnabled = true
        var logTag = "JFace"
    }
}
