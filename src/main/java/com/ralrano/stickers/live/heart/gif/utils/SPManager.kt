/*
 * Reads and writes booleans in the private preferences file app_preferences of MyApp.instance,
 * which is looked up again on each access.
 */
package com.ralrano.stickers.live.heart.gif.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralrano.stickers.live.heart.gif.MyApp

/**
 * The app's SharedPreferences.
 */
object SPManager {
    private val preferences: SharedPreferences
        get() = MyApp.instance.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * Only returns the object; it sets nothing up.
     */
    fun init(): SPManager {
        return this
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return preferences.getBoolean(key, default)
    }

    fun setBoolean(key: String, value: Boolean) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit().putBoolean(key, value).apply()
    }
}
