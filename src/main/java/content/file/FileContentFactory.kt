/*
 * Creates FileContent for a relative path joined under baseDir with combineSafe; by default the
 * content type is guessed from the path's extension.
 */
@file:JvmName("FileContentFactory")

package content.file

import io.ktor.http.ContentType
import io.ktor.http.defaultForFilePath
import io.ktor.util.combineSafe
import java.io.File

fun fromRelativePath(
    baseDir: File,
    relativePath: String,
    contentType: ContentType = ContentType.defaultForFilePath(relativePath)
): FileContent = FileContent(baseDir.combineSafe(relativePath), contentType)
