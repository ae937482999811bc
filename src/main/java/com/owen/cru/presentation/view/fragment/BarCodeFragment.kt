/*
 * Shows a camera scanner built in code and passes each decoded text to the MainViewModel shared
 * with the hosting activity, where it drives loading and opening the document. The camera runs
 * only between onResume and onPause.
 */
package com.owen.cru.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.owen.cru.presentation.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Scans QR codes with the camera for as long as the screen is shown and hands each code read to
 * the activity's view model.
 */
class BarCodeFragment : Fragment(), BarcodeCallback {

    private lateinit var barcodeView: DecoratedBarcodeView
    private val mainViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        barcodeView = DecoratedBarcodeView(inflater.context).apply {
            // decodeContinuous keeps decoding after a hit, so the same code can be reported many
            // times while it stays in view.
            decodeContinuous(this@BarCodeFragment)
        }
        return barcodeView
    }

    override fun onResume() {
        super.onResume()
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun barcodeResult(result: BarcodeResult) {
        // Each report calls setBarCode again; nothing here filters repeats.
        mainViewModel.setBarCode(result.text)
    }
}
