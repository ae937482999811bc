/*
 * Returns the app to an uninitialised state by deleting local files and clearing the stored device
 * code and initialisation flag.
 */
package com.owen.cru.domain.usecase

import com.owen.cru.data.StorageRepository
import com.owen.cru.data.SystemPreferences

import org.koin.core.KoinComponent
import org.koin.core.inject

class ResetUseCase : KoinComponent {

    private val storageRepository: StorageRepository by inject()
    private val systemPreferences: SystemPreferences by inject()

    fun reset() {
        storageRepository.clearLocalFolder()
        systemPreferences.devCode = ""
        systemPreferences.successfulInit = false
    }
}
