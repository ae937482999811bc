/*
 * Covers the screen flow with no FTP server. It checks the permission request and its answers, the
 * device-code screen saving a typed code, and a later run showing the last sync time before moving
 * on. It also checks a first sync falling back to the code screen with a connection message, and a
 * reset that empties docs and clears the stored state. Preferences and permissions set before
 * launch pick the first screen.
 */
package com.owen.cru

import android.content.pm.PackageManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.owen.cru.domain.usecase.InitUseCase
import com.owen.cru.presentation.view.activity.MainActivity
import com.owen.cru.presentation.view.fragment.BarCodeFragment
import com.owen.cru.presentation.view.fragment.DevCodeFragment
import com.owen.cru.presentation.view.fragment.InitFragment
import com.owen.cru.presentation.view.fragment.SynchronizeFragment
import com.owen.cru.presentation.viewmodel.SynchronizeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The screens before and around synchronizing, with no FTP server listening. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun permissionsAskedOnButtonAndGrantedOpenDevCodeScreen() {
        // Each call launches a new activity, so the denied and granted answers both start from the
        // permission screen.
        fun answer(result: Int): MainActivity {
            val activity = launch()
            assertTrue(activity.screen is InitFragment)
            activity.click(R.id.init_permission_button)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(
                setOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"),
                request.requestedPermissions.toSet()
            )
            // The shadow application must hold the grant before the result is delivered, since the
            // result alone changes no permission state.
            if (result == PackageManager.PERMISSION_GRANTED) grantPermissions()
            // No dialog exists under Robolectric, so the answer is fed to the activity by hand
            // with the request's own code.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { result })
            idle()
            return activity
        }
        assertTrue(answer(PackageManager.PERMISSION_DENIED).screen is InitFragment)
        assertTrue(answer(PackageManager.PERMISSION_GRANTED).screen is DevCodeFragment)
    }

    @Test
    fun devCodeShownTypedAndSavedOpensSynchronizeScreen() {
        val activity = launchOnDevCode("1234")
        val entry = activity.screen!!.requireView().findViewById<EditText>(R.id.devcode_entry)!!
        assertEquals("1234", entry.text.toString())

        entry.setText("5678")
        // Saving stores the typed code in place of the launched one and moves to the synchronize
        // screen.
        activity.click(R.id.devcode_button)

        assertEquals("5678", prefs().getString("DevCode", null))
        assertTrue(activity.screen is SynchronizeFragment)
    }

    @Test
    fun laterRunShowsLastSyncAndGoesOnToBarCodeWhenServerIsAbsent() {
        val last = Date(1_700_000_000_000)
        grantPermissions()
        // LastSynchronize is saved in milliseconds, and the screen shows it in this pattern after
        // the label.
        prefs().edit().putBoolean("SuccessfulInit", true).putString("DevCode", "1234")
            .putLong("LastSynchronize", last.time).commit()
        val activity = launch()
        assertTrue(activity.screen is SynchronizeFragment)
        assertEquals(
            activity.getString(R.string.last_date_synchronize) + " " +
                    SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(last),
            activity.text(R.id.synchronize_last)
        )

        // With no server the sync fails, yet a run whose init already succeeded still ends on the
        // scanner.
        idleUntil { activity.screen is BarCodeFragment }
    }

    @Test
    fun firstSyncWithoutServerReturnsToDevCodeWithConnectionMessage() {
        val activity = launchOnDevCode("1234")
        activity.click(R.id.devcode_button)

        idleUntil {
            activity.screen is DevCodeFragment &&
                    activity.text(R.id.devcode_error) == "Отсутствует подключение к интернету."
        }
        // A failed first sync leaves SuccessfulInit unset.
        assertFalse(prefs().getBoolean("SuccessfulInit", false))
    }

    @Test
    fun resetEmptiesDocsClearsCodeAndOpensDevCodeScreen() {
        fun seed() {
            File(docs().apply { mkdirs() }, "plan.pdf").writeText("plan")
            prefs().edit().putBoolean("SuccessfulInit", true).putString("DevCode", "1234").commit()
        }
        fun assertCleared() {
            assertEquals(0, docs().listFiles()!!.size)
            // The code is kept as an empty string rather than removed.
            assertEquals("", prefs().getString("DevCode", null))
            assertFalse(prefs().getBoolean("SuccessfulInit", true))
        }
        grantPermissions()
        seed()
        val activity = launch()
        val fragment = activity.screen as SynchronizeFragment
        // Reset is started through the view model held in the fragment's ViewModelStore.
        ViewModelProvider(fragment).get(SynchronizeViewModel::class.java).reset()
        idle()
        assertCleared()
        assertTrue(activity.screen is DevCodeFragment)

        seed()
        // The use case's reset alone clears the same state, with no screen involved.
        GlobalContext.get().koin.get<InitUseCase>().resetApp()
        assertCleared()
    }
}
