package storage

import com.meltatix.db.MmkvStore

/**
 * Opens the app's main key-value store on a worker thread while the application starts, so the
 * first read on the main thread finds it loaded.
 */
object PreInitStorageThread {

    @JvmStatic
    fun start() {
        Thread({
            // A store that can't open yet is opened again by its first reader.
            runCatching { MmkvStore.getMmkv() }
        }, "PreInitStorage").start()
    }
}
