/*
 * Provides a SharedPreferences that holds no data. contains and the boolean, int, long, float and
 * string getters return false, 0, 0f or null for any key, and they ignore the default passed in.
 */
package app.store

import android.content.SharedPreferences

object DummySharedPreferences: SharedPreferences {

    override fun contains(key: String?): Boolean {
        return false
    }

    override fun edit(): SharedPreferences.Editor {
        TODO("This is dummy")
    }

    override fun getAll(): MutableMap<String, *> {
        TODO("This is dummy")
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return false
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String> {
        TODO("This is dummy")
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return 0
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return 0
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return 0f
    }

    /**
     * Returns null even when a non-null default is given, so callers always see the key as absent.
     */
    override fun getString(key: String?, defValue: String?): String? {
        return null
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("This is dummy")
    }

    /**
     * Unregistering does nothing, while registering throws.
     */
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }
}
