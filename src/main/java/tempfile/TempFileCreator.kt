/*
 * Returns a File in the context's cache directory, named by a random UUID, without creating it on
 * disk.
 */
package tempfile

import android.content.Context
import java.io.File
import java.util.UUID

object TempFileCreator {

    fun newCacheFile(context: Context): File {
        val randomName = UUID.randomUUID().toString()
        return File(context.cacheDir, randomName)
    }
}
