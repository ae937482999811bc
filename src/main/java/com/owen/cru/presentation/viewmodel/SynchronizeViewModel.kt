/*
 * Runs file synchronization from FTP for its screen and picks the next screen from the outcome.
 * Creating the view model shows the last-sync text and starts a sync straight away. The sync use
 * case receives the shared progress LiveData and updates it. A successful sync, or a failed one
 * when an earlier sync exists, goes to the barcode screen; otherwise the dev-code screen opens
 * with the failure message.
 */
package com.owen.cru.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import com.owen.cru.R
import com.owen.cru.Screens
import com.owen.cru.domain.usecase.ResetUseCase
import com.owen.cru.domain.usecase.SynchronizeFilesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class SynchronizeViewModel : ViewModel(), KoinComponent {
    private val synchronizeUseCase: SynchronizeFilesUseCase by inject()
    private val resetUseCase: ResetUseCase by inject()
    internal val router: Router by inject()
    internal val context: Context by inject()

    /**
     * Passed to the sync use case to report progress and set back to 0 at the start of each
     * attempt.
     */
    val currentProgress: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Starts with the empty-date text until init posts the real last-sync label.
     */
    val lastSynchronize: MutableLiveData<String> =
        MutableLiveData(context.getString(R.string.last_date_synchronize_empty))

    /**
     * Returns to the dev-code screen only after the reset use case finishes.
     */
    fun reset() {
        viewModelScope.launch {
            resetUseCase.reset()
            router.replaceScreen(Screens.devCode())
        }
    }

    fun trySynchronize() {
        viewModelScope.launch {
            currentProgress.postValue(0)
            // Each attempt waits three seconds before contacting the server.
            delay(3000)
            val result = synchronizeUseCase.synchronizeFilesFromFtp(
                viewModelScope,
                currentProgress
            )
            // Refreshed after every attempt, successful or not, so it shows the use case's current
            // last-sync value.
            lastSynchronize.postValue(
                context.resources.getString(R.string.last_date_synchronize) +
                        " " + synchronizeUseCase.getLastSynchronize()
            )
            if (result.result) {
                viewModelScope.launch(Dispatchers.Main) {
                    router.replaceScreen(Screens.barCode())
                }
            } else {
                // A failed sync still proceeds if an earlier sync exists
                val success = synchronizeUseCase.haveSynchronizeInPast()
                if (success) {
                    viewModelScope.launch(Dispatchers.Main) {
                        router.replaceScreen(Screens.barCode())
                    }
                } else {
                    // Gets result.message so the dev-code screen can show why syncing failed.
                    router.replaceScreen(Screens.devCode(result.message))
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so the injected dependencies and both LiveData
     * objects already exist.
     */
    init {
        lastSynchronize.postValue(
            context.resources.getString(R.string.last_date_synchronize) +
                    " " + synchronizeUseCase.getLastSynchronize()
        )
        trySynchronize()
    }

}
