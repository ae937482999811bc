/*
 * Downloads files from an FTP server into the app's external "docs" directory and reports download
 * progress through a LiveData percentage. A caller can fetch the single file named by a QR code
 * (connect, list and find, download, disconnect), check whether that name already exists locally,
 * or synchronize every remote file that is new or changed. Connecting must come before listing or
 * downloading, and every branch of the public flows disconnects before it returns. The counters
 * sumFileSize and currentSize are shared with the progress callback, so each flow resets them
 * before its downloads start.
 */
package com.owen.cru.domain.usecase

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.owen.cru.App
import com.owen.cru.data.FtpClient
import com.owen.cru.data.ProgressListener
import com.owen.cru.domain.model.ErrorHandlerModel
import com.owen.cru.domain.model.FtpFile
import com.owen.cru.domain.model.LocalFileModel

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.net.io.CopyStreamEvent
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

@Suppress("CascadeIf")
class GetPdfFromQRCodeUseCaseImp(private val context: Context) : GetPdfFromQRCodeUseCase,
    ProgressListener, KoinComponent {
    /**
     * ftpClient is resolved lazily from this Koin root scope, so the client is created on first
     * use rather than at construction.
     */
    private val rootScope: Scope = getKoin().rootScope
    private val ftpClient: FtpClient by lazy { rootScope.get() }
    override var progress: MutableLiveData<Int> = MutableLiveData()
    /**
     * Total bytes expected for the current flow. It is set by findPdfInFtp for one file, or summed
     * in synchronizeFilesFromFtp for a batch.
     */
    private var sumFileSize: Long = 0
    private var currentSize: Long = 0
    private val LOG_TAG = "USE_CASE_LOG"

    init {
        Log.d(LOG_TAG, "_init_")
    }

    /**
     * Connects with no work directory and searches the listing for the QR code name. Only when
     * that succeeds does it download, and it returns the first failing step's result and message
     * code.
     */
    override suspend fun getRemoteFileFromQRCode(qrCodeName: String): ErrorHandlerModel<Boolean> = withContext(
        Dispatchers.IO) {

        val connectQualifiers = connect(null)

        if (connectQualifiers.result){

            val finFileQualifiers = findPdfInFtp(qrCodeName)
            if (finFileQualifiers.result){
                // Starts the percentage from zero, and findPdfInFtp has already set sumFileSize to
                // this file's listed size.
                currentSize = 0
                val getFileQualifiers = getFileFromFtp(qrCodeName)
                ftpClient.disconnect()
                return@withContext ErrorHandlerModel(getFileQualifiers.result, getFileQualifiers.message)
            } else {
                ftpClient.disconnect()
                return@withContext ErrorHandlerModel(finFileQualifiers.result, finFileQualifiers.message)
            }
        } else {
            ftpClient.disconnect()
            return@withContext ErrorHandlerModel(false, connectQualifiers.message)
        }
    }

    /**
     * Returns 551 when no file in the docs directory has exactly this name, and 200 when one does.
     */
    override suspend fun getLocalFileFormQRCode(qrCodeName: String): ErrorHandlerModel<Boolean> =
        withContext(Dispatchers.IO) {
            val res = context.getExternalFilesDir("docs")!!.listFiles()!!.any {
                it.name == qrCodeName
            }
            return@withContext if (!res){
                ErrorHandlerModel(res, 551)
            } else {
                ErrorHandlerModel(res, 200)
            }
    }

    override suspend fun synchronizeFilesFromFtp(workDirectory: String): ErrorHandlerModel<Boolean> = withContext(
        Dispatchers.IO) {

        // Starts as success. A failed download replaces it, and later successes keep that failure,
        // so the last failure's code is returned.
        var result: ErrorHandlerModel<Boolean> = ErrorHandlerModel(true, 200)
        Log.d(LOG_TAG, "synchronizeFilesFromFtp")

        val connectQualifiers = connect(workDirectory)
        if (connectQualifiers.result) {

            val filesForUpdate = getFtpFilesForUpdate()

            // Both counters are reset and then summed over the whole batch, so one percentage
            // covers every file. For example, files of 300 and 700 bytes give a sum of 1000.
            currentSize = 0
            sumFileSize = 0
            filesForUpdate.forEach { ftpFile ->
                sumFileSize += ftpFile.size
            }

            // Downloads continue after a failure instead of stopping the batch.
            filesForUpdate.forEach {
                val qualifiers = getFileFromFtp(desiredFileName = it.name)
                result = if (!qualifiers.result){
                    ErrorHandlerModel(qualifiers.result, qualifiers.message)
                } else {
                    result
                }
            }

        } else {
            ftpClient.disconnect()
            return@withContext ErrorHandlerModel(connectQualifiers.result, connectQualifiers.message)
        }
        ftpClient.disconnect()
        return@withContext result
    }

    /**
     * Reuses an open connection. A message code of 0 is reported as error code 1, and otherwise
     * the client's code is passed through with the connection flag.
     */
    internal suspend fun connect(workDirectory: String?): ErrorHandlerModel<Boolean> =
        withContext(Dispatchers.IO) {
            var connected = ftpClient.isConnected
            Log.d(LOG_TAG, "Check Connected: $connected")
        if (!connected) {
            connected = ftpClient.connect(App.BASIC_URL, App.LOGIN, App.PASSWORD, workDirectory)
        }
        Log.d(LOG_TAG, "Connected: $connected")
        return@withContext if (ftpClient.messageCode == 0) {
            Log.d(LOG_TAG, "Connected NO: $connected")
            ErrorHandlerModel(result = connected, errorCode = 1)
        } else {
            Log.d(LOG_TAG, "Connected YES: $connected")
            ErrorHandlerModel(connected, ftpClient.messageCode)
        }
    }

    internal suspend fun getFtpFilesForUpdate(): List<FtpFile> = withContext(Dispatchers.IO) {
        // Get all file name from FTP; names arrive as ISO-8859-1 and are reinterpreted as UTF-8
        val fileListFromFtp = ftpClient.getFileNameList().map {
            FtpFile(String(it.name.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8), it.size, it.data)
        }

        // Get all file name from local storage
        val fileListFromLocal = mutableListOf<LocalFileModel>()
        context.getExternalFilesDir("docs")!!.listFiles()!!.forEach {
            fileListFromLocal.add(LocalFileModel(it.name, Date(it.lastModified()), it.length()))
        }

        Log.d(LOG_TAG, "Getting file list")
        // A remote file is kept unless a local file has the same name, an equal or later date, and
        // the same size. For example, remote a.pdf of 600 bytes against local a.pdf of 500 bytes
        // is kept.
        val filesForUpdate = fileListFromFtp.filter { ftpFile ->
            fileListFromLocal.none { localFile ->
                localFile.name == ftpFile.name
                        && ftpFile.data <= localFile.data
                        && ftpFile.size == localFile.size
            }
        }
        return@withContext filesForUpdate
    }

    internal suspend fun findPdfInFtp(desiredFileName: String): ErrorHandlerModel<Boolean> =
        withContext(
        Dispatchers.IO
    ) {
        Log.d(LOG_TAG, "Find file")
        val fileListFromFtp = ftpClient.getFileNameList().map {
            FtpFile(String(it.name.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8), it.size, it.data)
        }
        // An empty listing fails with the client's current message code, while a name missing from
        // a non-empty listing fails with 551.
        return@withContext if (fileListFromFtp.isEmpty()) {
            ErrorHandlerModel(false, ftpClient.messageCode)
        } else {
            val foundFile = fileListFromFtp.find {
                it.name == desiredFileName
            }
            val isFileExists = foundFile != null

            return@withContext if (!isFileExists){
                ErrorHandlerModel(isFileExists, 551)
            } else {
                Log.d(LOG_TAG, "Find file YES")
                // The found file's listed size is the base for a single fetch's progress.
                sumFileSize = foundFile!!.size
                ErrorHandlerModel(isFileExists, ftpClient.messageCode)
            }
        }
    }

    /**
     * Rejects unsafe names with 551 before any transfer. Otherwise it downloads under the
     * converted remote name, saves under the original name, and passes this object as the progress
     * listener.
     */
    internal suspend fun getFileFromFtp(desiredFileName: String) : ErrorHandlerModel<Boolean> =
        withContext(Dispatchers.IO) {
        Log.d(LOG_TAG, "GET file")
        if (!isPlainFileName(desiredFileName)) {
            return@withContext ErrorHandlerModel(false, 551)
        }
        // The server expects the name as ISO-8859-1
        val remoteFileName = String(desiredFileName.toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1)
        val downloadFile =
            ftpClient.downloadFile(remoteFileName, desiredFileName, this@GetPdfFromQRCodeUseCaseImp)
        Log.d(LOG_TAG, "GET file FIN: $downloadFile")
        return@withContext ErrorHandlerModel(downloadFile, ftpClient.messageCode)
    }

    /**
     * Accepts a bare name only. For example, "b.pdf" passes, while "a/b.pdf", "..", and names
     * containing a backslash or NUL are rejected.
     */
    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
                !name.contains('/') && !name.contains('\\') && !name.contains('\u0000')

    /**
     * This overload ignores its event, and progress is tracked only by the three-argument overload
     * below.
     */
    override fun bytesTransferred(event: CopyStreamEvent?) {
    }

    /**
     * Progress is 100*currentSize/sumFileSize. For example, with a sum of 1000 and 500 done, it
     * posts 500*100/1000 = 50.
     */
    override fun bytesTransferred(totalBytesTransferred: Long, bytesTransferred: Int, streamSize: Long) {
        // Adds each chunk, so currentSize grows across all files of a batch until the next reset.
        currentSize += bytesTransferred
        // The LiveData value is set on the main dispatcher. The percentage is computed when the
        // coroutine runs, so it uses currentSize at that moment.
        GlobalScope.launch(Dispatchers.Main) {
            progress.value = ((100*currentSize)/sumFileSize).toInt()
        }
    }

}
