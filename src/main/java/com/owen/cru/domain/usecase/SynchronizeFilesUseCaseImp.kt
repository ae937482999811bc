/*
 * Brings local storage in line with an FTP server. It connects with the device code, compares the
 * remote and local file lists, and downloads only files that are missing or changed; on success it
 * records the init flag and the sync time in preferences. Progress goes to a caller-supplied
 * LiveData as a percentage, computed from byte counters that each run resets. downloadFile relies
 * on a run having set that LiveData and the total size first.
 */
package com.owen.cru.domain.usecase

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.owen.cru.R
import com.owen.cru.data.FtpClient
import com.owen.cru.data.FtpRepository
import com.owen.cru.data.ProgressListener
import com.owen.cru.data.StorageRepository
import com.owen.cru.data.SystemPreferences
import com.owen.cru.domain.model.ErrorHandlerModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import org.apache.commons.net.io.CopyStreamEvent
import org.koin.core.KoinComponent
import org.koin.core.inject

class SynchronizeFilesUseCaseImp : SynchronizeFilesUseCase, KoinComponent {

    private val context: Context by inject()
    private val storageRepository: StorageRepository by inject()
    private val ftpRepository: FtpRepository by inject()
    private val systemPreferences: SystemPreferences by inject()
    private val ftpClient: FtpClient by inject()

    /**
     * Assigned on each synchronizeFilesFromFtp call; because it is lateinit, the listener throws
     * if downloadFile runs before that.
     */
    private lateinit var _progress: MutableLiveData<Int>
    /**
     * Bytes received across the whole run, paired with sumSize, the total bytes planned, to give
     * the percentage.
     */
    private var downloadSize = 0L
    private var sumSize = 0L

    override suspend fun synchronizeFilesFromFtp(
        scope: CoroutineScope,
        progress: MutableLiveData<Int>
    ): ErrorHandlerModel<Boolean> {
        _progress = progress
        downloadSize = 0L
        sumSize = 0L

        val connect = ftpRepository.connect(systemPreferences.devCode)
        if (!connect.result) return ErrorHandlerModel(false, connect.message)

        val ftpFileList = ftpRepository.getFtpFiles()
        val presentedLocalFiles = storageRepository.getLocalFiles()

        // A remote file is skipped only when a local file matches its name and size and was
        // modified no earlier than the remote date; the same name and size with a newer remote
        // date is downloaded again.
        val ftpListToDownload = ftpFileList.filter { ftpFile ->
            !presentedLocalFiles.any { localFile ->
                localFile.name == ftpFile.name &&
                        (ftpFile.data <= Date(localFile.lastModified())) &&
                        (ftpFile.size == localFile.length())
            }
        }
        sumSize = ftpListToDownload.sumOf { it.size }
        ftpListToDownload.forEach { ftpFile ->
            val downloadStatus = downloadFile(ftpFile.name)
            if (!downloadStatus.result) return ErrorHandlerModel(downloadStatus.result, downloadStatus.message)
            // Cancellation is checked only between files, so the current download finishes before
            // code 451 is returned.
            if (!scope.isActive) return ErrorHandlerModel(false, 451)
        }
        if (!systemPreferences.successfulInit) systemPreferences.successfulInit = true
        systemPreferences.lastSynchronize = Calendar.getInstance().time
        return ErrorHandlerModel(true, 200)
    }

    override suspend fun haveSynchronizeInPast(): Boolean {
        return systemPreferences.successfulInit
    }

    override fun getLastSynchronize(): String {
        val lastSynchronizeDate = systemPreferences.lastSynchronize
        // A zero epoch time means no synchronization has been recorded.
        if (lastSynchronizeDate.time == 0L) return context.getString(R.string.absent)
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
        return simpleDateFormat.format(lastSynchronizeDate)
    }

    suspend fun downloadFile(fileName: String): ErrorHandlerModel<Boolean> {
        val connect = ftpRepository.connect(systemPreferences.devCode)
        if (!connect.result) return ErrorHandlerModel(false, connect.message)
        // Reinterprets the name's default-charset bytes as ISO-8859-1 characters for the remote
        // path; the local file name stays as given.
        val remoteFileName = String(fileName.toByteArray(), charset("ISO-8859-1")) //Encoding fix
        val listener = object : ProgressListener {
            override fun bytesTransferred(totalBytesTransferred: Long, bytesTransferred: Int, streamSize: Long) {
                downloadSize += bytesTransferred
                // Percent of the whole run, not of this file: with sumSize 2000 and 500 bytes so
                // far, 500*100/2000 = 25.
                val progress = (downloadSize * 100 / sumSize).toInt()
                _progress.postValue(progress)
            }
            //Ignore
            override fun bytesTransferred(event: CopyStreamEvent?) {}

        }
        val result = ftpClient.downloadFile(remoteFileName, fileName, listener)
        return if (result) ErrorHandlerModel(true, 200) else ErrorHandlerModel(false, 451)
    }

}
