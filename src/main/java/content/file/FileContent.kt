/*
 * Serves a file's bytes as ktor outgoing content, opening a fresh read channel on each read and
 * reporting the file's length at the time it is asked for.
 */
package content.file

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.defaultForFile
import io.ktor.util.cio.readChannel
import io.ktor.utils.io.ByteReadChannel
import java.io.File

class FileContent(
    val file: File,
    override val contentType: ContentType = ContentType.defaultForFile(file)
) : OutgoingContent.ReadChannelContent() {
    override val contentLength: Long
        get() = file.length()

    override fun readFrom(): ByteReadChannel = file.readChannel()

    /**
     * Both ends of the LongRange are inclusive and are passed directly as the start and end
     * offsets.
     */
    override fun readFrom(range: LongRange): ByteReadChannel = file.readChannel(range.first, range.last)

}
