package com.jd.taronative.api

/** Where a template can be had before it is loaded: nowhere, unzipped on disk, or bundled in the app. */
class TNTemplateStatus(val status: Status) {
    enum class Status {
        NONE,
        DISK,
        INNER
    }
}
