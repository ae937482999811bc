/*
 * Drives scanning end to end under Robolectric against a local FTP server. A scanned name either
 * opens the synced PDF through a content URI or shows a not-found toast. The use case's direct
 * fetches are checked for which paths are served, what lands in docs and how progress ends. Each
 * test gets its own server home and a stopped Koin afterwards.
 */
package com.owen.cru

import android.content.Intent
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.owen.cru.domain.usecase.GetPdfFromQRCodeUseCase
import com.owen.cru.presentation.view.activity.MainActivity
import com.owen.cru.presentation.view.fragment.BarCodeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Scanning a QR code, and the use case's fetches from the FTP server on this machine. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    @get:Rule
    val ftp = FtpServerRule()

    /**
     * Stops the global Koin context so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A getter, so each call looks the use case up in the current Koin context.
     */
    private val useCase get() = GlobalContext.get().koin.get<GetPdfFromQRCodeUseCase>()

    /** The camera is a device: the test hands the scanner's result to the screen, as it would. */
    private fun MainActivity.scan(text: String) =
        (screen as BarCodeFragment).barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

    @Test
    fun scannedNameOpensItsDocumentAndMissingNameShowsMessage() {
        ftp.file("1234/plan.pdf", "plan")
        grantPermissions()
        // A saved successful init and code 1234 make launch skip the permission and code screens.
        // The sync of folder 1234 then runs before the scanner appears.
        prefs().edit().putBoolean("SuccessfulInit", true).putString("DevCode", "1234").commit()
        val activity = launch()
        idleUntil { activity.screen is BarCodeFragment }

        activity.scan("missing.pdf")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.doc_not_found), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())

        activity.scan("plan.pdf")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        assertEquals("content", intent.data!!.scheme)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading through the content resolver shows the URI resolves to the file the sync put in
        // docs.
        assertEquals("plan", activity.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }

    @Test
    fun remoteFileFromServerRootIsDownloadedAndOthersRefused() {
        ftp.file("root.pdf", "root")
        ftp.file("1234/plan.pdf", "plan")
        val progress = mutableListOf<Int>()
        // observeForever must be called on the main thread, hence onMain; every posted value is
        // recorded.
        onMain { useCase.progress.observeForever { progress.add(it) } }

        repeat(2) { // each fetch starts its count again and ends at 100
            assertTrue(onMain { useCase.getRemoteFileFromQRCode("root.pdf") }.result)
            idle()
            assertEquals(100, progress.last())
        }
        assertEquals("root", File(docs(), "root.pdf").readText())

        // A name not on the server, one inside a device-code folder and one climbing out with ..
        // are all refused with the same message.
        for (name in listOf("absent.pdf", "1234/plan.pdf", "../root.pdf")) {
            val result = onMain { useCase.getRemoteFileFromQRCode(name) }
            assertFalse(result.result)
            assertEquals("Запрошенный файл не найден или недоступен", result.message)
        }
        // Only the root file reached docs: refused names leave nothing behind.
        assertEquals(listOf("root.pdf"), docs().list()!!.toList())
    }

    @Test
    fun folderSyncDownloadsWithProgressAndRefusesUnknownFolder() {
        ftp.file("B2/one.pdf", "one")
        // 48,000 bytes is large enough here to produce more than one progress value, which the
        // later assertion requires.
        ftp.file("1234/plan.pdf", "p".repeat(48_000))
        ftp.file("1234/Инструкция.pdf", "инструкция")
        val progress = mutableListOf<Int>()
        onMain { useCase.progress.observeForever { progress.add(it) } }

        assertTrue(onMain { useCase.synchronizeFilesFromFtp("B2") }.result)
        idle()
        assertEquals(100, progress.last())

        progress.clear()
        assertTrue(onMain { useCase.synchronizeFilesFromFtp("1234") }.result)
        idle()
        // Files from B2 are still present after syncing 1234: a sync adds to docs without clearing
        // it.
        assertEquals(setOf("one.pdf", "plan.pdf", "Инструкция.pdf"), docs().list()!!.toSet())
        assertTrue(progress.toString(), progress.size > 1 && progress.all { it <= 100 })
        assertEquals(100, progress.last())

        // A document that can't be written here, docs/two.pdf being a folder, fails the sync.
        File(docs(), "two.pdf").mkdir()
        ftp.file("B2/two.pdf", "two")
        assertFalse(onMain { useCase.synchronizeFilesFromFtp("B2") }.result)

        // A folder the server doesn't have fails with the wrong-ID message.
        val result = onMain { useCase.synchronizeFilesFromFtp("9999") }
        assertFalse(result.result)
        assertEquals("Неверный ID", result.message)
    }
}
