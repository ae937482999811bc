package com.owen.cru

import android.widget.Button
import android.widget.TextView
import com.owen.cru.presentation.view.activity.MainActivity
import com.owen.cru.presentation.view.fragment.InitFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun launchShowsPermissionScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_container)
        assertTrue(fragment is InitFragment)
        val root = fragment!!.requireView()
        assertEquals(
            activity.getString(R.string.init_permission_text),
            root.findViewById<TextView>(R.id.init_permission_text)!!.text.toString()
        )
        assertEquals(
            activity.getString(R.string.init_permission_button),
            root.findViewById<Button>(R.id.init_permission_button)!!.text.toString()
        )
    }
}
