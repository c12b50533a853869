package settings.store

import com.meltatix.db.MmkvStore

/**
 * 配置管理
 */
object SettingsStore : MmkvStore() {

    /**
     * 根据key获取值
     */
    fun getString(key: String): String? {
        // Returns null when the key is absent.
        return ownMmkv.decodeString(key, null)
    }

    /**
     * 存入key值
     */
    fun putString(key: String, value: String?) {
        // Passing null for value goes straight to MMKV.
        ownMmkv.encodeString(key, value)
    }
}
