package com.jd.taronative.basic.utils

import com.jd.taronative.api.TaroNative

/** The template fetch's switches, read from the host's AB config. */
object SwitchUtils {
    /** Template packages are not downloaded while "templateDownload"/"disable" is "1" (off by default). */
    fun isDownloadDisabled(): Boolean =
        TaroNative.controller?.basicConfig?.abConfig?.getAbValue("templateDownload", "disable", "0") == "1"

    /** A lower bundled version may stand in for a missing template while "backupVersion"/"open" is "1" (the default). */
    fun isBackupVersionEnabled(): Boolean =
        (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("backupVersion", "open", "1") ?: "1") == "1"
}
