/*
 * Holds the main screen's one-shot events and starts file loading. init navigates to the init
 * screen at most once per ViewModel instance. loadFile asks GetPdfFromQRCodeUseCase for a local
 * file matching a scanned code and reports its boolean result through the dock-ready event.
 */
package com.owen.cru.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import com.hadilq.liveevent.LiveEvent
import com.owen.cru.Screens
import com.owen.cru.data.StorageRepository
import com.owen.cru.domain.usecase.GetPdfFromQRCodeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainViewModel : ViewModel(), KoinComponent {

    /**
     * Guards init so that later calls do not replace the screen again. It lasts as long as this
     * ViewModel does.
     */
    private var isInit: Boolean = false

    private val useCase: GetPdfFromQRCodeUseCase by inject()
    private val repo: StorageRepository by inject()
    private val router: Router by inject()

    private val barCodeLiveData = LiveEvent<String>()
    val barCodeState: LiveData<String>
        get() = barCodeLiveData

    private val dockReadyLiveData = LiveEvent<Boolean>()
    val dockReady: LiveData<Boolean>
        get() = dockReadyLiveData

    fun init() {
        if (!isInit) {
            isInit = true
            viewModelScope.launch(Dispatchers.Main) {
                router.replaceScreen(Screens.init())
            }
        }
    }

    fun setBarCode(code: String) {
        barCodeLiveData.value = code
    }

    fun setDockReady(isReady: Boolean) {
        dockReadyLiveData.value = isReady
    }

    fun loadFile(barCode: String) {
        viewModelScope.launch {
            val result = useCase.getLocalFileFormQRCode(barCode)
            // Setting value directly is allowed here because viewModelScope runs on the main
            // dispatcher by default.
            setDockReady(result.result)
        }
    }
}
