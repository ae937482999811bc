/*
 * Builds the Cicerone fragment screens used for navigation; each lambda creates its fragment only
 * when the router opens that screen.
 */
package com.owen.cru

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.owen.cru.presentation.view.fragment.BarCodeFragment
import com.owen.cru.presentation.view.fragment.DevCodeFragment
import com.owen.cru.presentation.view.fragment.InitFragment
import com.owen.cru.presentation.view.fragment.SynchronizeFragment

object Screens {

    fun init() = FragmentScreen {InitFragment()}
    /**
     * Passes errorMessage through the fragment's factory method; the overload below uses the
     * no-argument constructor instead.
     */
    fun devCode(errorMessage: String?) = FragmentScreen {DevCodeFragment.getNewInstance(errorMessage)}
    fun devCode() = FragmentScreen {DevCodeFragment()}
    fun synchronize() =FragmentScreen { SynchronizeFragment() }
    fun barCode() =FragmentScreen { BarCodeFragment() }
}
