package com.obdanor.open

/**
 * 文件大小限制检测，默认 5MiB
 */
const val maxFileSize = 5 * 1024 * 1024L
