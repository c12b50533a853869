/*
 * Keeps the notification ringtone settings for four ring types in configFlow and keeps them in
 * step with the server. loadSourceData collects the base class's network flow into
 * SoundConfigCollector, which turns each response into JMSoundConfig updates through
 * updateSoundConfigs. It falls back to the disk flow only when no config is held yet.
 * updateRingInfo posts one ring's change and, on success, applies it locally through
 * applyRingSetting and updateConfig. Readers query configFlow and map a sound value to a raw
 * resource for playback.
 */
package com.jm.message.model

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.jm.message.R
import com.jm.message.entity.JMSoundConfig
import com.obdanor.login.db.PinUserCache
import com.obdanor.notify.JmRingConfig
import com.obdanor.notify.JmSoundPlayer
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.AppUtils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
import org.json.JSONArray
import org.json.JSONObject

/**
 * 铃声设置仓库
 *
 * 继承 ThreeLevelCacheWithConvert，配置数据来自 MMKV 磁盘缓存与网络 JSF 请求，
 * 当前配置保存在 configFlow 中。
 */
internal object SoundSetRepositoryKT : ThreeLevelCacheWithConvert<List<SoundConfigResponse>>() {

    // ═══ 常量 ═══

    const val RING_TYPE_1 = 0x01
    /**
     * Ring types 1 to 4 are also used as sound values, so soundValOf, getSoundVal and the
     * SWITCH_SOUND_TYPE fallbacks return the type itself.
     */
    const val RING_TYPE_2 = 0x02
    const val RING_TYPE_3 = 0x03
    const val RING_TYPE_4 = 0x04

    const val RING_LABEL_1 = "咚咚铃声"
    const val RING_LABEL_2 = "叮一下"
    const val RING_LABEL_3 = "系统默认"
    const val RING_LABEL_4 = "运营铃声"
    /**
     * Both letter cases of the dongdong and ding names are accepted by ringNameToType and
     * getResIdByName.
     */
    const val DONGDONG_WAV_LOWER = "dongdong.wav"
    const val DONGDONG_WAV = "DongDong.wav"
    const val DINGLING_WAV = "dingling.wav"
    const val DING_WAV = "Ding.wav"

    /**
     * An empty ring name is treated like SYSTEM_WAV and maps to type 2.
     */
    const val EMPTY_RING_NAME = ""
    const val SYSTEM_WAV = "System.wav"
    const val QUITE_WAV_LOWER = "quite.wav"
    const val QUITE_WAV = "Quite.wav"
    const val ZHAOSHANG_WAV = "zhaoshang.wav"

    /**
     * These are the keys that updateConfig switches on to choose which field of JMSoundConfig to
     * write.
     */
    private val SWITCH_SOUND = 0
    private val SWITCH_VIBRATE = 1
    private val SWITCH_SOUND_TYPE = 2
    /**
     * Null means nothing has been loaded yet or the user has logged out. The collectors use null
     * to decide whether to read the disk cache.
     */
    var configFlow = MutableStateFlow<JMSoundConfig?>(null)

    // ═══ 配置读取 API ═══

    fun isSoundEnabled(type: Int): Boolean =
        configFlow.value?.isSoundEnableByType(type) ?: true

    /**
     * Like isSoundEnabled, this answers true while configFlow is null, so alerts stay on until a
     * config is loaded.
     */
    fun isVibrateEnabled(type: Int): Boolean =
        configFlow.value?.isVibrateEnableByType(type) ?: true

    /**
     * These getters expose the private switch keys so callers can use updateConfig.
     */
    internal fun getSoundSwitchKey(): Int = SWITCH_SOUND

    internal fun getVibrateSwitchKey(): Int = SWITCH_VIBRATE

    internal fun getSoundTypeKey(): Int = SWITCH_SOUND_TYPE

    // ═══ 铃声设置更新 ═══

    var ringName: String? = null

    /**
     * This is an alias of loadSourceData.
     */
    suspend fun refreshConfig() = loadSourceData()

    /** 拉取配置并写入 configFlow，请求失败时回退到磁盘缓存 */
    suspend fun loadSourceData() {
        // Each emitted ApiResponse is handed to SoundConfigCollector, which decides between
        // network data and the disk fallback.
        getNetFlow().collect(SoundConfigCollector)
    }

