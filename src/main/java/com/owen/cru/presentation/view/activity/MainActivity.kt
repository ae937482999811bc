/*
 * Hosts the screens in one container and opens the document for a scanned code. Each code from
 * barCodeState is kept and passed to loadFile, and dockReady then either starts a PDF viewer for
 * that kept name or shows a toast. The navigator is attached only between onResumeFragments and
 * onPause.
 */
package com.owen.cru.presentation.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.owen.cru.R
import com.owen.cru.presentation.viewmodel.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Hosts the screens and opens the document whose QR code was scanned.
 */
class MainActivity : FragmentActivity() {

    companion object {
        const val FILE_PROVIDER_AUTHORITY = "com.owen.cru.fileprovider"
    }

    private val viewModel: MainViewModel by viewModel()
    private val navigatorHolder: NavigatorHolder by inject()
    private val navigator = AppNavigator(this, R.id.main_container)
    /**
     * Empty until a code arrives; openDocument reads it when dockReady reports true, so it relies
     * on barCodeState having fired first.
     */
    private var barCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewModel.barCodeState.observe(this) { code ->
            barCode = code
            viewModel.loadFile(code)
        }
        viewModel.dockReady.observe(this) { isReady ->
            if (isReady) {
                openDocument(barCode)
            } else {
                Toast.makeText(this, R.string.doc_not_found, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.init()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set once fragments have resumed and removed in onPause, so navigation commands sent
        // while paused wait in the holder instead of reaching a stopped activity.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    private fun openDocument(fileName: String) {
        val file = File(getExternalFilesDir("docs"), fileName)
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // declared for this authority.
        val uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file)
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
