package com.obdanor.open

/** Document kinds that the file chooser tells apart by MIME type (getFileIconRes). */
enum class JMDOCUMENT(private val mime: String) {
    TXT("text/plain"),
    PDF("application/pdf"),
    PPT("application/vnd.ms-powerpoint"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    DOC("application/msword"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLS("application/vnd.ms-excel"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

    fun getMime(): String = mime
}
