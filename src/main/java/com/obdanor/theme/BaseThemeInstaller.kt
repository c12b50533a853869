/*
 * Turns a theme directory on disk into a filled ThemeData and decides whether it may be shown.
 * loadFromDirectory is the entry point. It runs the profile, image-profile and colour-profile
 * readers in that order against one ThemeData and stops at the first that fails, so each reader
 * runs only after every earlier one has succeeded. Subclasses supply the directory and the loading
 * policy, and reuse isInTimeRange for their own checks.
 */
package com.obdanor.theme

import android.app.Application
import android.graphics.Color
import com.obdanor.theme.entity.ThemeData
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.DateParser
import com.meltatix.utils.FileUtils2
import com.meltatix.utils.JsonUtils2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

abstract class BaseThemeInstaller(
    private val application: Application,
    val themeLoadListener: ThemeUpdateListener
) {

    abstract fun getThemeDir(): String
    /**
     * Root of all theme storage under the app's private files directory; subclasses build their
     * own folders beneath it.
     */
    val themeRootDir = application.filesDir.toString() + File.separator + "theme6"

    fun getApplication3(): Application {
        return application
    }

    /**
     * Reads the JSON file named by profileName. It succeeds only when the file is non-empty and
     * parses, the running version name is not listed in exceptVersion, and the current time passes
     * isInTimeRange. Keys that are absent leave the existing ThemeData values untouched.
     */
    private fun applyProfile(dir: String, data: ThemeData): Boolean {
        val profileFile: String = dir + File.separator + profileName
        var result = false
        val profileContent = FileUtils2.readStringFromFile(application, profileFile)
        if (!profileContent.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(profileContent)
                val versionArray: JSONArray? = jsonObject.optJSONArray("exceptVersion")
                versionArray?.let {
                    // Appends rather than replaces, so loading twice into the same ThemeData
                    // accumulates excluded versions.
                    data.exceptVersions.addAll(JsonUtils2.toList(it))
                }
                jsonObject.optString("startTime")?.let {
                    // A date that fails to parse is swallowed here and keeps the earlier
                    // startTime, so it does not fail the whole profile.
                    runCatching {
                        data.startTime = DateParser.parse(it).time
                    }
                }
                jsonObject.optString("endTime")?.let {
                    runCatching {
                        data.endTime = DateParser.parse(it).time
                    }
                }
                if (jsonObject.has("lightTheme")) {
                    data.isLightTheme = jsonObject.optBoolean("lightTheme")
                }
                if (jsonObject.has("lightTheme_c")) {
                    data.isLightThemeC = jsonObject.optBoolean("lightTheme_c")
                }
                if (jsonObject.has("grayTheme")) {
                    data.isGrayTheme = jsonObject.optBoolean("grayTheme")
                }
                val versionName = CommonUtils.getVersionName()
                // Example: with exceptVersion ["5.2.0"] and running version 5.2.0, the profile is
                // rejected.
                result = !data.exceptVersions.contains(versionName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // result is still false if the file was empty or threw, so the time check only runs for an
        // accepted profile.
        if (result) {
            result = isInTimeRange(data.startTime, data.endTime)
        }
        return result
    }

    /**
     * A zero bound leaves that side open. Example: start 100, end 0, now 150 passes the second
     * clause; start 100, end 200, now 200 fails because until excludes the end.
     */
    fun isInTimeRange(startTime: Long, endTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        return (currentTime in startTime until endTime) || (endTime == 0L && currentTime > startTime) ||
                (startTime == 0L && currentTime < endTime) || (startTime == 0L && endTime == 0L)
    }

    /**
     * Maps each key in the image profile to images/<value> under dir. A missing file fails the
     * whole load at once, but paths already put into data.images stay there; an empty profile
     * succeeds.
     */
    private fun applyImageProfile(dir: String, data: ThemeData): Boolean {
        var result = false
        val profileFile: String = dir + File.separator + imageProfileName
        val profileContent = FileUtils2.readStringFromFile(application, profileFile)
        if (!profileContent.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(profileContent)
                val map = JsonUtils2.toMap(jsonObject)
                val entrySet = map.entries
                var file: File
                for (entry in entrySet) {
                    val imagePath = "$dir${File.separator}$imagesDirName${File.separator}${entry.value}"
                    file = File(imagePath)
                    if (!file.exists()) {
                        result = false
                        return false
                    }
                    data.images[entry.key] = imagePath
                }
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Merges every colour-profile entry into data.colors. If iconTintColor is present,
     * Color.parseColor must accept it; otherwise the exception makes this return false, with the
     * colours already merged.
     */
    private fun applyColorProfile(dir: String, data: ThemeData): Boolean {
        var result = false
        val profileFile: String = dir + File.separator + colorProfileName
        val profileContent = FileUtils2.readStringFromFile(application, profileFile)
        if (!profileContent.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(profileContent)
                val map = JsonUtils2.toMap(jsonObject)
                data.colors.putAll(map)
                if (data.colors.containsKey(iconTintColorKey)) {
                    data.tintColor = Color.parseColor(data.colors[iconTintColorKey] as String?)
                }
                result = true
            } catch (e: Exception) {
                result = false
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 加载皮肤图片
     *
     * @param dir 皮肤文件夹路径
     */
    suspend fun loadFromDirectory(dir: String, data: ThemeData): Boolean {
        // A missing directory fails before any reader touches data.
        val file = File(dir)
        if (!file.exists()) {
            return false
        }
        return applyProfile(dir, data) && applyImageProfile(dir, data) && applyColorProfile(dir, data)
    }

    /**
     * 加载皮肤配置
     */
    abstract fun loadThemeData(fromLocal: Boolean)

    companion object {
        /**
         * 加载资源配置文件中的资源文件夹
         */
        const val imagesDirName: String = "images"

        /**
         * 皮肤图片资源配置文件
         */
        const val imageProfileName: String = "imageProfile"
        const val colorProfileName: String = "colorProfile"

        /**
         * 特殊日期版本才开启
         */
        const val profileName: String = "profile"
        const val iconTintColorKey: String = "iconTintColor"
    }
}
