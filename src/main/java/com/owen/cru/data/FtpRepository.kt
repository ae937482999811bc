/*
 * Wraps an injected FtpClient. connect ends any live session before reconnecting into the given
 * directory with the App credentials, then pairs the result with the client's message code.
 * getFtpFiles maps the client's listing to FtpFile values with re-decoded names.
 */
package com.owen.cru.data

import android.util.Log
import com.owen.cru.App
import com.owen.cru.domain.model.ErrorHandlerModel
import com.owen.cru.domain.model.FtpFile
import org.koin.core.KoinComponent
import org.koin.core.inject

class FtpRepository : KoinComponent {
    private val ftpClient: FtpClient by inject()

    companion object {
        val LOG_TAG = FtpRepository::class.simpleName
    }

    suspend fun connect(workDirectory: String) : ErrorHandlerModel<Boolean> {
        // res is read again from isConnected after disconnect, and connect runs only if that read
        // gives false.
        var res: Boolean = ftpClient.isConnected
        if (res){
            ftpClient.disconnect()
            res = ftpClient.isConnected
        }
        Log.d(LOG_TAG, "Check Connected: " + res)
        if (!res) {
            res = ftpClient.connect(App.BASIC_URL, App.LOGIN, App.PASSWORD, workDirectory)
        }
        Log.d(LOG_TAG, "Connected: " + res)
        // A message code of 0 is reported to callers as 1, and any other code passes through
        // unchanged.
        if (ftpClient.messageCode == 0) {
            Log.d(LOG_TAG, "Connected NO: " + res)
            return ErrorHandlerModel(res, 1)
        }else {
            Log.d(LOG_TAG, "Connected YES: " + res)
            return ErrorHandlerModel(res, ftpClient.messageCode)
        }
    }

    suspend fun disconnect(){
        ftpClient.disconnect()
    }

    suspend fun getFtpFiles(): List<FtpFile>{
        return ftpClient.getFileNameList().map {
            // Names arrive decoded as ISO-8859-1; re-decode their raw bytes as UTF-8
            FtpFile(
                it.name.toByteArray(Charsets.ISO_8859_1).toString(Charsets.UTF_8),
                it.size,
                it.data
            )
        }
    }
}
