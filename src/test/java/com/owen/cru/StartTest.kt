/*
 * Checks that a first launch, with nothing saved and no permissions granted, opens the permission
 * screen whose text and button label come from string resources.
 */
package com.owen.cru

import com.owen.cru.presentation.view.fragment.InitFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun launchShowsPermissionScreen() {
        // launch also idles the main looper, so the first screen is already attached.
        val activity = launch()

        assertTrue(activity.screen is InitFragment)
        assertEquals(activity.getString(R.string.init_permission_text), activity.text(R.id.init_permission_text))
        assertEquals(activity.getString(R.string.init_permission_button), activity.text(R.id.init_permission_button))
    }
}
