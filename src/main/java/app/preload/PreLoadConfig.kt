/*
 * Loads a JSON asset that maps module names to arrays of template strings, parses each string into
 * a TemplateExtractInfo and serves the lists by module name. Loading and lookup both lock on the
 * instance, so a lookup never sees a half-filled map.
 */
package app.preload

import android.content.Context

import com.jd.taronative.api.interfaces.template.preload.ITemplatePreLoadConfig
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.utils.AssetTextReader
import com.jd.taronative.utils.DebugLogger
import com.jd.taronative.utils.TnTemplateRuleCheckHelper

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class PreLoadConfig : ITemplatePreLoadConfig {
    private val templatesByModule = mutableMapOf<String, MutableList<TemplateExtractInfo>>()
    private val backupLoaded = AtomicBoolean(false)
    override fun init(context: Context) = synchronized(this) {
        // The flag is set only after a full parse, so a missing or empty asset, or a thrown
        // exception, leaves it false and a later init reads the file again.
        if (backupLoaded.get()) return@synchronized;
        try {
            loadBackupInfos(context)
        } catch (e: Exception) {
            // Any failure, including a non-string array element, drops every module loaded so far.
            templatesByModule.clear()
            DebugLogger.trace(e)
        }
    }

    override fun getPreLoadTemplateList(moduleName: String): List<TemplateExtractInfo>? = synchronized(this) {
        templatesByModule[moduleName]
    }

    private val backupFileName = "tnTemp${File.separator}tn_backup_infos.json"
    private fun loadBackupInfos(context: Context) {
        templatesByModule.clear()
        val jsonStr = AssetTextReader.readAssetText(context, backupFileName)
        if (jsonStr.isNullOrEmpty()) return
        val jsonObject = JSONObject(jsonStr)
        // For {"home": ["t1", "t2"]}, "home" maps to the entries that parsed; a non-array value
        // gets no key.
        jsonObject?.keys()?.forEach { moduleName ->
            val moduleList = mutableListOf<TemplateExtractInfo>()
            val templateArray = jsonObject.optJSONArray(moduleName) ?: return@forEach
            for (i in 0 until templateArray.length()) {
                val remoteBundleInfo = templateArray.get(i) as String;
                val templateInfo = parseTemplateInfo(remoteBundleInfo)
                if (templateInfo != null) {
                    moduleList += templateInfo
                }
            }
            templatesByModule[moduleName] = moduleList
        }
        backupLoaded.set(true);
    }

    private fun parseTemplateInfo(templateInfo: String): TemplateExtractInfo? {
        return TnTemplateRuleCheckHelper.parseTemplateInfo(templateInfo)
    }

}
