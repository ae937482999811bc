/*
 * Contract for loading a file by QR-code name, locally or remotely, and syncing a work directory,
 * exposing progress through LiveData.
 */
package com.owen.cru.domain.usecase

import androidx.lifecycle.MutableLiveData

import com.owen.cru.domain.model.ErrorHandlerModel

interface GetPdfFromQRCodeUseCase {

    var progress: MutableLiveData<Int>

    suspend fun getLocalFileFormQRCode(qrCodeName: String): ErrorHandlerModel<Boolean>

    suspend fun getRemoteFileFromQRCode(qrCodeName: String): ErrorHandlerModel<Boolean>

    suspend fun synchronizeFilesFromFtp(
        workDirectory: String
    ): ErrorHandlerModel<Boolean>


}
