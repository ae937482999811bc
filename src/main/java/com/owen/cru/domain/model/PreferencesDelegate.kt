/*
 * Backs a Kotlin delegated property with one SharedPreferences entry under a fixed key, picking
 * the typed getter or putter at runtime. Reads branch on the default value's type and writes on
 * the assigned value's type. A Date is stored as its millisecond Long. Any other type throws
 * NotFoundRealizationException on read or write.
 */
package com.owen.cru.domain.model

import android.annotation.SuppressLint
import android.content.SharedPreferences

import java.util.Date

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferencesDelegate<T>(
    val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {

        // The branch follows defaultValue, not the stored entry, so the key must hold that same
        // type; a Date default of time 0 reads back as Date(getLong(name, 0)).
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(name, defaultValue)
            is Int -> preferences.getInt(name, defaultValue)
            is Float -> preferences.getFloat(name, defaultValue)
            is Long -> preferences.getLong(name, defaultValue)
            is String -> preferences.getString(name, defaultValue) ?: defaultValue
            is Date -> Date(preferences.getLong(name, defaultValue.time))
            else -> throw NotFoundRealizationException(defaultValue)
        } as T
    }

    @SuppressLint("CommitPrefEdits")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = preferences.edit()

        when (value) {
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Float -> editor.putFloat(name, value)
            is Long -> editor.putLong(name, value)
            is String -> editor.putString(name, value)
            is Date -> editor.putLong(name, value.time)
            else -> throw NotFoundRealizationException(value)
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // getValue already sees the new value.
        editor.apply()
    }

    class NotFoundRealizationException(defaultValue: Any?) :
            Exception("not found realization for $defaultValue")
}
