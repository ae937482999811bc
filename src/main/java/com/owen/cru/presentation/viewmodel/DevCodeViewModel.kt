/*
 * Holds the editable developer code. It is seeded from InitUseCase.devCode at creation; saving
 * stores the entered value, then replaces the current screen with the synchronize screen through
 * the injected router.
 */
package com.owen.cru.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import com.owen.cru.Screens
import com.owen.cru.domain.usecase.InitUseCase
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class DevCodeViewModel : ViewModel(), KoinComponent {

    private val initUseCase: InitUseCase by inject()
    private val router: Router by inject()

    val entryCode = MutableLiveData("")
    val errorMsg = MutableLiveData("")

    init {
        // postValue is asynchronous, so entryCode reads "" until the main thread applies the
        // stored code.
        entryCode.postValue(initUseCase.devCode)
    }

    /**
     * A null message is ignored, and errorMsg keeps its previous value.
     */
    fun showError(msg: String?) {
        if (msg != null) {
            errorMsg.postValue(msg)
        }
    }

    fun saveDevCode() {
        viewModelScope.launch {
            // replaceScreen runs only after saveDevCode returns. entryCode.value!! throws if the
            // value was set to null.
            initUseCase.saveDevCode(entryCode.value!!)
            router.replaceScreen(Screens.synchronize())
        }
    }
}
