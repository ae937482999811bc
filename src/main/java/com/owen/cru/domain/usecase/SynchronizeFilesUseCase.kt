/*
 * Contract for syncing files from FTP in a caller's coroutine scope, reporting progress to
 * LiveData and querying past sync state.
 */
package com.owen.cru.domain.usecase

import androidx.lifecycle.MutableLiveData

import com.owen.cru.domain.model.ErrorHandlerModel

import kotlinx.coroutines.CoroutineScope

interface SynchronizeFilesUseCase {

    fun getLastSynchronize(): String

    suspend fun haveSynchronizeInPast(): Boolean

    suspend fun synchronizeFilesFromFtp(
        scope: CoroutineScope,
        progress: MutableLiveData<Int>
    ): ErrorHandlerModel<Boolean>
}
