/*
 * Turns a permission answer into navigation. setPermission publishes the answer as a one-shot
 * event and, only when it is granted, picks the next screen from InitUseCase's init flag.
 */
package com.owen.cru.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import com.hadilq.liveevent.LiveEvent
import com.owen.cru.Screens
import com.owen.cru.domain.usecase.InitUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class InitViewModel : ViewModel(), KoinComponent {

    private val initUseCase: InitUseCase by inject()
    private val router: Router by inject()

    /**
     * LiveEvent hands each value to its observers once, so an observer that subscribes later does
     * not replay an old answer.
     */
    private val permissions = LiveEvent<Boolean>()
    val permissionState: LiveData<Boolean> get() = permissions

    fun setPermission(isGetPermission: Boolean) {
        permissions.value = isGetPermission
        if (isGetPermission) checkDevCode()
    }

    private fun checkDevCode() {
        viewModelScope.launch(Dispatchers.Main) {
            if (!initUseCase.successfulInit) {
                // replaceScreen swaps out the current screen rather than stacking a new one on
                // top.
                router.replaceScreen(Screens.devCode())
            } else {
                router.replaceScreen(Screens.synchronize())
            }
        }
    }
}
