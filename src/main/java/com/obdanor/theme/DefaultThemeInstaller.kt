/*
 * Installs the bundled default theme on first use and hands it to a listener. loadThemeData runs
 * on the IO dispatcher and first tries the serialized ThemeData cache in the default directory.
 * Only on a cache miss does it wipe that directory, copy the zip from assets, unzip it and parse
 * the extracted folder. A successful parse marks the theme enabled and writes the cache, so later
 * calls skip extraction, while a failed parse leaves no cache and the next call installs again.
 * The listener is called on the main thread either way.
 */
package com.obdanor.theme

import android.app.Application
import com.jd.jm.helper.defaultHandler
import com.obdanor.MonitorReporter
import com.obdanor.theme.entity.ThemeData
import com.meltatix.application.ApplicationHolder
import com.meltatix.utils.FileUtils2
import com.meltatix.utils.ZipUtils2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * 默认主题包 管理：本地无缓存时，将 assets 中的主题压缩包复制并解压到主题目录后加载
 */
class DefaultThemeInstaller(application: Application, themeLoadListener: ThemeUpdateListener) :
    BaseThemeInstaller(application, themeLoadListener) {

    override fun getThemeDir(): String {
        return "${themeRootDir}${File.separator}default"
    }

    companion object {
        /**
         * The version names both the asset zip and the folder it should extract to, for example
         * theme_v6.zip and theme_v6.
         */
        private const val THEME_VERSION = "v6"
        private const val THEME_ZIP_FILE_NAME = "theme_$THEME_VERSION.zip"
        private const val DEFAULT_THEME_ID = "skindef"
        private const val DEFAULT_THEME_FILE = "$DEFAULT_THEME_ID.theme"
    }

    /**
     * Failures are reported to monitoring and swallowed, so the caller goes on to unzip whatever
     * was written.
     */
    private fun copyAssetToFile(path: String, assetFileName: String) {
        try {
            val os: OutputStream = FileOutputStream(path)
            os.use {
                val fis: InputStream = ApplicationHolder.currentApplication().assets.open(assetFileName)
                fis.use {
                    val buffer = ByteArray(1024)
                    var len: Int
                    // read returns -1 at the end of the stream, which stops the loop.
                    while (fis.read(buffer).also { len = it } > 0) {
                        os.write(buffer, 0, len)
                    }
                    os.flush()
                }
            }
        } catch (e: Exception) {
            val param = hashMapOf("code" to "-1","msg" to (e.message ?: ""))
            MonitorReporter.reportEventWithExtras("copyZipFileFail ","defaultTheme",param)
        }
    }

    override fun loadThemeData(force: Boolean) {
        GlobalScope.launch(Dispatchers.IO + defaultHandler) {
            val themePath = "${getThemeDir()}${File.separator}$DEFAULT_THEME_FILE"
            var cacheTheme = FileUtils2.readObjectFromFile(themePath) as ThemeData?
            if (cacheTheme == null) {
                // Clears leftovers from earlier attempts before extracting afresh.
                FileUtils2.deleteRecursively(getThemeDir())
                val assetFile = File(getThemeDir())
                if (!assetFile.exists()) assetFile.mkdirs()
                val zipPath = "${getThemeDir()}${File.separator}${THEME_ZIP_FILE_NAME}"
                copyAssetToFile(zipPath, THEME_ZIP_FILE_NAME)
                ZipUtils2.unzipFile(zipPath, getThemeDir())
                FileUtils2.deleteRecursively(zipPath)

                cacheTheme = ThemeData(DEFAULT_THEME_ID)
                val result = loadFromDirectory("${getThemeDir()}${File.separator}theme_${THEME_VERSION}", cacheTheme)
                if (result) {
                    cacheTheme.enable = true
                    FileUtils2.writeObjectToFile(themePath, cacheTheme)
                }
                Logger2.logInfo("ThemeApi loadThemeData result = $result")
            }
            // cacheTheme may be a new theme that is not enabled when parsing failed, and the first
            // argument is always false here.
            withContext(Dispatchers.Main) {
                themeLoadListener.onThemeUpdated(false, cacheTheme)
            }
        }
    }
}
