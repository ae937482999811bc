/*
 * Exposes persisted app settings as properties. Each property is backed by a PreferencesDelegate
 * over the given SharedPreferences, with its own key and default.
 */
package com.owen.cru.data

import android.content.Context
import android.content.SharedPreferences
import com.owen.cru.domain.model.PreferencesDelegate
import org.koin.core.KoinComponent
import java.util.Date

class SystemPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) : KoinComponent {

    companion object {
        private const val SUCCESSFUL_INIT = "SuccessfulInit"
        private const val DEV_CODE = "DevCode"
        private const val LAST_SYNCHRONIZE = "LastSynchronize"
    }

    var successfulInit: Boolean by PreferencesDelegate(preferences, SUCCESSFUL_INIT, false)
    var devCode: String by PreferencesDelegate(preferences, DEV_CODE, "")
    /**
     * Date(0), the Unix epoch, is the default handed to the delegate for this key.
     */
    var lastSynchronize: Date by PreferencesDelegate(preferences, LAST_SYNCHRONIZE, Date(0))

}
