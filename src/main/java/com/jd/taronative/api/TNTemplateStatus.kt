package com.jd.taronative.api

/** Where a template can be had before it is loaded: nowhere, unzipped on disk, bundled in the app, or already in the script engine's memory. */
class TNTemplateStatus(val status: Status) {
    enum class Status {
        NONE,
        DISK,
        INNER,
        MEMORY
    }
}
