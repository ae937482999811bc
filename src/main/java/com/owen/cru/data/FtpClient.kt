/*
 * Wraps one Apache Commons Net FTPClient to connect, list remote files and download them into a
 * "docs" folder under the app's external files directory, running network work on the IO
 * dispatcher. Each connect call replaces the shared client, so it must come before listing or
 * downloading, which use whichever client the latest connect created. Downloads hold the whole
 * remote file in memory and write it locally only after the transfer succeeds. disconnect closes
 * the session and ignores IO errors.
 */
package com.owen.cru.data

import android.content.Context
import android.util.Log
import com.owen.cru.domain.model.FtpFile
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FtpClient(private val context: Context) {
    private var client: FTPClient = FTPClient()

    val LOG_TAG = "FTP_LOG"

    init {
        Log.d(LOG_TAG, "_init_")
    }

    suspend fun connect(
        url: String,
        login: String,
        password: String,
        workDirectory: String?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // A fresh client per call means no state from an earlier session is carried over,
                // including the copy stream listener a download set.
                client = FTPClient()
                client.setConnectTimeout(3000)

                client.connect(url)
                // Login happens only after a positive greeting reply; otherwise the final reply
                // check below returns false.
                if (FTPReply.isPositiveCompletion(client.replyCode)) {

                    // The login result isn't checked here; the return value comes from the reply
                    // code of the last command sent.
                    client.login(login, password)
                    client.controlEncoding = "ISO-8859-1"
                    client.setFileType(FTPClient.BINARY_FILE_TYPE)
                    // Passive mode only sets a local flag, so it sends no command and leaves the
                    // reply code unchanged.
                    client.enterLocalPassiveMode()

                    if (workDirectory != null) {
                        if (!client.changeWorkingDirectory(workDirectory)) {
                            Log.d(LOG_TAG, "Work directory ${workDirectory} not found")
                            return@withContext false
                        }
                        client.printWorkingDirectory()
                        Log.d(LOG_TAG, "Connected")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(LOG_TAG, "Connected exept")
                return@withContext false
            }
            // With no work directory the reply to setting binary type decides the result; with
            // one, the reply to printing the working directory does.
            if (!FTPReply.isPositiveCompletion(client.replyCode))
                return@withContext false
            else {
                Log.d(LOG_TAG, "Connected fin:")
                return@withContext true
            }
        }
    }

    val isConnected: Boolean
        get() = client.isConnected

    val messageCode: Int
        get() = client.replyCode

    suspend fun getFileNameList(): List<FtpFile> {
        return withContext(Dispatchers.IO) {
            val files = mutableListOf<FtpFile>()
            Log.d(LOG_TAG, "Try file list")
            try {
                // Entries that aren't plain files are skipped; on any error the entries gathered
                // so far are returned instead of throwing.
                client.listFiles().forEach {
                    if (it.isFile)
                        files.add(FtpFile(it.name, it.size, it.timestamp.time))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(LOG_TAG, "Try file exept:")
            }
            Log.d(LOG_TAG, "Try file fin:")
            return@withContext files
        }
    }

    private suspend fun createLocalFile(filename: String): File {
        return withContext(Dispatchers.IO) {
            val docsFolder = context.getExternalFilesDir(null)
            // getExternalFilesDir can return null, and the !! then throws; in downloadFile that
            // exception becomes a false result.
            return@withContext getFile(docsFolder!!, filename)
        }
    }

    private fun getFile(root: File, fileName: String): File {
        val mainFolder = File(root, "docs")
        // The mkdirs result isn't checked; a failure shows up when the output stream is opened.
        if (!mainFolder.exists()) mainFolder.mkdirs()
        Log.d(LOG_TAG, "Get file: ${client.replyString}")
        return File(mainFolder, fileName)
    }

    /**
     * Returns true only when the server transfer succeeded and the local copy was written without
     * an exception.
     */
    suspend fun downloadFile(ftpFileName: String, localName: String, listener: ProgressListener) =
        withContext(Dispatchers.IO) {
            var downloaded = false
            val outst = ByteArrayOutputStream()
            var fout: OutputStream? = null
            try {
                Log.d(LOG_TAG, "Load file:")
                withContext(Dispatchers.Main) {
                    // Set before retrieveFile, so the listener gets progress callbacks during the
                    // transfer.
                    client.copyStreamListener = listener
                }
                // Because the data goes to memory first, a failed transfer leaves no partial local
                // file.
                downloaded = client.retrieveFile(ftpFileName, outst)
                if (downloaded) {
                    fout = BufferedOutputStream(FileOutputStream(createLocalFile(localName)))
                    outst.writeTo(fout)
                }

            } catch (e: Exception) {
                // A local file that can't be created or written is a failed download too.
                downloaded = false
                Log.d(LOG_TAG, "Load expet: ${client.replyString}")
            } finally {
                // Closing the buffered stream flushes its remaining bytes to the file.
                fout?.close()
                outst.close()
            }
            Log.d(LOG_TAG, "Load fin: ${client.replyString}")
            return@withContext downloaded

        }

    suspend fun disconnect() {
        return withContext(Dispatchers.IO) {
            try {
                // IO errors are swallowed, so calling this on a connection that is already gone
                // returns normally.
                client.disconnect()
            } catch (e: IOException) {
            }
        }
    }
}
