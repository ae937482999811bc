/*
 * Exposes setup state kept in SystemPreferences as pass-through properties: the initialisation
 * flag, the device code and the last sync date. The dependencies are resolved lazily through Koin
 * injection on first use.
 */
package com.owen.cru.domain.usecase

import com.owen.cru.data.FtpRepository
import com.owen.cru.data.StorageRepository
import com.owen.cru.data.SystemPreferences

import java.util.Date

import org.koin.core.KoinComponent
import org.koin.core.inject

class InitUseCase : KoinComponent {

    private val ftpRepository: FtpRepository by inject()
    private val systemPreferences: SystemPreferences by inject()
    private val storageRepository: StorageRepository by inject()

    var successfulInit: Boolean
        get() = systemPreferences.successfulInit
        set(isSuccessful) {
            systemPreferences.successfulInit = isSuccessful
        }

    val devCode get() = systemPreferences.devCode

    var lastSynchronize: Date
        get() = systemPreferences.lastSynchronize
        set(date) {
            systemPreferences.lastSynchronize = date
        }

    fun saveDevCode(devCode: String) {
        systemPreferences.devCode = devCode
    }

    /**
     * Deletes local files first, then clears the flag and code; ResetUseCase.reset runs the same
     * steps, with the last two swapped.
     */
    fun resetApp() {
        storageRepository.clearLocalFolder()
        systemPreferences.successfulInit = false
        systemPreferences.devCode = ""
    }

}
