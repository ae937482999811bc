/*
 * Checks synchronizing a device code's folder into docs against a local FTP server, both through
 * the screens and by calling the use case directly. It covers a first sync that copies only that
 * folder and a wrong code sent back to the code screen. It also covers a repeat sync that keeps
 * unchanged files, takes resized ones and fails on a path it cannot write.
 */
package com.owen.cru

import androidx.lifecycle.MutableLiveData
import com.owen.cru.domain.usecase.SynchronizeFilesUseCase
import com.owen.cru.presentation.view.fragment.BarCodeFragment
import com.owen.cru.presentation.view.fragment.DevCodeFragment
import com.owen.cru.presentation.view.fragment.SynchronizeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Synchronizing the device code's folder from the FTP server on this machine. */
@RunWith(RobolectricTestRunner::class)
class SynchronizeTest {

    @get:Rule
    val ftp = FtpServerRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun syncDownloadsCodeFolderIntoDocsAndOpensBarCodeScreen() {
        ftp.file("1234/plan.pdf", "plan")
        ftp.file("1234/Инструкция.pdf", "инструкция")
        // A second code's folder, which must not be copied.
        ftp.file("5678/other.pdf", "other")
        val activity = launchOnDevCode("1234")
        activity.click(R.id.devcode_button)
        assertTrue(activity.screen is SynchronizeFragment)
        // Before the first sync the screen shows the label followed by the absent text.
        assertEquals(
            activity.getString(R.string.last_date_synchronize) + " " + activity.getString(R.string.absent),
            activity.text(R.id.synchronize_last)
        )

        idleUntil { activity.screen is BarCodeFragment }

        assertEquals(setOf("plan.pdf", "Инструкция.pdf"), docs().list()!!.toSet())
        assertEquals("инструкция", File(docs(), "Инструкция.pdf").readText())
        assertTrue(prefs().getBoolean("SuccessfulInit", false))
        // A successful sync marks init done and saves a non-zero time.
        assertTrue(prefs().getLong("LastSynchronize", 0) > 0)
    }

    @Test
    fun wrongCodeReturnsToDevCodeScreenWithServerMessage() {
        ftp.file("1234/plan.pdf", "plan")
        val activity = launchOnDevCode("9999")
        activity.click(R.id.devcode_button)

        // The server's refusal text reaches the code screen's error view.
        idleUntil { activity.screen is DevCodeFragment && activity.text(R.id.devcode_error) == "Неверный ID" }
        assertFalse(prefs().getBoolean("SuccessfulInit", false))
    }

    @Test
    fun secondSyncSkipsUnchangedFilesAndTakesChangedOnes() {
        val useCase = GlobalContext.get().koin.get<SynchronizeFilesUseCase>()
        val progress = MutableLiveData<Int>()
        // Only the stored code is set; no screen is launched, so the use case runs alone.
        prefs().edit().putString("DevCode", "1234").commit()
        ftp.file("1234/a.pdf", "aaaa")
        ftp.file("1234/b.pdf", "bbbb")
        // this is the CoroutineScope of onMain's block on the main dispatcher; progress is the
        // test's own LiveData.
        assertTrue(onMain { useCase.synchronizeFilesFromFtp(this, progress) }.result)
        idle()
        assertEquals(100, progress.value)

        // Same name and size, newer here: kept. Another size on the server: taken again.
        File(docs(), "a.pdf").writeText("AAAA")
        ftp.file("1234/b.pdf", "bbbbbb")
        // Reset to 0 so the 100 checked after the next run can only come from that run.
        progress.value = 0
        assertTrue(onMain { useCase.synchronizeFilesFromFtp(this, progress) }.result)
        idle()

        assertEquals("AAAA", File(docs(), "a.pdf").readText())
        assertEquals("bbbbbb", File(docs(), "b.pdf").readText())
        assertEquals(100, progress.value)

        // A document that can't be written here, docs/c.pdf being a folder, fails the sync.
        File(docs(), "c.pdf").mkdir()
        ftp.file("1234/c.pdf", "ccccc")
        val failed = onMain { useCase.synchronizeFilesFromFtp(this, progress) }
        assertFalse(failed.result)
        assertEquals("Локальная ошибка, операция прервана", failed.message)
    }
}