    /**
     * 更新铃声设置
     *
     * @param ringType 铃声类型 1-4
     * @param callback 请求结果回调，参数为是否成功
     */
    internal suspend fun updateRingInfo(
        ringType: Int,
        switchValue: Int,
        ringName: String?,
        vibrateValue: Int,
        callback: ((Boolean) -> Unit)?
    ): Unit? {
        // The server gets a single ringInfos entry built by UpdateRingInfoRequest.getBody.
        val request = UpdateRingInfoRequest(getSetApi(), true, ringName, ringType, vibrateValue, switchValue)
        request.setConverter(null)
        val response = withContext(Dispatchers.IO) {
            // This turns the callback-based post into a suspend call. It resumes only while the
            // continuation is active, so a cancelled caller is never resumed.
            suspendCancellableCoroutine<ApiResponse<Any>> { continuation ->
                ApiManager.post(continuation, request) {
                    if (continuation.isActive) continuation.resume(it)
                }
            }
        }
        // The result is the callback's Unit, or null when callback is null.
        return withContext(Dispatchers.Main) {
            if (response.success()) {
                // A null ringName becomes "" and maps to type 2. An unknown name gives null, and
                // applyRingSetting then uses ringType as the sound type. For example, ringType 3
                // with "x.wav" stores sound type 3.
                applyRingSetting(ringType, switchValue == 1, vibrateValue == 1, ringNameToType(ringName ?: ""))
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }
    }

    // ═══ ThreeLevelCache 抽象方法实现 ═══

    override fun getUserIdentify(): String =
        if (AppUtils.useAndroidApi()) {
            "dsm.pop.jm.msg.center.MsgRingSetupJsfService.getAndroidMsgRingConfig"
        } else {
            "dsm.pop.jm.msg.center.MsgRingSetupJsfService.getMsgRingConfig"
        }

    /**
     * The disk cache level of the base class is read from this MMKV instance.
     */
    override fun getKvStore(): MMKV = MmkvStore.getMmkv()

    /**
     * The base class calls this for the network level. The key argument is not used.
     */
    override suspend fun getSourceData(key: String?): ApiResponse<List<SoundConfigResponse>> {
        // The API name is the same string as getUserIdentify, so the cache identity and the
        // fetched endpoint always match.
        val request = SoundConfigRequest(getUserIdentify(), true)
        request.setConverter(null)
        if (List::class.java == String::class.java) {
            request.setConverter(SoundConfigConverter())
        }
        // The post runs on Dispatchers.IO and resumes with whatever ApiResponse the callback
        // delivers, whether it succeeded or failed.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                ApiManager.post(continuation, request) {
                    if (continuation.isActive) continuation.resume(it)
                }
            }
        }
    }

    /**
     * This is the Gson type used to read or write the cached list.
     */
    override fun getDataType(): Type = object : TypeToken<List<SoundConfigResponse?>>() {}.type

    /** 清空当前铃声配置 */
    fun onLogout() {
        // After this, the next load treats the config as absent and may read the disk cache again.
        configFlow.value = null
    }

    // ═══ 内部实现 ═══

    fun ringNameToType(name: String): Int? = when (name) {
        // Names map to ring types as follows: dongdong to 1, system or empty to 2, ding to 3,
        // zhaoshang to 4. Any other name gives null.
        DONGDONG_WAV_LOWER, DONGDONG_WAV -> RING_TYPE_1
        SYSTEM_WAV -> RING_TYPE_2
        ZHAOSHANG_WAV -> RING_TYPE_4
        DINGLING_WAV, DING_WAV -> RING_TYPE_3
        EMPTY_RING_NAME -> RING_TYPE_2
        else -> null
    }

    /**
     * This returns the type itself for 1 to 4 and null otherwise, so updateSoundConfigs skips any
     * other type.
     */
    private fun soundValOf(ringType: Int): Int? = when (ringType) {
        RING_TYPE_1 -> RING_TYPE_1
        RING_TYPE_2 -> RING_TYPE_2
        RING_TYPE_3 -> RING_TYPE_3
        RING_TYPE_4 -> RING_TYPE_4
        else -> null
    }

    /**
     * If no config exists yet, a new JMSoundConfig is created, so the first write also initialises
     * the state. boolVal is used by the two switch keys and intVal only by SWITCH_SOUND_TYPE.
     */
    fun updateConfig(ringType: Int, key: Int, boolVal: Boolean = true, intVal: Int = 0) {
        val current = configFlow.value ?: JMSoundConfig()
        // An unknown key changes nothing, but the config object is still assigned back.
        when (key) {
            SWITCH_SOUND -> current.setSoundEnableByType(ringType, boolVal)
            SWITCH_VIBRATE -> current.setVibrateEnableByType(ringType, boolVal)
            SWITCH_SOUND_TYPE -> current.setSoundTypeByType(ringType, intVal)
        }
        configFlow.value = current
    }

    /**
     * Without a config, the type itself is returned for 1 to 4 and 1 for anything else. For
     * example, ringType 9 gives 1.
     */
    fun getSoundVal(ringType: Int): Int =
        configFlow.value?.getSoundValByType(ringType) ?: when (ringType) {
            RING_TYPE_1 -> RING_TYPE_1
            RING_TYPE_2 -> RING_TYPE_2
            RING_TYPE_3 -> RING_TYPE_3
            RING_TYPE_4 -> 4
            else -> RING_TYPE_1
        }

    /**
     * Sound value 2 and unknown values give 0, as there is no raw resource for them.
     */
    fun getResIdByType(soundVal: Int): Int = when (soundVal) {
        RING_TYPE_1 -> R.raw.dongdong
        RING_TYPE_3 -> R.raw.dingling
        4 -> R.raw.zhaoshang
        else -> 0
    }

    fun getResIdByName(name: String): Int = when (name) {
        DONGDONG_WAV_LOWER, DONGDONG_WAV -> R.raw.dongdong
        DINGLING_WAV, DING_WAV -> R.raw.dingling
        ZHAOSHANG_WAV -> R.raw.zhaoshang
        else -> 0
    }

    /**
     * A null context plays nothing. Otherwise the resource id from getResIdByType is passed to the
     * player.
     */
    fun playSound(context: Context?, soundVal: Int) {
        if (context == null) return
        val resId = getResIdByType(soundVal)
        Logger2.logDebug("ring~~~", "getSoundResourceID soundResID:$resId soundVal:$soundVal")
        val config = JmRingConfig().apply {
            resourceId = resId
        }
        JmSoundPlayer.instance.play(context, config)
    }

    /**
     * Each of types 1 to 4 writes sound, vibrate and sound type in that order. Only the default
     * sound type differs, and it equals the ring type. Other ring types change nothing.
     */
    fun applyRingSetting(ringType: Int, switchEnable: Boolean, vibrateEnable: Boolean, soundType: Int?) {
        when (ringType) {
            RING_TYPE_1 -> {
                updateConfig(ringType, SWITCH_SOUND, switchEnable)
                updateConfig(ringType, SWITCH_VIBRATE, vibrateEnable)
                updateConfig(ringType, SWITCH_SOUND_TYPE, false, soundType ?: RING_TYPE_1)
            }
            RING_TYPE_2 -> {
                updateConfig(ringType, SWITCH_SOUND, switchEnable)
                updateConfig(ringType, SWITCH_VIBRATE, vibrateEnable)
                updateConfig(ringType, SWITCH_SOUND_TYPE, false, soundType ?: RING_TYPE_2)
            }
            RING_TYPE_3 -> {
                updateConfig(ringType, SWITCH_SOUND, switchEnable)
                updateConfig(ringType, SWITCH_VIBRATE, vibrateEnable)
                updateConfig(ringType, SWITCH_SOUND_TYPE, false, soundType ?: RING_TYPE_3)
            }
            RING_TYPE_4 -> {
                updateConfig(ringType, SWITCH_SOUND, switchEnable)
                updateConfig(ringType, SWITCH_VIBRATE, vibrateEnable)
                updateConfig(ringType, SWITCH_SOUND_TYPE, false, soundType ?: 4)
            }
        }
    }

    fun updateSoundConfigs(respData: List<SoundConfigResponse>) {
        // Null entries are dropped. A missing type becomes -1 and fails the 1..4 range check.
        for (item in respData.filterNotNull()) {
            val itemType = item.type ?: -1
            if (itemType in 1 until 5) {
                val switchValue = item.ringtonSwitch
                val vibrateValue = item.vibrateSwitch
                val ringName = item.rington.orEmpty()
                // A known ring name overrides the default sound type. For example, type 2 with
                // "dingling.wav" stores sound type 3.
                val soundValue = ringNameToType(ringName)
                val soundVal = soundValOf(itemType)
                if (soundVal != null) {
                    updateConfig(itemType, SWITCH_SOUND, switchValue == 1)
                    updateConfig(itemType, SWITCH_VIBRATE, vibrateValue == 1)
                    updateConfig(itemType, SWITCH_SOUND_TYPE, false, soundValue ?: soundVal)
                }
            }
        }
        // An empty or fully skipped list still leaves a non-null config. This stops later null
        // checks from falling back to disk again.
        if (configFlow.value == null) configFlow.value = JMSoundConfig()
    }

    /**
     * This is the set endpoint, chosen the same way as getUserIdentify.
     */
    fun getSetApi(): String =
        if (AppUtils.useAndroidApi()) {
            "dsm.pop.jm.msg.center.MsgRingSetupJsfService.setAndroidMsgRingConfig"
        } else {
            "dsm.pop.jm.msg.center.MsgRingSetupJsfService.setMsgRingConfig"
        }

    // ═══ 内部请求类 ═══

    class SoundConfigRequest(
        private val apiName: String,
        private val loginRequired: Boolean
    ) : ApiRequest<List<SoundConfigResponse>>() {
        /**
         * The fetch request sends an empty body.
         */
        override fun getApi(): String = apiName
        override fun getVersion(): String = "1.0"
        override fun needLogin(): Boolean = loginRequired
        override fun getBody(): String = ""
        override fun getType(): Type = object : TypeToken<ApiResponse<List<SoundConfigResponse>>>() {}.type
    }

    /**
     * This carries one ring's settings. Switches are sent as the ints the caller passed, where
     * updateRingInfo treats 1 as on.
     */
    private class UpdateRingInfoRequest(
        private val apiName: String,
        private val loginRequired: Boolean,
        private val ringName: String?,
        private val ringType: Int,
        private val vibrate: Int,
        private val ringtonSwitch: Int
    ) : ApiRequest<Any>() {
        override fun getApi(): String = apiName
        override fun getVersion(): String = "1.0"
        override fun needLogin(): Boolean = loginRequired
        override fun getBody(): String = JSONObject().apply {
            put("param", JSONObject().apply {
                put("ringInfos", JSONArray().apply {
                    put(JSONObject().apply {
                        put("rington", ringName)
                        put("type", ringType)
                        put("vibrateSwitch", vibrate)
                        put("ringtonSwitch", ringtonSwitch)
                    })
                })
                // The current pin key from PinUserCache is added next to ringInfos inside "param".
                put("pin", PinUserCache.getInstance().getCurrentPinKey())
            })
        }.toString()
        override fun getType(): Type = object : TypeToken<ApiResponse<Any>>() {}.type
    }

    // ═══ Converter ═══

    internal class StringConverter : BeanConverter {
        /**
         * This converter hands back the raw response string unchanged.
         */
        override fun covert2Bean(result: String): Any? = result
    }

    private class SoundConfigConverter : BeanConverter {
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        override fun covert2Bean(result: String): List<SoundConfigResponse>? {
            return result as List<SoundConfigResponse>
        }
    }

    /**
     * On success with data, the network list is applied. On success without data, or on failure,
     * the disk list is read, but only when configFlow is still null.
     */
    private object SoundConfigCollector : FlowCollector<ApiResponse<List<SoundConfigResponse>>> {
        override suspend fun emit(value: ApiResponse<List<SoundConfigResponse>>) {
            if (value.success()) {
                val data = value.data
                if (data != null) {
                    updateSoundConfigs(data)
                } else {
                    if (configFlow.value == null) {
                        getDiskFlow().collect(ConfigListCollector())
                    }
                }
            } else {
                if (configFlow.value == null) {
                    getDiskFlow().collect(DefaultConfigCollector)
                }
            }
        }

        /**
         * A null disk value is ignored, so configFlow stays null.
         */
        private class ConfigListCollector : FlowCollector<List<SoundConfigResponse>?> {
            override suspend fun emit(value: List<SoundConfigResponse>?) {
                value?.let { updateSoundConfigs(it) }
            }
        }

        /**
         * This handles the failure path the same way as ConfigListCollector: a null disk value
         * leaves the config unset.
         */
        private object DefaultConfigCollector : FlowCollector<List<SoundConfigResponse>?> {
            override suspend fun emit(value: List<SoundConfigResponse>?) {
                value?.let {
                    updateSoundConfigs(it)
                }
            }
        }
    }
}
