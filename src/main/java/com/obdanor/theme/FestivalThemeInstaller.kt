/*
 * Keeps one festival theme in step with the server and reports it to themeLoadListener on the main
 * thread. loadThemeData(true) restores the last saved ThemeData from festival.theme.
 * loadRemoteData asks the server for a newer theme, downloads and unzips it, then calls
 * loadThemeData(false) to read the unpacked files into the new ThemeData and save it. themeData is
 * shared by both paths, so the local load should run first: until it does, the request carries a
 * null id and version, and any enabled theme is downloaded again.
 */
package com.obdanor.theme

import android.app.Application
import com.jd.jm.helper.defaultHandler
import com.obdanor.theme.entity.ThemeData
import com.obdanor.theme.repository.SkinVersionRepository
import com.meltatix.protocol.http.HttpRequests
import com.meltatix.utils.FileUtils2
import com.meltatix.utils.ZipUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class FestivalThemeInstaller(application: Application, themeLoadListener: ThemeUpdateListener) :
    BaseThemeInstaller(application, themeLoadListener) {
    /**
     * Current theme; replaced by a fresh ThemeData before a download and put back if the download
     * fails.
     */
    private var themeData: ThemeData? = null
    /**
     * Set on any non-null server response so later calls return at once; cleared only after a
     * failed download so a retry can happen.
     */
    private var remoteLoaded = false

    override fun getThemeDir(): String {
        return themeRootDir + File.separator + "festival"
    }

    override fun loadThemeData(initial: Boolean) {
        GlobalScope.launch(defaultHandler) {
            val path: String = getThemeDir() + File.separator + themeFileName
            // Saved data is shown only if it is enabled and inside its time window; the theme
            // files are not re-read on this path.
            if (initial) {
                themeData = FileUtils2.readObjectFromFile(path) as ThemeData?
                themeData?.let {
                    if (it.enable && isInTimeRange(it.startTime, it.endTime)) {
                        withContext(Dispatchers.Main) {
                            themeData?.let { current -> themeLoadListener.onThemeUpdated(true, current) }
                        }
                    }
                }
                return@launch
            } else {
                // Fills the ThemeData built in loadRemoteData from the unzipped theme folder and
                // saves it only when all three profiles load.
                themeData?.let {
                    val success = loadFromDirectory(getThemeDir() + File.separator + "theme", it)
                    if (success) {
                        FileUtils2.writeObjectToFile(path, it)
                        withContext(Dispatchers.Main) {
                            themeData?.let { current -> themeLoadListener.onThemeUpdated(true, current) }
                        }
                    }
                }
            }
        }
    }

    fun loadRemoteData() {
        if (remoteLoaded) return
        GlobalScope.launch(Dispatchers.Main + defaultHandler) {
            val repository = SkinVersionRepository()
            val skinVersionRespBean = repository.fetchSkinVersion(themeData?.id, themeData?.verCode)
            skinVersionRespBean?.also {
                remoteLoaded = true
                if (it.resourceDownLoadUrl.isNullOrEmpty() || !it.enable) {
                    return@launch
                }
                // Same id and version as the current data means there is nothing new to fetch.
                if (themeData?.id == it.themeID && themeData?.verCode == it.themeVersion) {
                    return@launch
                }
                val previous = themeData
                themeData = ThemeData(it.themeID).apply {
                    name = it.themeName
                    enable = it.enable
                    verCode = it.themeVersion
                    resourceUrl = it.resourceDownLoadUrl
                }
                themeData?.also { data ->
                    val tmpFile = getThemeDir()
                    // Taking .name keeps only the last path part of the theme name, so the zip
                    // lands directly in the festival directory.
                    val zipName = File("${data.name}.zip").name
                    File(tmpFile).apply { if (!this.exists()) mkdirs() }
                    HttpRequests.downloadFile(
                        data.resourceUrl,
                        tmpFile,
                        zipName
                    ) { result ->
                        if (result.code == 1) {
                            val fileName = getThemeDir() + File.separator + zipName
                            // Clears the previous theme once the download has succeeded, so files
                            // from an older theme cannot mix with the new one.
                            FileUtils2.deleteRecursively(getThemeDir() + File.separator + "theme")
                            FileUtils2.deleteRecursively(getThemeDir() + File.separator + themeFileName)
                            ZipUtils2.unzipFile(fileName, getThemeDir())
                            FileUtils2.deleteRecursively(fileName)
                            // Runs after the old files are cleared and the archive is unpacked, so
                            // the load reads only the new theme.
                            loadThemeData(false)
                        } else {
                            themeData = previous
                            remoteLoaded = false
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val themeFileName: String = "festival.theme"
    }
}
