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
        ownMmkv.encode(key, value)
    }

    /** A flag of one account (the older screens' per-account settings). */
    @JvmStatic
    fun getBoolean(account: String, key: String, defaultValue: Boolean): Boolean =
        ownMmkv.decodeBool(account + "_" + key, defaultValue)

    @JvmStatic
    fun putBoolean(account: String, key: String, value: Boolean) {
        ownMmkv.encode(account + "_" + key, value)
    }

    /** A number kept for the account, defaultValue when none is. */
    @JvmStatic
    fun getInt(account: String, key: String, defaultValue: Int): Int =
        ownMmkv.decodeInt(account + "_" + key, defaultValue)

    @JvmStatic
    fun putInt(account: String, key: String, value: Int) {
        ownMmkv.encode(account + "_" + key, value)
    }

    /** A number of the app, -1 when none is kept (the older screens' theme). */
    @JvmStatic
    fun getInt(key: String): Int = ownMmkv.decodeInt(key, -1)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        ownMmkv.encode(key, value)
    }
}
