package unnamed

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store, on MMKV. Kotlin calls it directly, Java through INSTANCE or instance.
 */
object SpHelper {
    /**
     * Lets Java write SpHelper.instance as well as SpHelper.INSTANCE; both are this object.
     */
    @JvmField
    val instance: SpHelper = this

    /**
     * Looked up on each use, so MMKV must be initialised before the first call.
     */
    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * A missing key reads as an empty string.
     */
    fun get(key: String): String = getString(key)

    fun put(key: String, value: String?) = putString(key, value)

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = kv.decodeString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String?) {
        kv.encode(key, value)
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = kv.decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = kv.decodeInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        kv.encode(key, value)
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = kv.decodeLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        kv.encode(key, value)
    }
}
