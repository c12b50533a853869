package com.jd.taronative.api.interfaces.predownload.beans

/** How a template is taken from the pre-download pool: automatically, when it lies there. */
enum class TNPreDownloadMode {
    CACHE_MODE_AUTO
}
